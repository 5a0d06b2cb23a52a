/*
 * Shows one teaching video. The "ID" extra from the launching intent selects the record, getDatas
 * fetches it with xUtils, and the parsed TeachingModel travels through the handler to loadMore,
 * which starts playback in the Vitamio VideoView. Changes to the EmptyLayout state go through
 * numbered handler messages, both from init and from the network callback, instead of touching the
 * layout directly. onCreate must run loadIntent before init, because init may call getDatas, which
 * sends the id. The comment button opens TeachingCommentActivity with the same id.
 */
package com.pritalia.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.pritalia.app.R;
import com.pritalia.app.base.BaseActivity;
import com.pritalia.app.bean.TeachingModel;
import com.pritalia.app.util.JsonUtil;
import com.pritalia.app.util.NetUtils;
import com.pritalia.app.widget.CircleImageView;
import com.pritalia.app.widget.EmptyLayout;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class TeachingInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Record id read from the "ID" extra. It stays 0 when the extra is absent, and it is sent both
     * to the server and to the comment screen.
     */
    private int id;
    private Toolbar toolbar;
    private EmptyLayout errorlayout;
    private VideoView videoView;
    private TextView name;
    private CircleImageView avatar;
    private TextView comment;
    private Button item_look;
    private TextView date;

    public void loadIntent() {
        if (getIntent() != null) {
            id = getIntent().getIntExtra("ID", 0);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teaching_info);
        // loadIntent comes before init so that id is set by the time getDatas builds its request.
        loadIntent();
        initToolsBar();
        init();
    }

    @Override
    protected void loadCode(Message msg, int code) {

    }

    /**
     * The handler is created during activity construction, so it uses that thread's looper. Codes
     * 0, 2, 3 and 4 are passed straight to EmptyLayout.setErrorType, while code 1 carries the
     * parsed TeachingModel under the "DATA" bundle key.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    errorlayout.setErrorType(0);
                    break;
                case 1:
                    // The model is read back from the Bundle as a Serializable, matching how
                    // getDatas packed it.
                    TeachingModel temp = (TeachingModel) msg.getData().getSerializable("DATA");
                    if (temp == null) {
                        Log.e("TAG gui", "null");
                    } else {
                        Log.e("TAG gui", "temp");
                    }
                    loadMore(temp);
                    break;

                case 2:
                    errorlayout.setErrorType(2);
                    break;

                case 4:
                    errorlayout.setErrorType(4);
                    break;

                case 3:
                    errorlayout.setErrorType(3);
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void initToolsBar() {
        //toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView mTitle = (TextView) findViewById(R.id.tools_title);
        mTitle.setText(R.string.invitation_info);
    }

    @Override
    protected void init() {
        errorlayout = (EmptyLayout) findViewById(R.id.error_layout);
        videoView = (VideoView) findViewById(R.id.video_view);
        errorlayout = (EmptyLayout) findViewById(R.id.error_layout);
        errorlayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Messages are handled in send order. When offline, type 0 is applied and then replaced by
        // type 3. When online, type 0 stays until getDatas posts 1 (ending in type 4) or 2.
        handler.sendEmptyMessage(0);
        if (!NetUtils.isConnected(this)) {
            handler.sendEmptyMessage(3);
        } else {
            // The detail views and the comment button are bound only when connected; when offline
            // these fields stay null.
            name = (TextView) findViewById(R.id.name);
            avatar = (CircleImageView) findViewById(R.id.avatar);
            comment = (TextView) findViewById(R.id.comment);
            item_look = (Button) findViewById(R.id.item_look);
            date = (TextView) findViewById(R.id.date);
            item_look.setOnClickListener(this);
            getDatas();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_look:
                // Passes the same id so the comment screen opens for this record.
                startActivity(new Intent(this, TeachingCommentActivity.class).putExtra("ID", id));
                break;
            default:
                break;
        }
    }


    /**
     * Configures the VideoView for the given URL. An empty string only shows a Toast and leaves
     * the view untouched.
     */
    void playfunction(String path) {
        if ("".equals(path)) {
            // Tell the user to provide a media file URL.
            Toast.makeText(
                    this,
                    "Please edit VideoViewDemo Activity, "
                            + "and set path variable to your media file URL/path",
                    Toast.LENGTH_LONG).show();
        } else {
            videoView.setVideoPath(path);
            // A new MediaController gives the view its playback controls.
            videoView.setMediaController(new MediaController(this));
            videoView.requestFocus();
            videoView.setVideoLayout(4, 0);
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer modifiedPlayer) {
                    // Once the player is prepared, it is set to normal speed.
                    modifiedPlayer.setPlaybackSpeed(1.0f);
                }
            });

            videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    // Returning false leaves info events unhandled by this listener.
                    return false;
                }
            });
        }
    }

    /**
     * 播放链接
     *
     */

    public void getDatas() {
        String url = "http://www.appserver.example/api/TeachingInfo";
        RequestParams params = new RequestParams(url);
        // The id is sent as a string parameter named "id".
        params.addBodyParameter("id", id + "");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Parsing happens only when JsonUtil.isErrcode accepts the response. Otherwise no
                // message is sent and the layout keeps its earlier state.
                if (JsonUtil.isErrcode(result)) {
                    try {
                        Log.e("MSG", result);
                        // Any missing key makes the JSONObject getter throw, and the catch below
                        // logs it, so a partial record never reaches the handler.
                        JSONObject jo = JsonUtil.getObject(result);
                        TeachingModel temp = new TeachingModel();
                        temp.setId(jo.getInt("Id"));
                        temp.setUrl(jo.getString("Url"));
                        temp.setAvatar(jo.getString("Avatar"));
                        temp.setComment(jo.getString("Commen"));
                        temp.setPeople(jo.getString("People"));
                        temp.setExplain(jo.getString("Explain"));
                        temp.setTeacher(jo.getString("Teacher"));
                        // The result is handed to the handler rather than applied here, which
                        // keeps view updates on the handler's thread.
                        Message message = new Message();
                        message.what = 1;
                        Bundle b = new Bundle();
                        b.putSerializable("DATA", temp);
                        message.setData(b);
                        handler.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport failures map to layout type 2.
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Called only from handler case 1, after the model has been parsed.
     */
    public void loadMore(TeachingModel entity) {
        errorlayout.setErrorType(4);
        playfunction(entity.getUrl());
    }
}
