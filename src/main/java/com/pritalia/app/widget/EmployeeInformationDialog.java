/*
 * Shows a full-screen employee picker with two modes: a directory list grouped by letter and
 * driven by a touch side bar, and a flat list of search results. onCreate binds the views and
 * builds the search adapter. It then starts two network calls, one for the side-bar letters and
 * one for the directory, and their callbacks come back on the UI thread through the hosting
 * PointGiveawayActivity. Typing hides the directory and queries the search endpoint, and emptying
 * the box hides the results and reloads the directory. Picking a row from either list calls that
 * list's listener, hides the keyboard and dismisses the dialog, and neither listener is
 * null-checked, so its setter must be called first.
 */
package com.pritalia.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pritalia.app.MyApplication;
import com.pritalia.app.R;
import com.pritalia.app.model.bean.EmployeeInformationBean;
import com.pritalia.app.model.bean.EmployeeInformationListBean;
import com.pritalia.app.tools.NewPreferManager;
import com.pritalia.app.tools.OkhttpUtils;
import com.pritalia.app.tools.ToastUtils;
import com.pritalia.app.ui.base.BaseViewHolder;
import com.pritalia.app.ui.base.BaseVoteAdapter;
import com.pritalia.app.ui.view.Academy.adapter.EmployeeInformationListAdapter;
import com.pritalia.app.ui.view.Academy.bean.PinYinBean;
import com.pritalia.app.ui.view.PointGiveawayActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

public class EmployeeInformationDialog extends Dialog implements SideBar.OnTouchTextChangeListener,AdapterView.OnItemClickListener {

    Context context;
    EditText edit_topsearch;
    ImageView ivCancel;
    CircleImageView ivStavr;
    private SideBar sideBar;//触摸滚动条
    private ListView listview;//联系人列表
    /**
     * Flattened directory rows, one per member; replaced on each successful getInformation and
     * null before the first, which is why the side-bar handler checks it.
     */
    private List<EmployeeInformationListBean.DataBean> contactsModelList;
    private EmployeeInformationListAdapter mAdapter;
    private LinearLayout ll_list_sideBar;
    private ListView lv_listView;
    /**
     * Adapter for search results, bound to lv_listView; it is separate from mAdapter, which serves
     * the directory list.
     */
    BaseVoteAdapter<EmployeeInformationBean.DataBean> Adapter;
    Gson gson=new Gson();
    GifImageView loading;
    TextView tv_clean;
    private PinYinBean pinYinBean;
    RelativeLayout rl_no_image;
    private View view_item1;
    /**
     * Trimmed text of the search box, written by the text watcher and the clean button;
     * getEmployeeInformation sends it and checks each response against it.
     */
    private String search = "";
    /**
     * The context is kept because every network callback casts it to PointGiveawayActivity to
     * reach the UI thread, so the dialog must be shown from that activity.
     */
    public EmployeeInformationDialog(Context context) {
        super(context, R.style.Dialog_Fullscreen);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_employe_information);
        ivCancel = (ImageView) findViewById(R.id.iv_cancel);
        edit_topsearch = (EditText) findViewById(R.id.edit_topsearch);
        loading = (GifImageView) findViewById(R.id.loading);
        rl_no_image = (RelativeLayout) findViewById(R.id.rl_no_image);
        tv_clean = (TextView) findViewById(R.id.tv_clean);
        view_item1 = findViewById(R.id.view_item1);
        sideBar = (SideBar) findViewById(R.id.sideBar);
        listview = (ListView) findViewById(R.id.listview);
        lv_listView = (ListView) findViewById(R.id.lv_listView);
        ll_list_sideBar = (LinearLayout) findViewById(R.id.ll_list_sideBar);
        sideBar.setOnTouchTextChangeListener(this);

