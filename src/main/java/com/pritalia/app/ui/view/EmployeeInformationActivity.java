/*
 * Shows a searchable, paged list of employees and returns the picked one to the calling screen.
 * findWidgets wires the adapter, loads page 0, and reloads from page 0 whenever the search text
 * changes. onRefresh and onLoadMore reset or advance page before calling getInformation, which
 * sends search, pageNum and a page size of 10 to the user-list service. On the UI thread it
 * ignores any reply whose page or search no longer match the current ones. A click puts the chosen
 * user's name, id, work number and organization into an Intent and finishes with result code 200.
 */
package com.pritalia.app.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.pritalia.app.R;
import com.pritalia.app.model.bean.EmployeeInformaBean;
import com.pritalia.app.tools.OkhttpUtils;
import com.pritalia.app.tools.ToastUtils;
import com.pritalia.app.ui.base.BaseActivity;
import com.pritalia.app.ui.base.BaseViewHolder;
import com.pritalia.app.ui.base.BaseVoteAdapter;
import com.pritalia.app.widget.XListView;

import java.util.HashMap;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

/**
 * 员工信息
 */
public class EmployeeInformationActivity extends BaseActivity implements XListView.IXListViewListener, AdapterView.OnItemClickListener {
    XListView listView;


    //数据适配器
    BaseVoteAdapter<EmployeeInformaBean.DataBean.ContentBean> Adapter;
    /**
     * This placeholder is shown only when page 0 comes back empty.
     */
    RelativeLayout rl_no_image;

    /**
     * 页码
     */
    private int page = 0;
    private String search = "";

    Gson gson = new Gson();
    GifImageView loading;
    EditText edit_topsearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_employee_information);
    }

    // 绑定控件
    @Override
    protected void findWidgets() {

        // Pull gestures stay off until a response arrives, and a failure leaves them off.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        listView.setAdapter(Adapter = new BaseVoteAdapter<EmployeeInformaBean.DataBean.ContentBean>(mContext, listView, R.layout.information_list) {
            @Override
            public void convert(BaseViewHolder helper, EmployeeInformaBean.DataBean.ContentBean item) {
                helper.setText(R.id.tv_messageName, item.userName);

                helper.setText(R.id.tv_applyOrgName, item.workNumber);


            }
        });
        listView.setOnItemClickListener(this);
        getInformation();


        edit_topsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit restarts at page 0, so results for the new text go to pullRefresh
                // instead of pullLoad.
                page = 0;
                search = editable.toString().trim();
                getInformation();

            }
        });

    }


    @Override
    protected void initComponent() {
    }

    // 分页搜索员工列表

    public void getInformation() {
        final Map<String, String> map = new HashMap<>();
        map.put("search", search);
        map.put("pageNum", page + "");
        map.put("pageSize", "10");
        // These snapshot the request's page and search for the staleness check in onResponse. For
        // example, typing "a" then "ab" fires two requests, and the reply for "a" is dropped
        // because search is already "ab".
        final int requestPage = page;
        final String requestSearch = search;
        OkhttpUtils.getInstance(mContext).getList("organizationService/user/listByNamePage", map, new OkhttpUtils.onCallBack() {
            @Override
            public void onFaild(final Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loading.setVisibility(View.GONE);
                        ToastUtils.show(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(final String json) {
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // These run before the staleness check, so even a dropped reply
                            // re-enables pulling and hides the loading GIF.
                            listView.setPullLoadEnable(true);
                            listView.setPullRefreshEnable(true);
                            loading.setVisibility(View.GONE);
                            if (requestPage != page || !requestSearch.equals(search)) {
                                return;
                            }
                            try {
                            EmployeeInformaBean messageDataBean = gson.fromJson(json, EmployeeInformaBean.class);
                            // A code of "1" is handled as an error: its message is toasted and the
                            // list is left unchanged.
                            if ("1".equals(messageDataBean.code)) {
                                ToastUtils.show(messageDataBean.message);
                            } else {
                                // An empty first page shows the placeholder and stops, while an
                                // empty later page still goes to pullLoad.
                                if (page == 0 && (messageDataBean.data.content == null || messageDataBean.data.content.size() == 0)) {
                                    rl_no_image.setVisibility(View.VISIBLE);
                                    rl_no_image.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                        }
                                    });
                                    return;
                                } else {
                                    rl_no_image.setVisibility(View.GONE);
                                }

                                // Page 0 replies go to pullRefresh and later pages to pullLoad,
                                // matching onRefresh's reset and onLoadMore's increment.
                                if (page == 0) {
                                    Adapter.pullRefresh(messageDataBean.data.content);
                                } else {
                                    Adapter.pullLoad(messageDataBean.data.content);
                                }
                            }
                            } catch (Exception e) {
                                // A parse failure or a missing data object lands here and is shown
                                // as a toast of the exception message.
                                ToastUtils.show(e.getMessage());
                            }
                        }
                    });
                } catch (Exception e) {

                }
            }
        });

    }


    @Override
    public void onRefresh() {
        page = 0;
        getInformation();
    }

    @Override
    public void onLoadMore() {
        // page is advanced before the request. The reply for the new page is accepted only if no
        // refresh or search reset page in the meantime.
        page++;
        getInformation();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent=new Intent();
        // The adapter index is the click position minus one, so position 1 maps to the first item.
        // The item is looked up again for each extra.
        intent.putExtra("userName",Adapter.getItem(i-1).userName);
        intent.putExtra("recipientUserId",Adapter.getItem(i-1).id);
        intent.putExtra("recipientUserNo",Adapter.getItem(i-1).workNumber);
        intent.putExtra("recipientOrgId",Adapter.getItem(i-1).organizationId);
        intent.putExtra("recipientOrgName",Adapter.getItem(i-1).organizationName);
        // The caller receives result code 200 with these five extras.
        setResult(200,intent);
        finish();
    }
}
