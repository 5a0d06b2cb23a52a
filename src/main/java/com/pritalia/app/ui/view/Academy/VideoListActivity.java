/*
 * Shows a paged, scrolling list of videos, auto-plays the row that is fully on screen, and reports
 * watch time to the server. findWidget reads the starting id from the intent, wires up the list
 * and the back and history clicks, and reads a score threshold from stored rules. initComponent
 * then loads page 0 and starts a one-second timer that counts timeFormat while isplay is true.
 * MyUserActionStandard is installed on every bind; it flips isplay on player events and posts the
 * count whenever a different video starts. Leaving the screen, or opening another screen from it,
 * releases the players and posts the count through committime.
 */
package com.pritalia.app.ui.view.Academy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZUserAction;
import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.pritalia.app.MyApplication;
import com.pritalia.app.R;
import com.pritalia.app.tools.NewPreferManager;
import com.pritalia.app.tools.OkhttpUtils;
import com.pritalia.app.tools.ToastUtils;
import com.pritalia.app.ui.base.BaseActivity;
import com.pritalia.app.ui.view.Academy.bean.RuleListBean;
import com.pritalia.app.ui.view.Academy.bean.VideoListsBean;
import com.pritalia.app.widget.DateUtil;
import com.pritalia.app.widget.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 视频详情列表
 */
public class VideoListActivity extends BaseActivity implements XListView.IXListViewListener {

