/*
 * Bound service that plays a playlist through one MediaPlayer. Clients bind, receive a
 * MusicControl, and must call setMusics and setPlayercallback before play or changeMusic, because
 * both read musics at position and play reports to the callback. When nothing is playing, play
 * builds a player for the current track, swaps it in and starts a timer; when something is
 * playing, play pauses it. The timer posts duration and current position every 500 ms to
 * CIndexTFragment.handler. onDestroy stops the timer and then releases the player.
 */
package com.pritalia.app.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;

import com.pritalia.app.db.bean.Music;
import com.pritalia.app.ui.view.Academy.fragment.CIndexTFragment;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MusicService extends Service {
    /**
     * Shared by every binder; it is replaced on each play or changeMusic and is null after
     * onDestroy, which the timer task checks.
     */
    private MediaPlayer mPlayer;
    /**
     * Non-null only once addTimer has run; onDestroy cancels it and clears it.
     */
    private Timer mTimer;

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new MusicControl, so musics and position are per binder while the
        // player and callback belong to the service.
        return new MusicControl();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This first player has no data source, so it is not playing, and the first play call
        // replaces it.
        mPlayer = new MediaPlayer();
    }

    public class MusicControl extends Binder {
        /**
         * Index into musics; it must be in range before play or changeMusic reads it.
         */
        private int position=0;
        private ArrayList<Music> musics;

        public void play() {
            try {
                if (!mPlayer.isPlaying()) {
                    // Reports 1 before starting a track and 2 before pausing.
                    callback.callback(1);
                    // The new track is built before the old player is released, so the swap
                    // happens only after create returns.
                    MediaPlayer next = MediaPlayer.create(getApplicationContext(), Uri.parse(musics.get(position).getPathUrl()));
                    mPlayer.release();
                    mPlayer = next;
                    mPlayer.start();
                    // addTimer creates its timer only once, so repeated plays don't stack progress
                    // tasks.
                    addTimer();
                } else {
                    callback.callback(2);
                    mPlayer.pause();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        public void pausePlay(){
            mPlayer.pause();
        }
        public void continuePlay(){
            mPlayer.start();
        }
        public void seekTo(int progress){
            mPlayer.seekTo(progress);
        }
        /**
         * Reloads the track at position and starts it; the caller sets position first. It fires no
         * callback and starts no timer.
         */
        public void changeMusic(){
            mPlayer.reset();
            MediaPlayer next = MediaPlayer.create(getApplicationContext(), Uri.parse(musics.get(position).getPathUrl()));
            // When create returns null, no swap happens and the reset player stays in place.
            if (next == null) return;
            mPlayer.release();
            mPlayer = next;
            mPlayer.start();
        }
        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
        public void setMusics(ArrayList<Music> musics){
            this.musics=musics;
        }
        public void setPlayercallback(Callback callback){
            // Stored on the service, so the last binder to set a callback replaces any earlier
            // one.
            MusicService.this.callback=callback;
        }
    }

    public void addTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
            TimerTask mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // 获取当前进度
                    if (mPlayer == null) return;
                    try {
                        int duration = mPlayer.getDuration();//总时长
                        int currentPosition = mPlayer.getCurrentPosition();//目前进度
                        // Receivers read the Bundle keys "duration" and "currentPosition", both in
                        // milliseconds.
                        Message msg = CIndexTFragment.handler.obtainMessage();//获取消息
                        Bundle bundle=new Bundle();//准备一个bundle给其中塞数据
                        bundle.putInt("duration",duration);
                        bundle.putInt("currentPosition",currentPosition);
                        msg.setData(bundle);
                        CIndexTFragment.handler.sendMessage(msg);//把消息发出去
                    } catch (Exception e) {
                        // Exceptions thrown by the player, for example when it is in a state that
                        // forbids the query, are printed and that tick is skipped.
                        e.printStackTrace();
                    }
                }
            };
            // First tick after 5 ms, then every 500 ms, on the Timer's own thread; sending to the
            // handler moves the data to that handler's thread.
            mTimer.schedule(mTimerTask, 5, 500);
        }
    }

    private Callback callback;

    /**
     * 播放器自定义回调接口
     */
    public interface Callback {
        public void callback(int what);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled before the player is released so that later ticks don't query a
        // released player.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mPlayer == null) return;
        // The player is stopped only if it is playing, then released in either case.
        if (mPlayer.isPlaying()) {
            mPlayer.stop();
        }
        mPlayer.release();
        mPlayer = null;
    }
}