        if (Build.VERSION.SDK_INT > 9) {
            listview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        // The clean button switches back to directory mode; setText("") also runs the text
        // watcher's empty branch, which clears the adapter and calls getInformation again.
        tv_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Adapter.clear();
                edit_topsearch.setText("");
                search="";
                lv_listView.setVisibility(View.GONE);
                getInformation();
                ll_list_sideBar.setVisibility(View.VISIBLE);
            }
        });

        // Binds one search result: name, work number and organization, with rows alternating
        // between two background colors by the parity of the adapter's getPosition().
        Adapter = new BaseVoteAdapter<EmployeeInformationBean.DataBean>(context, lv_listView,R.layout.information_list) {
            @Override
            public void convert(final BaseViewHolder helper, EmployeeInformationBean.DataBean item) {
                helper.setText(R.id.tv_messageName, item.userName);
                helper.setText(R.id.tv_applyOrgName, item.workNumber);
                helper.setText(R.id.tv_zuzhi, item.organizationName);
                LinearLayout ll_item = (LinearLayout) helper.getView(R.id.ll_item);
                if (Adapter.getPosition() % 2 ==0){
                    ll_item.setBackgroundResource(R.color.main_regist);
                }else{
                    ll_item.setBackgroundResource(R.color.item_gray);
                }
                //头像
                ivStavr = ((CircleImageView)helper.getView(R.id.messageType));
                // The default avatar is set first so a reused row does not keep an earlier
                // person's photo, and only values starting with "http" are passed to ImageLoader.
                ivStavr.setImageResource(R.mipmap.icon_morentouxiang);
                if (item.photo != null && item.photo.startsWith("http")) {
                    ImageLoader.getInstance().displayImage(item.photo,
                            ivStavr,
                            MyApplication.getSimpleOptions(R.mipmap.icon_morentouxiang,R.mipmap.icon_morentouxiang));
                }
            }
        };

        lv_listView.setAdapter(Adapter);
        lv_listView.setOnItemClickListener(this);
        // The listeners are attached before the two requests start; both requests are asynchronous
        // and fill the side bar and the directory list whenever their responses arrive.
        initListener();
        getPinYIn();
        getInformation();
    }


    private void initListener() {
        ivCancel.setOnClickListener(v -> dismiss());
        edit_topsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every non-empty edit sends a new search request, so typing "ab" sends one for
                // "a" and then one for "ab". The results list stays hidden until a response with
                // rows shows it.
                if (s.length()>0){
                    view_item1.setVisibility(View.VISIBLE);
                    tv_clean.setVisibility(View.VISIBLE);
                    lv_listView.setVisibility(View.GONE);
                    search = s.toString().trim();
                    ll_list_sideBar.setVisibility(View.GONE);
                    getEmployeeInformation();
                }else{
                    view_item1.setVisibility(View.GONE);
                    tv_clean.setVisibility(View.GONE);
                    lv_listView.setVisibility(View.GONE);
                    Adapter.clear();
                    search = s.toString().trim();
                    getInformation();
                    ll_list_sideBar.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    //触摸字母
    @Override
    public void onTouchTextChanged(String text) {
        if(contactsModelList != null && contactsModelList.size() > 0){
            int position = getPositionForSection(text);
            listview.setSelection(position);
        }
    }

    /**
     * 获取当前字母"A~Z"的位置
     */
    private int getPositionForSection(String sction){
        for (int i = 0; i < contactsModelList.size(); i ++){
            if (sction.equals(contactsModelList.get(i).orgSx)){
                return i;
            }else if (sction.equals("↑") || sction.equals("☆")){
                return  0;
            }
        }
        return  -1;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onCallBackListeners.onSure(Adapter.getItem(position));
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edit_topsearch.getWindowToken(), 0);
        dismiss();
    }

    /**
     * Receives directory rows picked from mAdapter; it is set through setSureClickListener.
     */
    public interface OnCallBackListener {
            void onSure(EmployeeInformationListBean.DataBean contentBean);
        }

    private OnCallBackListener onCallBackListener;

    public void setSureClickListener(OnCallBackListener onCallBackListener) {
            this.onCallBackListener = onCallBackListener;
        }

    /**
     * Receives search results picked from lv_listView; it is set through setSureClickListeners.
     */
    public interface OnCallBackListeners {
        void onSure(EmployeeInformationBean.DataBean contentBean);

    }

    private OnCallBackListeners onCallBackListeners;

    /**
     * Requests the directory for the stored user id. The response holds groups, each with a
     * userCount and an appAddressBookUser member list. These are flattened into one DataBean per
     * member, and the group's userCount is copied onto each of its members, so groups of 3 and 2
     * members give 5 rows. Code "1" only shows the server message and leaves the previous list in
     * place.
     */
    public void  getInformation(){
        Map<String, String> map = new HashMap<>();
        map.put("userId", NewPreferManager.getId());
        OkhttpUtils.getInstance(context).getList("organizationService/concealUser/getUserList", map, new OkhttpUtils.onCallBack() {
            @Override
            public void onFaild(Exception e) {
                ((PointGiveawayActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The loading indicator is hidden on failure as well as on success, so it
                        // never stays visible after a request ends.
                        loading.setVisibility(View.GONE);
                        ToastUtils.show(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(final String ResponseDate) {
                // The try covers only posting the Runnable; parsing happens later inside run(),
                // outside this try.
                try {
                    ((PointGiveawayActivity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loading.setVisibility(View.GONE);
                            final EmployeeInformationListBean messageData = gson.fromJson(ResponseDate, EmployeeInformationListBean.class);
                            if ("1".equals(messageData.code)) {
                                ToastUtils.show(messageData.message);
                            } else {
                                // A new list and a new adapter are built on each success, so a
                                // reload replaces the directory completely and the side bar scans
                                // the new rows.
                                contactsModelList = new ArrayList<>();
                                for (int i = 0; i < messageData.data.size(); i++) {
                                        for (int j = 0; j < messageData.data.get(i).appAddressBookUser.size(); j++) {
                                            EmployeeInformationListBean.DataBean dataBean = new EmployeeInformationListBean.DataBean();
                                            dataBean.photo = messageData.data.get(i).appAddressBookUser.get(j).photo;
                                            dataBean.userCount = messageData.data.get(i).userCount;
                                            dataBean.userName = messageData.data.get(i).appAddressBookUser.get(j).userName;
                                            dataBean.isDepartmentLeader = messageData.data.get(i).appAddressBookUser.get(j).isDepartmentLeader;
                                            dataBean.workNumber = messageData.data.get(i).appAddressBookUser.get(j).workNumber;
                                            dataBean.userStatus = messageData.data.get(i).appAddressBookUser.get(j).userStatus;
                                            dataBean.userId = messageData.data.get(i).appAddressBookUser.get(j).userId;
                                            dataBean.organizationName = messageData.data.get(i).appAddressBookUser.get(j).organizationName;
                                            dataBean.organizationId = messageData.data.get(i).appAddressBookUser.get(j).organizationId;
                                            dataBean.orgSx = messageData.data.get(i).appAddressBookUser.get(j).orgSx;
                                            dataBean.hierarchy = messageData.data.get(i).appAddressBookUser.get(j).hierarchy;
                                            dataBean.orgName = messageData.data.get(i).appAddressBookUser.get(j).orgName;
                                            contactsModelList.add(dataBean);
                                        }
                                }

                                mAdapter = new EmployeeInformationListAdapter(context, contactsModelList);
                                listview.setAdapter(mAdapter);
                                // The same adapter also serves as the list's scroll listener.
                                listview.setOnScrollListener(mAdapter);
                                // A directory pick is forwarded to onCallBackListener, then the
                                // keyboard is hidden and the dialog closes, as for search picks.
                                mAdapter.setSureClickListener(new OnCallBackListener() {
                                    @Override
                                    public void onSure(EmployeeInformationListBean.DataBean contentBean) {
                                        onCallBackListener.onSure(contentBean);
                                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(edit_topsearch.getWindowToken(), 0);
                                        dismiss();
                                    }
                                });
                            }
                        }
                    });
                } catch (Exception e){

                }
            }
        });
    }

    /**
     * Fetches the side-bar letters without parameters and passes the response's data to
     * sideBar.setData; code "1" only shows the server message.
     */
    public void  getPinYIn(){
        Map<String, String> map = new HashMap<>();
        OkhttpUtils.getInstance(context).getList("organizationService/concealUser/findAllAbbreviation", map, new OkhttpUtils.onCallBack() {
            @Override
            public void onFaild(Exception e) {
                ((PointGiveawayActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(final String ResponseDate) {
                try {
                    ((PointGiveawayActivity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pinYinBean = gson.fromJson(ResponseDate, PinYinBean.class);
                            if (pinYinBean.code.equals("1")){
                                ToastUtils.show(pinYinBean.message);
                            }else {
                                sideBar.setData(pinYinBean.data);
                            }
                        }
                    });
                } catch (Exception e){

                }
            }
        });
    }

    /**
     * query captures the text this request was sent for, so the response can be matched against
     * the box's current text when it arrives.
     */
    private void getEmployeeInformation() {
        Map<String, String> maps = new HashMap<>();
        maps.put("search", search);
        final String query = search;
        OkhttpUtils.getInstance(context).getList("organizationService/concealUser/findUserList", maps, new OkhttpUtils.onCallBack() {
            @Override
            public void onFaild(Exception e) {

            }

            @Override
            public void onResponse(final String ResponseDate) {
                ((PointGiveawayActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A response for an older query, or one arriving after the box was
                        // emptied, is dropped so it cannot replace newer results.
                        if (!query.equals(search) || edit_topsearch.getText().length() == 0) {
                            return;
                        }
                        EmployeeInformationBean bean = gson.fromJson(ResponseDate, EmployeeInformationBean.class);
                        // Code "0" with at least one row fills and shows the results list. Any
                        // other response clears the adapter, and the list stays hidden because the
                        // text watcher hid it.
                        if (bean.code.equals("0") && bean.data.size() > 0) {
                            Adapter.setDatas(bean.data);
                            lv_listView.setVisibility(View.VISIBLE);
                        } else {
                            Adapter.clear();
                        }
                    }
                });
            }
        });
    }

    /**
     * This listener must be set before a search result is tapped, because onItemClick calls it
     * without a null check.
     */
    public void setSureClickListeners(OnCallBackListeners onCallBackListeners) {
        this.onCallBackListeners = onCallBackListeners;
    }

}
