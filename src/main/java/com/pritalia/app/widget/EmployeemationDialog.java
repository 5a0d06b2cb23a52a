/*
 * Shows a full-screen employee picker that only searches. Each change to the search box sends the
 * trimmed text to the listByName endpoint, and matching rows fill a list. Tapping a row passes it
 * to OnCallBackListener, hides the keyboard and closes the dialog. Responses return on the UI
 * thread through the hosting PointGiveawayActivity, and each is applied only if its query still
 * equals the current text. No request is sent until the text first changes.
 */
package com.pritalia.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.pritalia.app.MyApplication;
import com.pritalia.app.R;
import com.pritalia.app.model.bean.EmployeeInformationBean;
import com.pritalia.app.tools.OkhttpUtils;
import com.pritalia.app.tools.ToastUtils;
import com.pritalia.app.ui.base.BaseViewHolder;
import com.pritalia.app.ui.base.BaseVoteAdapter;
import com.pritalia.app.ui.view.PointGiveawayActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

public class EmployeemationDialog extends Dialog implements AdapterView.OnItemClickListener {

    Context context;
    EditText edit_topsearch;
    BaseVoteAdapter<EmployeeInformationBean.DataBean> Adapter;
    CircleImageView ivStavr;
    ListView listView;
    GifImageView loading;
    private int page = 0;
    private String search = "";
    private ImageView iv_address_book;
    Gson gson=new Gson();
    RelativeLayout rl_no_image;

    /**
     * The context must be a PointGiveawayActivity, because every response handler casts it to run
     * on the UI thread.
     */
    public EmployeemationDialog(Context context) {
        super(context, R.style.Dialog_Fullscreen);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_employe_infor_selech);
        edit_topsearch = (EditText) findViewById(R.id.edit_wd_miaoshu);
        listView = (ListView) findViewById(R.id.listView);
        loading = (GifImageView)findViewById(R.id.loading);
        rl_no_image = (RelativeLayout)findViewById(R.id.rl_no_image);
        iv_address_book = (ImageView) findViewById(R.id.iv_address_book);

        // Clearing the box goes through setText, so the text watcher fires and sends a request for
        // the empty string.
        iv_address_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search = "";
                edit_topsearch.setText("");
            }
        });
        // Binds name, work number and organization for one row. A default star avatar is shown
        // until a photo starting with "http" loads.
        Adapter = new BaseVoteAdapter<EmployeeInformationBean.DataBean>(context, listView,R.layout.information_list) {
            @Override
            public void convert(final BaseViewHolder helper, EmployeeInformationBean.DataBean item) {
                helper.setText(R.id.tv_messageName, item.userName);
                helper.setText(R.id.tv_applyOrgName, item.workNumber);
                helper.setText(R.id.tv_zuzhi, item.organizationName);
                //头像
                ivStavr = ((CircleImageView)helper.getView(R.id.messageType));
                ivStavr.setImageResource(R.mipmap.ic_default_star);
                if (item.photo != null && item.photo.startsWith("http")) {
                    ImageLoader.getInstance().displayImage(item.photo,
                            ivStavr,
                            MyApplication.getSimpleOptions(R.mipmap.ic_default_star, R.mipmap.ic_default_star));
                }
            }
        };

        listView.setAdapter(Adapter);
        listView.setOnItemClickListener(this);
       initListener();

    }

    private void initListener() {
        edit_topsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                page = 0;
                search = s.toString().trim();
                getEmployeeInformation();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onCallBackListener.onSure(Adapter.getItem(position));
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edit_topsearch.getWindowToken(), 0);
        dismiss();
    }

    public interface OnCallBackListener {
        void onSure(EmployeeInformationBean.DataBean bean);
    }

    private OnCallBackListener onCallBackListener;

    public void setSureClickListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    /**
     * The query is captured before sending. If "li" and then "lin" are typed, a late response for
     * "li" finds search equal to "lin" and is ignored.
     */
    private void getEmployeeInformation() {
        Map<String, String> maps = new HashMap<>();
        final String query = search;
        maps.put("search", query);
        OkhttpUtils.getInstance(context).getList("organizationService/user/listByName", maps, new OkhttpUtils.onCallBack() {
            @Override
            public void onFaild(Exception e) {
                ((PointGiveawayActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loading.setVisibility(View.GONE);
                        ToastUtils.show(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(final String ResponseDate) {
                ((PointGiveawayActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!query.equals(search)) {
                            return;
                        }
                        EmployeeInformationBean bean = gson.fromJson(ResponseDate, EmployeeInformationBean.class);
                        // Code "0" with at least one row replaces the list; code "0" with no rows
                        // shows the empty state. Other responses leave the previous results on screen.
                        if (bean.code.equals("0") && bean.data.size() > 0) {
                            rl_no_image.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                            Adapter.setDatas(bean.data);
                        } else if (bean.code.equals("0")) {
                            listView.setVisibility(View.GONE);
                            rl_no_image.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
    }
}
