/*
 * Plays one video and, for a series, lets the user pick episodes from a grid. findWidgets reads
 * the "id" and "videoType" extras and sets up the grid adapter. initComponent fetches the episode
 * list for that id, fills the grid and calls show(0). show is the single place where an episode
 * becomes current: it fills the title, department, time and text views, loads the player and
 * cover, and redraws the grid so the current cell is highlighted. onPause releases every player.
 */
package com.pritalia.app.ui.view.Academy;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pritalia.app.MyApplication;
import com.pritalia.app.R;
import com.pritalia.app.tools.OkhttpUtils;
import com.pritalia.app.tools.ToastUtils;
import com.pritalia.app.ui.base.BaseActivity;
import com.pritalia.app.ui.base.BaseViewHolder;
import com.pritalia.app.ui.base.BaseVoteAdapter;
import com.pritalia.app.ui.view.Academy.bean.VideoListsBean;

import java.util.HashMap;
import java.util.Map;

import cn.jzvd.JZVideoPlayerStandard;

/**
 * 视频详情: 播放一集, 下面是简介和选集 (extra id: 视频id; videoType "1" 为系列)
 */
public class VideoPlayActivity extends BaseActivity {
    JZVideoPlayerStandard videoPlayer;
    TextView tx_title;
    TextView tv_departmentName;
    TextView tv_time;
    TextView tv_content;
    ImageView image_back;
    ImageView image_menu;
    GridView gradview;
    TextView text_view_more;
    TextView tv_video_number;
    LinearLayout ll_like;
    private String id;
    private String videoType;
    /**
     * Index of the episode shown; convert compares each cell with it to choose the red highlight
     * color.
     */
    private int current;
    BaseVoteAdapter<VideoListsBean.Data> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(R.layout.activity_video_play);
    }

    @Override
    protected void findWidgets() {
        id = getIntent().getStringExtra("id");
        videoType = getIntent().getStringExtra("videoType");
        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller receives RESULT_OK before the screen closes.
                setResult(RESULT_OK);
                finish();
            }
        });
        adapter = new BaseVoteAdapter<VideoListsBean.Data>(this, gradview, R.layout.video_chapter_item) {
            @Override
            public void convert(BaseViewHolder helper, VideoListsBean.Data item) {
                // Labels cells from 1: the cell at index 0 reads "1" and the cell at index 4 reads
                // "5".
                helper.setText(R.id.tv_chapter, "" + (getPosition() + 1));
                ((TextView) helper.getView(R.id.tv_chapter)).setTextColor(getResources().getColor(
                        getPosition() == current ? R.color.zm_red : R.color.text_black_color));
            }
        };
        gradview.setAdapter(adapter);
        gradview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                // Grid positions map straight to adapter indexes, because the grid has no header
                // row.
                show(position);
            }
        });
    }

    @Override
    protected void initComponent() {
        // 从学习清单打开时记为已读
        if (getIntent().getStringExtra("essayOrVideoId") != null) {
            // Marks the item read with the same call that DetailsWebActivity uses for articles.
            DetailsWebActivity.markRead(this, getIntent().getStringExtra("essayOrVideoId"));
        }
        Map<String, String> map = new HashMap<>();
        map.put("videoId", id);
        map.put("pageNumber", "0");
        // Only page 0 with up to 100 entries is requested, so the grid holds at most what this one
        // response returns.
        map.put("pageSize", "100");
        OkhttpUtils.getInstance(this).getList("academyService/video/appGetPageVideoListsByVideoId", map, new OkhttpUtils.onCallBack() {
            @Override
            public void onFaild(Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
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
                        // Code "1" is handled as an error: its message is shown and the views stay
                        // empty.
                        if ("1".equals(bean.getCode())) {
                            ToastUtils.show(bean.getMessage());
                            return;
                        }
                        adapter.setDatas(bean.getData());
                        // 单集视频不显示选集
                        boolean series = "1".equals(videoType);
                        // For a series the grid is shown with a count. Example: 12 entries give
                        // "共12集". For any other videoType the grid is hidden and the count text is
                        // empty.
                        gradview.setVisibility(series ? View.VISIBLE : View.GONE);
                        tv_video_number.setText(series ? "共" + adapter.getCount() + "集" : "");
                        // show is not called for an empty list, because getItem(0) has nothing to
                        // return.
                        if (adapter.getCount() > 0) {
                            show(0);
                        }
                    }
                });
            }
        });
    }

    /** 播放第 position 集 */
    private void show(int position) {
        // current is set first so that notifyDataSetChanged at the end redraws the grid with the
        // new cell in red.
        current = position;
        VideoListsBean.Data item = adapter.getItem(position);
        tx_title.setText(item.getTitle());
        tv_departmentName.setText(item.getDepartmentName());
        tv_time.setText(item.getUpdateTime());
        tv_content.setText(item.getContent());
        // Only loads the video path and title into the player in normal window mode; nothing here
        // starts playback.
        videoPlayer.setUp(item.getVideoPath(), JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, item.getTitle());
        ImageLoader.getInstance().displayImage(item.getCoverImage(), videoPlayer.thumbImageView, MyApplication.getSimpleOptions(0, 0));
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases every player when the screen leaves the foreground, so audio does not
        // go on in the background.
        JZVideoPlayerStandard.releaseAllVideos();
    }
}
