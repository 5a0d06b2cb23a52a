/*
 * Lists the user's video watch history in pages of ten in a pull-to-refresh XListView. A tap opens
 * VideoPlayActivity with the item's id, duration and type. getdata sends the current page to the
 * server; onRefresh and onLoadMore change page before calling it, and the response either replaces
 * the list (page 0) or adds to it. Going back sets RESULT_OK for the caller.
 */
package com.pritalia.app.ui.view.Academy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.pritalia.app.R;
import com.pritalia.app.tools.NewPreferManager;
import com.pritalia.app.tools.OkhttpUtils;
import com.pritalia.app.tools.ToastUtils;
import com.pritalia.app.ui.base.BaseActivity;
import com.pritalia.app.ui.base.BaseViewHolder;
import com.pritalia.app.ui.base.BaseVoteAdapter;
import com.pritalia.app.ui.view.Academy.bean.VideoListsBean;
import com.pritalia.app.widget.XListView;

import java.util.HashMap;
import java.util.Map;

/**
 * 观看历史: 看过的视频, 点开再看
 */
public class VideoHistoryActivity extends BaseActivity implements XListView.IXListViewListener {
    XListView listView;
    BaseVoteAdapter<VideoListsBean.Data> adapter;
    /**
     * Zero-based page index that is shared by the two list callbacks and the request callbacks; it
     * changes only on the UI thread.
     */
    private int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(R.layout.activity_video_history);
    }

    @Override
    protected void findWidgets() {
        listView = (XListView) findViewById(R.id.listView);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        // Matches the pageSize "10" sent in getdata.
        listView.setPageItemCount(10);
        listView.setXListViewListener(this);
        adapter = new BaseVoteAdapter<VideoListsBean.Data>(this, listView, R.layout.video_history_item) {
            @Override
            public void convert(BaseViewHolder helper, VideoListsBean.Data item) {
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_time, item.getUpdateTime());
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // XListView 的头占第 0 行
                VideoListsBean.Data item = adapter.getItem(position - 1);
                Intent intent = new Intent(VideoHistoryActivity.this, VideoPlayActivity.class);
                intent.putExtra("id", item.getVideoId());
                intent.putExtra("videotime", item.getVideoTime());
                intent.putExtra("videoType", item.getVideoType());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initComponent() {
        getdata();
    }

    private void getdata() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", NewPreferManager.getId());
        // Sent as text; the first request asks for page "0".
        map.put("pageNumber", "" + page);
        map.put("pageSize", "10");
        OkhttpUtils.getInstance(this).getList("academyService/video/findUserBrowsingHistory", map, new OkhttpUtils.onCallBack() {
            @Override
            public void onFaild(Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Reverses the page++ from onLoadMore, so the next load asks for the same
                        // page again. Example: loading page 2 fails, page goes back to 1, and the
                        // next pull asks for 2 again. On page 0 there is nothing to reverse.
                        if (page > 0) {
                            page--;
                        }
                        ToastUtils.show("请求失败");
                    }
                });
            }

            @Override
            public void onResponse(String json) {
                final VideoListsBean bean = new Gson().fromJson(json, VideoListsBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Code "1" is handled as an error here: its message is shown and the list
                        // is left as it was.
                        if ("1".equals(bean.getCode())) {
                            ToastUtils.show(bean.getMessage());
                        } else if (page == 0) {
                            // Page 0 replaces the adapter's contents; any other page adds to them.
                            adapter.pullRefresh(bean.getData());
                        } else {
                            adapter.pullLoad(bean.getData());
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onRefresh() {
        // A refresh always goes back to the first page, which discards the loaded pages when the
        // response arrives.
        page = 0;
        getdata();
    }

    @Override
    public void onLoadMore() {
        // Advances before the request, so getdata sees the new page; onFaild undoes this.
        page++;
        getdata();
    }

    @Override
    public void onBackClick(View v) {
        // The result is set before super handles the back action, so the caller receives
        // RESULT_OK.
        setResult(RESULT_OK);
        super.onBackClick(v);
    }
}