    //滚动页面可见第一条的position
    public int firstVisible = 0;
    /**
     * Set by onScroll and used as the bound of the child loop in autoPlayVideo; it stays 0 until
     * onScroll first runs.
     */
    public int visibleCount = 0;
    public int totalCount = 0;
    //item数据源
    List<JZVideoPlayerStandard> list = new ArrayList<JZVideoPlayerStandard>();
    /**
     * Rows shown by the adapter. getPageList fills it in place, and setdata swaps in a new
     * reference.
     */
    List<VideoListsBean.Data> videolist = new ArrayList<>();
    private int mLastPlayedTime;
    /**
     * Rule id matched against the stored rule list to find the threshold, and sent as ruleId with
     * the watch-score post.
     */
    private String WatchVideoId = "402881e56a47e6c8016a47e9363c0002";
    /**
     * Rule id sent with every duration post in committime.
     */
    private String DurationWatchVideoId = "402881e56a47e6c8016a47e9363c0004";
    /**
     * Video whose seconds are being counted. It starts as the intent extra and is replaced when
     * the user starts a different video.
     */
    private String videoId;
    /**
     * Fixed to the intent id and used for every page request, so paging keeps querying the same
     * list after videoId changes.
     */
    private String pageVideoId;
    /**
     * Gate for the timer tick. It starts true, so counting begins before any play event arrives.
     */
    private boolean isplay = true;
    /**
     * Lets the auto-start of row 0 in getView happen at most once.
     */
    private boolean isfirst = true;
    /**
     * Zero-based page number. onLoadMore increments it before the request, and a failed request
     * rolls it back.
     */
    private int page = 0;
    private Timer timer1;
    /**
     * Seconds counted by the timer while isplay is true. It is reset to 0 after each post for a
     * switched video and whenever counting is paused by leaving.
     */
    private long timeFormat = 0;
    /**
     * Threshold in seconds for the watch-score post. It defaults to 30 unless a stored rule
     * overrides it.
     */
    private long time = 30;
    ImageView image_back;
    TextView video_history;
    /**
     * Natural height of the most recently bound row; the completion event scrolls the list by this
     * amount.
     */
    int height;
    private boolean istoplay = false;
    private String videotime;
    XListView xvideoList;
    VideoListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(R.layout.activity_video_list);
    }

    @Override
    protected void findWidgets() {
        findWidget();

    }

    protected void findWidget() {
        // videoId and pageVideoId start equal; only videoId moves later.
        videoId = getIntent().getStringExtra("id");
        pageVideoId = videoId;
        // Only pull-up paging is enabled, because onRefresh just resets page and fetches nothing.
        xvideoList.setPullLoadEnable(true);
        xvideoList.setPullRefreshEnable(false);

        xvideoList.setXListViewListener(this);

        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });


        video_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(VideoListActivity.this, VideoHistoryActivity.class);
                startActivityForResult(it, 101);
                // Posts the current count and stops counting before the history screen opens;
                // onActivityResult clears the state on return.
                newonBack();
            }
        });
        // An empty stored string keeps 30. Otherwise every rule is scanned, and the last one whose
        // id equals WatchVideoId wins, its conditions parsed as an int. Example: conditions "60"
        // gives time = 60, so the score is posted on the 60th tick.
        String ruleslists = NewPreferManager.getRuleLists();
        if (ruleslists.equals("")) {
            time = 30;
        } else {
            Gson gson = new Gson();
            RuleListBean dataBean = gson.fromJson(ruleslists, RuleListBean.class);
            if (dataBean != null && dataBean.getData() != null && dataBean.getData().size() != 0) {
                for (int j = 0; j < dataBean.getData().size(); j++) {
                    if (WatchVideoId.equals(dataBean.getData().get(j).getId())) {
                        time = Integer.valueOf(dataBean.getData().get(j).getConditions());
                    }
                }
            }
        }

        // The adapter reads the outer videolist directly, so the data changes in getPageList only
        // show after notifyDataSetChanged.
        adapter = new VideoListAdapter(getBaseContext());
        xvideoList.setAdapter(adapter);


        xvideoList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    //当滑动停止时
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // Once scrolling settles, the first fully visible player is started or, if
                        // none is fully visible, all players are released.
                        autoPlayVideo(view);
                        break;

                    //开始滚动
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:

                        //正在滚动
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // visibleCount and totalCount are refreshed on every scroll event. firstVisible
                // changes only when the first row does.
                visibleCount = visibleItemCount;
                totalCount = totalItemCount;
                if (firstVisible == firstVisibleItem) {
                    return;
                }
                firstVisible = firstVisibleItem;

            }
        });

    }

    /**
     * Asks for 10 rows of page `page` for pageVideoId. Both callbacks hop to the UI thread before
     * touching the list or the view.
     */
    private void getPageList() {
        Map<String, String> maps = new HashMap<>();
        maps.put("videoId", pageVideoId);
        maps.put("pageNumber", "" + page);
        maps.put("pageSize", "" + 10);
        OkhttpUtils.getInstance(getBaseContext()).getList("academyService/video/appGetPageVideoListsByVideoId", maps, new OkhttpUtils.onCallBack() {
            @Override
            public void onFaild(Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed load-more undoes the increment from onLoadMore, so the next
                        // pull asks for the same page again. A failure on page 0 changes nothing.
                        if (page > 0) {
                            page--;
                            xvideoList.stopLoadMore();
                        }
                    }
                });
            }

            @Override
            public void onResponse(final String json) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Gson gson = new Gson();
                            VideoListsBean videoListsBean = gson.fromJson(json, VideoListsBean.class);
                            // Code "1" is treated as an error: its message is shown and the rows
                            // are left as they were.
                            if ("1".equals(videoListsBean.getCode())) {
                                ToastUtils.show(videoListsBean.getMessage());
                            } else {
                                // Page 0 replaces the rows; any later page appends to them.
                                if (page == 0) {
                                    xvideoList.stopRefresh();
                                    videolist.clear();
                                    videolist.addAll(videoListsBean.getData());
                                } else {
                                    xvideoList.stopLoadMore();
                                    videolist.addAll(videoListsBean.getData());
                                }
                                xvideoList.setRefreshTime(DateUtil.getFormatData(System.currentTimeMillis(), "yyyy-MM-dd   HH:mm:ss"));
                                adapter.notifyDataSetChanged();

                            }

                        } catch (Exception e) {
                            // Parse failures, and null data reaching addAll, are reported as a
                            // toast instead of crashing the callback.
                            ToastUtils.show(e.getMessage());
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void initComponent() {
        // The first page is requested before the timer starts; the timer does not depend on the
        // list data.
        getPageList();
        timer1 = new java.util.Timer();
        // Fires at once and then every 1000 ms. Each tick runs on the UI thread, the same thread
        // as the player event callbacks that change isplay and timeFormat.
        timer1.schedule(new TimerTask() {
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                if (isplay) {
                    timeFormat++;
                    Log.i("timeFormat=======", timeFormat + "");
                    // Equality means one post per counting run. With time 30 the post happens on
                    // tick 30, ticks 31 and later send nothing, and only a reset of timeFormat to
                    // 0 allows another post.
                    if (timeFormat == time) {
                        Map<String, String> maps = new HashMap<>();
                        maps.put("userId", NewPreferManager.getId());
                        maps.put("ruleId", WatchVideoId);
                        // The score goes to whichever video is current at that tick.
                        maps.put("comprehensiveId", videoId);
                        OkhttpUtils.getInstance(getBaseContext()).doPost("academyService/detail/watchVideoScore", maps, new OkhttpUtils.onCallBack() {
                            @Override
                            public void onFaild(Exception e) {

                            }

                            @Override
                            public void onResponse(final String json) {
                                Log.i("timeFormat=======", timeFormat + "===提交成功");
                            }
                        });

                    }
                }
                    }
                });
            }
        }, 0, 1000);


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Walks the visible children top to bottom. The first one whose player is fully on screen is
     * started if it is idle or in error, and it becomes MyApplication's VideoPlaying; a player
     * that is already playing is left alone.
     */
    void autoPlayVideo(AbsListView view) {

        // This loops over the visibleCount stored by onScroll, which is updated on every scroll
        // event.
        for (int i = 0; i < visibleCount; i++) {
            if (view != null && view.getChildAt(i) != null
                    && view.getChildAt(i).findViewById(R.id.videoplayer) != null) {

                JZVideoPlayerStandard videoPlayerStandard1 = (JZVideoPlayerStandard) view.getChildAt(i).findViewById(R.id.videoplayer);
                Rect rect = new Rect();
                // getLocalVisibleRect gives the visible part in the player's own coordinates, so
                // top 0 and bottom equal to its height mean nothing is clipped.
                videoPlayerStandard1.getLocalVisibleRect(rect);
                int videoheight3 = videoPlayerStandard1.getHeight();
                //必须是整个item布局都显示了才开始自动播放.
                if (rect.top == 0 && rect.bottom == videoheight3) {
                    // 0: normal state, 7: error state
                    if (videoPlayerStandard1.currentState == 0 || videoPlayerStandard1.currentState == 7) {

                        videoPlayerStandard1.startButton.performClick();
                        MyApplication.instance.VideoPlaying = videoPlayerStandard1;
                    }
                    // Returning even when the player is already playing keeps the release-all
                    // below from stopping it.
                    return;
                }
            }
        }
        //代码执行到此处说明列表中没有符合条件的视频. 释放它
        JZVideoPlayerStandard.releaseAllVideos();
        MyApplication.instance.VideoPlaying = null;
    }

    @Override
    public void onRefresh() {
        // Only resets the page number; no request is sent.
        page = 0;
    }

    @Override
    public void onLoadMore() {
        // The next page is requested after the increment; getPageList's failure path rolls the
        // increment back.
        page++;
        getPageList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the history or play screen, counting stays off with a count of 0 until a
        // start or resume event sets isplay. setdata rebinds the rows, but isfirst is already
        // false once row 0 has auto-started, so it is not started again.
        isplay = false;
        timeFormat = 0;
        istoplay = false;
        adapter.setdata(videolist);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through onBack so the count is posted before the activity finishes. False is
        // returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBack();
            return false;
        }
        return false;
    }

    @Override
    public void onBackClick(View v) {
        super.onBackClick(v);

        onBack();
    }

    /**
     * Releases the players, posts the count for the current videoId, then zeroes it and pauses
     * counting. The activity stays alive for a later onActivityResult.
     */
    public void newonBack() {
        for (int i = 0; i < list.size(); i++) {
            JZVideoPlayerStandard view = list.get(i);
            JZVideoPlayerStandard.releaseAllVideos();
        }
        committime("" + timeFormat, videoId);
        timeFormat = 0;
        isplay = false;
    }

    /**
     * Posts the count before the timer is cancelled and the activity finishes, so the last seconds
     * are still reported.
     */
    public void onBack() {
        for (int i = 0; i < list.size(); i++) {
            JZVideoPlayerStandard view = list.get(i);
            JZVideoPlayerStandard.releaseAllVideos();
        }
        committime("" + timeFormat, videoId);
        super.onBackPressed();

        timer1.cancel();
        finish();
    }

    /**
     * Sends the seconds as a string under the duration rule. A failure is shown as a toast on the
     * UI thread; a response is only logged.
     */
    private void committime(String time, String videoId) {
        Map<String, String> maps = new HashMap<>();
        maps.put("userId", NewPreferManager.getId());
        maps.put("ruleId", DurationWatchVideoId);
        maps.put("time", time);
        maps.put("comprehensiveId", videoId);
        OkhttpUtils.getInstance(this).doPost("academyService/detail/videoLearningDurationScore", maps, new OkhttpUtils.onCallBack() {

            @Override
            public void onFaild(Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(String json) {
                Log.i("timeFormat=======", time + "committime");
            }
        });
    }

    //计算列详情时间
    private String settime(long start_time) {
        // Whole seconds since start_time in milliseconds, truncated. Example: a start 5,500 ms ago
        // gives "5".
        long nowtime = System.currentTimeMillis();
        String time_stamp = String.valueOf((nowtime - start_time) / 1000);
        return time_stamp;
    }

    /**
     * Posts a browsing-history entry for the signed-in user. chapterVideoId is added only when
     * type is "1", and the response is ignored. It is called on each start-icon click.
     */
    private void adduserBrowsingHistory(String id, String type, String videopathid) {
        JSONObject js = new JSONObject();
        js.put("videoId", videopathid);
        js.put("videoDepositType", type);
        if (type.equals("1")) {
            js.put("chapterVideoId", id);
        }
        OkhttpUtils.getInstance(this).postJson(NewPreferManager.getId(), js.toString(), "academyService/video/saveUserBrowsingHistory", new OkhttpUtils.onCallBack() {
            @Override
            public void onFaild(Exception e) {

            }

            @Override
            public void onResponse(String json) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Exceptions thrown while releasing the players are swallowed so destruction carries on.
        try {
            for (int i = 0; i < list.size(); i++) {
                JZVideoPlayerStandard view = list.get(i);
                JZVideoPlayerStandard.releaseAllVideos();
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Counting stops while the screen is hidden and resumes only on the next start or resume
        // event.
        isplay = false;

    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Every pause releases the players, so playback never continues behind another screen.
            for (int i = 0; i < list.size(); i++) {
                JZVideoPlayerStandard view = list.get(i);
                JZVideoPlayerStandard.releaseAllVideos();
            }
        } catch (Exception e) {
        }
    }


    /**
     * Binds rows of the outer videolist to a player, title, department, update time and a duration
     * or chapter label.
     */
    public class VideoListAdapter extends BaseAdapter {
        Context context;
        LayoutInflater mInflater;

        public VideoListAdapter(Context context) {
            super();
            this.context = context;
            this.mInflater = LayoutInflater.from(context);
        }

        private void setdata(List<VideoListsBean.Data> list) {
            // Replaces the outer videolist reference before redrawing.
            videolist = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {

            return videolist.size();
        }

        @Override
        public Object getItem(int position) {
            return videolist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A recycled row still holds the player of its old item, so it is released before
            // being set up for a different position.
            if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof VideoHolder) {

                VideoHolder viewHolder = (VideoHolder) convertView.getTag();
                if (viewHolder.position != position) {
                    viewHolder.jcVideoPlayer.release();
                }
            }

            final VideoHolder viewHolder;
            // A new row is inflated whenever there is no reusable VideoHolder tag; each new player
            // is also recorded in the outer list.
            if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof VideoHolder)) {
                viewHolder = new VideoHolder();
                convertView = mInflater.inflate(R.layout.item_videoview, null);
                viewHolder.jcVideoPlayer = (JZVideoPlayerStandard) convertView.findViewById(R.id.videoplayer);
                viewHolder.videx_tite = (TextView) convertView.findViewById(R.id.videx_tite);
                viewHolder.text_departmentName = (TextView) convertView.findViewById(R.id.text_departmentName);
                viewHolder.text_time = (TextView) convertView.findViewById(R.id.text_time);
                viewHolder.rl_vdieo = (RelativeLayout) convertView.findViewById(R.id.rl_vdieo);
                viewHolder.tv_big_videoTime = (TextView) convertView.findViewById(R.id.tv_big_videoTime);
                viewHolder.image_big = (ImageView) convertView.findViewById(R.id.image_big);
                // This appends each new player. The list is only used to release the players.
                list.add(viewHolder.jcVideoPlayer);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (VideoHolder) convertView.getTag();
            }
            // Type "1" shows the chapter count and the extra image; any other type shows the
            // video's duration string.
            if ("1".equals(videolist.get(position).getVideoType())) {
                viewHolder.tv_big_videoTime.setText("更新至第" + videolist.get(position).getChaptersNumber() + "集");
                viewHolder.image_big.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_big_videoTime.setText(videolist.get(position).TimeString());
                viewHolder.image_big.setVisibility(View.GONE);
            }
            viewHolder.videx_tite.setText(videolist.get(position).getTitle());
            viewHolder.text_departmentName.setText(videolist.get(position).getDepartmentName());
            viewHolder.text_time.setText(videolist.get(position).getUpdateTime());

            // The listener is static on the player class, so re-installing it on every bind leaves
            // one active handler.
            JZVideoPlayerStandard.setJzUserAction(new MyUserActionStandard());
            // The extra values passed here come back as the objects array in MyUserActionStandard,
            // which reads them by index.
            viewHolder.jcVideoPlayer.setUp(videolist.get(position).getVideoPath(), 0, "", position, videolist.get(position).getId(), videolist.get(position).getVideoTime(), videolist.get(position).getVideoType(), videolist.get(position).getVideoId());
            ImageLoader.getInstance().displayImage(videolist.get(position).getCoverImage(), viewHolder.jcVideoPlayer.thumbImageView, MyApplication.getSimpleOptions(0, 0));
            viewHolder.position = position;
            // Only the first row starts on bind, only once, and only while isplay is true. isplay
            // starts out true, so the first row plays as soon as data arrives.
            if (position == 0 && isfirst) {
                if (isplay) {
                    isfirst = false;
                    viewHolder.jcVideoPlayer.startButton.performClick();
                }
            }

            // Measuring with zero (unspecified) specs gives the row's natural height, which the
            // completion event uses as its scroll step.
            convertView.measure(0, 0);

            height = convertView.getMeasuredHeight();
            // Opens the play screen for this row's video, then posts and clears the current count
            // through newonBack; the result returns to onActivityResult.
            viewHolder.rl_vdieo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getBaseContext(), VideoPlayActivity.class);
                    intent.putExtra("id", videolist.get(position).getVideoId());
                    intent.putExtra("videotime", videolist.get(position).getVideoTime());
                    intent.putExtra("videoType", videolist.get(position).getVideoType());
                    istoplay = true;
                    startActivityForResult(intent, 101);
                    newonBack();
                }
            });

            return convertView;
        }

        /**
         * position starts at -1, so the first reuse check against any real position releases the
         * player.
         */
        class VideoHolder {
            JZVideoPlayerStandard jcVideoPlayer;
            int position = -1;
            TextView videx_tite;
            TextView text_departmentName;
            TextView text_time;
            RelativeLayout rl_vdieo;
            TextView tv_big_videoTime;
            ImageView image_big;
        }

        class ImageViewHolder {
            ImageView imageView;
        }

    }

    /**
     * Turns player events into the counting state: start and resume set isplay, while pause and
     * completion clear it. A start on a new video also splits the counted time.
     */
    class MyUserActionStandard implements JZUserAction {


        @Override
        public void onEvent(int type, Object url, int screen, Object... objects) {
            switch (type) {
                case JZUserAction.ON_CLICK_START_ICON:
                    isplay = true;
                    adduserBrowsingHistory((String) objects[2], (String) objects[4], (String) objects[5]);
                    // When a different video starts, the old one's seconds are posted first.
                    // Example: after 45 s on A, starting B posts "45" for A, makes B the current
                    // video and restarts the count at 0.
                    if (!objects[2].equals(videoId)) {
                        committime("" + timeFormat, videoId);
                        videoId = (String) objects[2];
                        timeFormat = 0;
                    }
                    videotime = (String) objects[3];
                    Log.i("USER_EVENT", "ON_CLICK_START_ICON title is : " + (objects.length != 0 ? objects[1] : "") + " url is : " + url + " screen is : " + screen);
                    break;
                case JZUserAction.ON_CLICK_START_ERROR:
                    Log.i("USER_EVENT", "ON_CLICK_START_ERROR title is : " + (objects.length != 0 ? objects[1] : "") + " url is : " + url + " screen is : " + screen);
                    break;
                case JZUserAction.ON_CLICK_START_AUTO_COMPLETE:
                    Log.i("USER_EVENT", "ON_CLICK_START_AUTO_COMPLETE title is : " + (objects.length != 0 ? objects[0] : "") + " url is : " + url + " screen is : " + screen);
                    break;
                case JZUserAction.ON_CLICK_PAUSE:
                    isplay = false;
                    Log.i("USER_EVENT", "ON_CLICK_PAUSE title is : " + (objects.length != 0 ? objects[0] : "") + " url is : " + url + " screen is : " + screen);
                    break;
                case JZUserAction.ON_CLICK_RESUME:
                    isplay = true;
                    Log.i("USER_EVENT", "ON_CLICK_RESUME title is : " + (objects.length != 0 ? objects[0] : "") + " url is : " + url + " screen is : " + screen);
                    break;
                case JZUserAction.ON_SEEK_POSITION:
                    Log.i("USER_EVENT", "ON_SEEK_POSITION title is : " + (objects.length != 0 ? objects[0] : "") + " url is : " + url + " screen is : " + screen);
                    break;
                case JZUserAction.ON_AUTO_COMPLETE:
                    // Completion stops counting and scrolls down one row height over 300 ms. When
                    // that scroll goes idle, autoPlayVideo starts the next fully visible row.
                    isplay = false;
                    int currentVersion = Build.VERSION.SDK_INT;

                    int num = (int) objects[1] * 100 / 150;
                    xvideoList.smoothScrollBy(height, 300);
                    Log.i("USER_EVENT", "ON_AUTO_COMPLETE title is : " + (objects.length != 0 ? objects[0] : "") + " url is : " + url + " screen is : " + screen);
                    break;
                case JZUserAction.ON_ENTER_FULLSCREEN:
                    Log.i("USER_EVENT", "ON_ENTER_FULLSCREEN title is : " + (objects.length != 0 ? objects[0] : "") + " url is : " + url + " screen is : " + screen);
                    break;
                case JZUserAction.ON_QUIT_FULLSCREEN:
                    Log.i("USER_EVENT", "ON_QUIT_FULLSCREEN title is : " + (objects.length != 0 ? objects[0] : "") + " url is : " + url + " screen is : " + screen);
                    break;
                case JZUserAction.ON_ENTER_TINYSCREEN:
                    Log.i("USER_EVENT", "ON_ENTER_TINYSCREEN title is : " + (objects.length != 0 ? objects[0] : "") + " url is : " + url + " screen is : " + screen);
                    break;
                case JZUserAction.ON_QUIT_TINYSCREEN:
                    Log.i("USER_EVENT", "ON_QUIT_TINYSCREEN title is : " + (objects.length != 0 ? objects[0] : "") + " url is : " + url + " screen is : " + screen);
                    break;
                case JZUserAction.ON_TOUCH_SCREEN_SEEK_VOLUME:
                    Log.i("USER_EVENT", "ON_TOUCH_SCREEN_SEEK_VOLUME title is : " + (objects.length != 0 ? objects[0] : "") + " url is : " + url + " screen is : " + screen);
                    break;
                case JZUserAction.ON_TOUCH_SCREEN_SEEK_POSITION:
                    Log.i("USER_EVENT", "ON_TOUCH_SCREEN_SEEK_POSITION title is : " + (objects.length != 0 ? objects[0] : "") + " url is : " + url + " screen is : " + screen);
                    break;
                default:
                    Log.i("USER_EVENT", "unknow");
                    break;
            }
        }
    }
}
