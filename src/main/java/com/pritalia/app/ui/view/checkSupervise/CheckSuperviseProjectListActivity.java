/*
 * Shows a pull-to-refresh list of check projects that loads more rows as the user scrolls,
 * fetching them page by page from checkService/checkProject/appPageList. findWidgets reads ntype,
 * sets the title and wires XListView to an adapter that fills item_check_project rows, and
 * initComponent requests the first page. onRefresh and onLoadMore change the shared page counter
 * before calling getdata, and both failure paths move it back so the next load asks for the same
 * page again. Replies are parsed with Gson into ProjectList and applied on the UI thread.
 */
package com.pritalia.app.ui.view.checkSupervise;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pritalia.app.R;
import com.pritalia.app.tools.NewPreferManager;
import com.pritalia.app.tools.OkhttpUtils;
import com.pritalia.app.tools.ToastUtils;
import com.pritalia.app.ui.base.BaseActivity;
import com.pritalia.app.ui.base.BaseViewHolder;
import com.pritalia.app.ui.base.BaseVoteAdapter;
import com.pritalia.app.widget.XListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Check and supervision projects of one level: extra "ntype" "1" the department's, "2" the
 * company's; ten a page.
 */
public class CheckSuperviseProjectListActivity extends BaseActivity implements XListView.IXListViewListener {
    private XListView listView;
    private View rl_no_image;
    private String ntype;
    /**
     * Zero-based page number sent as pageNumber. 0 replaces the rows shown; any higher page
     * appends to them.
     */
    private int page;
    private BaseVoteAdapter<ProjectList.Data> adapter;
    private final Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(R.layout.activity_check_supervise_project_list);
    }

    @Override
    protected void findWidgets() {
        // Any ntype other than "2", including a missing extra, gives the department title, yet the
        // raw value is still sent as ntype.
        ntype = getIntent().getStringExtra("ntype");
        ((TextView) findViewById(R.id.tv_title)).setText("2".equals(ntype) ? R.string.choice_company : R.string.choice_department);
        listView = findViewById(R.id.listView);
        rl_no_image = findViewById(R.id.rl_no_image);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        // Kept equal to the pageSize "10" sent in getdata; change the two together.
        listView.setPageItemCount(10);
        listView.setXListViewListener(this);
        adapter = new BaseVoteAdapter<ProjectList.Data>(this, listView, R.layout.item_check_project) {
            @Override
            public void convert(BaseViewHolder helper, ProjectList.Data item) {
                helper.setText(R.id.text_check_projecttitle, item.projectTitle);
                helper.setText(R.id.text_project_auditing, item.projectStatus);
                helper.setText(R.id.text_presion_cherge, "负责人：" + item.personCharge);
                helper.setText(R.id.text_project_type, "项目类型：" + item.projectType);
                helper.setText(R.id.text_check_type, "检查类型：" + item.checkType);
                helper.setText(R.id.text_execute_time, "执行时间：" + item.executeTime);
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    protected void initComponent() {
        getdata();
    }

    @Override
    public void onRefresh() {
        // Resets to the first page and turns pull-load back on before fetching, so paging can
        // restart from page 0.
        page = 0;
        listView.setPullLoadEnable(true);
        getdata();
    }

    @Override
    public void onLoadMore() {
        // The counter moves before the request. The failure branches in getdata undo the step so
        // that a retry asks for the same page.
        page++;
        getdata();
    }

    /**
     * Builds the request from the stored user id, ntype and the current page, and routes the reply
     * into the adapter according to page.
     */
    private void getdata() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", NewPreferManager.getId());
        map.put("ntype", ntype);
        map.put("pageNumber", page + "");
        map.put("pageSize", "10");
        OkhttpUtils.getInstance(this).getList("checkService/checkProject/appPageList", map, new OkhttpUtils.onCallBack() {
            @Override
            public void onFaild(final Exception e) {
                ToastUtils.show(e.getMessage());
                // The rollback and the stop calls touch the list and page, so they run on the UI
                // thread like the success path.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Example: a failed load of page 2 drops page back to 1, so the next
                        // load-more asks for 2 again; page 0 never goes negative.
                        if (page > 0) page--;
                        listView.stopRefresh();
                        listView.stopLoadMore();
                    }
                });
            }

            @Override
            public void onResponse(final String json) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProjectList list = gson.fromJson(json, ProjectList.class);
                        // Only code "1" counts as an error here. Every other code is treated as
                        // data, and its message is shown only in the error case.
                        if ("1".equals(list.code)) {
                            ToastUtils.show(list.message);
                            if (page > 0) page--;
                            listView.stopRefresh();
                            listView.stopLoadMore();
                        } else if (page == 0) {
                            // On the first page, a null or empty data list shows rl_no_image; any
                            // rows hide it.
                            rl_no_image.setVisibility(list.data == null || list.data.isEmpty() ? View.VISIBLE : View.GONE);
                            adapter.pullRefresh(list.data);
                        } else {
                            // Later pages are appended and leave the empty view as it was.
                            adapter.pullLoad(list.data);
                        }
                    }
                });
            }
        });
    }

    /** the reply: one page of projects */
    static class ProjectList {
        String code;
        String message;
        List<Data> data;

        static class Data {
            String projectTitle;
            String projectStatus;
            String personCharge;
            String projectType;
            String checkType;
            String executeTime;
        }
    }
}
