/*
 * Searches the organization's users by a typed keyword and lists the matches. A query of at least
 * two characters is stored in search and posted to the server; it can be sent from the keyboard's
 * search action or from tv_cancel. Shorter input shows tv_tips and clears the list instead. Each
 * row marks the first occurrence of search in the user name and hierarchy in red, and shows the
 * photo when it is an http URL. Tapping a row opens ColleagueInfoActivity with the user's id,
 * hierarchy, name, work number and photo.
 */
package com.pritalia.app.ui.view.Academy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pritalia.app.MyApplication;
import com.pritalia.app.R;
import com.pritalia.app.tools.NewPreferManager;
import com.pritalia.app.tools.OkhttpUtils;
import com.pritalia.app.tools.ToastUtils;
import com.pritalia.app.ui.base.BaseActivity;
import com.pritalia.app.ui.base.BaseViewHolder;
import com.pritalia.app.ui.base.BaseVoteAdapter;
import com.pritalia.app.ui.view.Academy.bean.OrganizationalStructureBean;
import com.pritalia.app.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressBookSearchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    ImageView iv_break;
    TextView tv_cancel;
    EditText edit_topsearch;
    RelativeLayout rl_no_image;
    ListView listView;
    TextView tv_tips;
    List<OrganizationalStructureBean.DataBean> dataList;
    BaseVoteAdapter<OrganizationalStructureBean.DataBean> Adapter;
    /**
     * Holds the keyword last submitted. convert reads it at bind time, so rows redrawn after a new
     * submission are highlighted with the new keyword.
     */
    private String search = "";
    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(R.layout.activity_address_book_search);
        dataList = new ArrayList<>();
    }

    @Override
    protected void findWidgets() {
        // Focuses the field and asks for the keyboard to stay visible while the screen opens.
        edit_topsearch.setFocusable(true);
        edit_topsearch.setFocusableInTouchMode(true);
        edit_topsearch.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        edit_topsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning true there consumes the
                // event, while short input and other actions return false and leave the default
                // handling in place.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        search = "";
                        search = edit_topsearch.getText().toString();
                        // Input under two characters, including empty input, shows the tips, hides
                        // the no-result view and empties the list without making a request.
                        if ("".equals(search) || search.length() < 2) {
                            tv_tips.setVisibility(View.VISIBLE);
                            rl_no_image.setVisibility(View.GONE);
                            Adapter.clear();
                            hideKeyboard(edit_topsearch);
                        } else {
                            tv_tips.setVisibility(View.GONE);
                            search();
                            hideKeyboard(edit_topsearch);
                            return true;
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        iv_break.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        // Adapter must exist before any submission, because both the editor listener and tv_cancel
        // call methods on it. Rows use R.layout.address_book_search and are filled by convert.
        Adapter = new BaseVoteAdapter<OrganizationalStructureBean.DataBean>(this, listView, R.layout.address_book_search) {
            @Override
            public void convert(BaseViewHolder helper, final OrganizationalStructureBean.DataBean item) {
                // Because contains passed, indexOf finds the first match, and the loop only
                // repeats that same lookup, so x is the first index. For userName "Li Ming" and
                // search "Ming", x is 3 and characters 3 to 6 turn red.
                if (item.userName.contains(search)) {
                    int x = 0;
                    SpannableString ss = new SpannableString(item.userName);
                    for (int i = 0; i < item.userName.trim().length(); i++) {
                        x = item.userName.indexOf(search);
                    }
                    ss.setSpan(new ForegroundColorSpan(Color.RED), x, x + search.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((TextView) helper.getView(R.id.tv_messageName)).setText(ss);
                } else {
                    ((TextView) helper.getView(R.id.tv_messageName)).setText(item.userName);
                }
                // Applies the same first-match highlighting to hierarchy, which is shown in
                // tv_section.
                if (item.hierarchy.contains(search)) {
                    int x = 0;
                    SpannableString ss = new SpannableString(item.hierarchy);
                    for (int i = 0; i < item.hierarchy.trim().length(); i++) {
                        x = item.hierarchy.indexOf(search);
                    }
                    ss.setSpan(new ForegroundColorSpan(Color.RED), x, x + search.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((TextView) helper.getView(R.id.tv_section)).setText(ss);
                } else {
                    ((TextView) helper.getView(R.id.tv_section)).setText(item.hierarchy);
                }
                // The default head image is set first, so a row whose photo is null or does not
                // start with "http" shows the default.
                CircleImageView   iv_head = ((CircleImageView) helper.getView(R.id.ivStavr));
                iv_head.setImageResource(R.mipmap.headinfo);
                if (item.photo != null) {
                    final String appUserPic = NewPreferManager.getPhoto();
                    // The item's photo is loaded only when it starts with "http"; otherwise the
                    // default image stays.
                    if (item.photo.startsWith("http")) {
                        ImageLoader.getInstance().displayImage(item.photo, iv_head,
                                MyApplication.getSimpleOptions(R.mipmap.headinfo, R.mipmap.headinfo));
                    }
                }
                // Only the exact value "Y" shows the leader label; a null isDepartmentLeader
                // throws here.
                if (item.isDepartmentLeader.equals("Y")) {
                    helper.getView(R.id.tv_isLeader).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.tv_isLeader).setVisibility(View.GONE);
                }
                ((TextView) helper.getView(R.id.tv_applyOrgName)).setText(item.workNumber);
                // Tapping the row opens the colleague page with the same five extras that
                // onItemClick sends.
                helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(mContext,ColleagueInfoActivity.class);
                        intent.putExtra("userId",item.userId);
                        intent.putExtra("frequentContactsHierarchy",item.hierarchy);
                        intent.putExtra("frequentContactsName",item.userName);
                        intent.putExtra("frequentContactsNum",item.workNumber);
                        intent.putExtra("frequentContactsPhoto",item.photo);
                        startActivity(intent);
                    }
                });
            }
        };
        listView.setAdapter(Adapter);

    }

    /**
     * Hides the soft keyboard attached to the given view's window, using that view's window token.
     */
    public void hideKeyboard(View view) {
        IBinder iBinder = view.getWindowToken();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void initComponent() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_break:
                finish();
                break;
            // tv_cancel runs the same length check and search as the keyboard's search action; it
            // does not leave the screen.
            case R.id.tv_cancel:
                search = "";
                search = edit_topsearch.getText().toString();
                if ("".equals(search) || search.length() < 2) {
                    tv_tips.setVisibility(View.VISIBLE);
                    rl_no_image.setVisibility(View.GONE);
                    Adapter.clear();
                    hideKeyboard(edit_topsearch);
                } else {
                    tv_tips.setVisibility(View.GONE);
                    search();
                    hideKeyboard(edit_topsearch);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the result at position − 1, so list position 1 maps to the first result. It sends
        // the same extras as the row click listener in convert.
        Intent intent = new Intent(this, ColleagueInfoActivity.class);
        intent.putExtra("userId", Adapter.getmDatas().get(position - 1).userId);
        intent.putExtra("frequentContactsHierarchy", Adapter.getmDatas().get(position - 1).hierarchy);
        intent.putExtra("frequentContactsName", Adapter.getmDatas().get(position - 1).userName);
        intent.putExtra("frequentContactsNum", Adapter.getmDatas().get(position - 1).workNumber);
        intent.putExtra("frequentContactsPhoto", Adapter.getmDatas().get(position - 1).photo);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from another screen the field regains focus, but the keyboard is now asked to
        // stay hidden.
        edit_topsearch.setFocusable(true);
        edit_topsearch.setFocusableInTouchMode(true);
        edit_topsearch.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    /**
     * Posts the current keyword, and the reply replaces the rows held by Adapter.
     */
    public void search() {
        Map<String, String> params = new HashMap<>();
        params.put("search", search);
        //搜索关键字
        OkhttpUtils.getInstance(this).getList("organizationService/concealUser/findAppAddressBookUserList", params, new OkhttpUtils.onCallBack() {
            @Override
            public void onFaild(final Exception e) {
                AddressBookSearchActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(final String json) {
                try {
                    AddressBookSearchActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The inner try swallows parse and null errors. Malformed JSON or a
                            // null code throws before any view changes, so the list and no-result
                            // view stay as they were.
                            try {
                            OrganizationalStructureBean messageData = gson.fromJson(json, OrganizationalStructureBean.class);
                            // Code "0" means success: data is passed to setDatas even when null or
                            // empty, and rl_no_image shows only in that case. Any other code shows
                            // rl_no_image and keeps the previous rows.
                            if (messageData.code.equals("0")) {
                                if (messageData.data == null || messageData.data.size() == 0) {
                                    rl_no_image.setVisibility(View.VISIBLE);
                                } else {
                                    rl_no_image.setVisibility(View.GONE);
                                }
                                Adapter.setDatas(messageData.data);
                            } else {
                                rl_no_image.setVisibility(View.VISIBLE);
                            }
                            } catch (Exception ex) {

                            }
                        }
                    });
                } catch (Exception e) {

                }
            }
        });
    }
}
