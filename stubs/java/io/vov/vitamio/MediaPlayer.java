// Stand-in for Vitamio's MediaPlayer: wraps the android.media.MediaPlayer that
// io.vov.vitamio.widget.VideoView plays with, and holds Vitamio's listener types.
package io.vov.vitamio;

import android.os.Build;

public class MediaPlayer {
    private final android.media.MediaPlayer player;

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    public interface OnInfoListener {
        boolean onInfo(MediaPlayer mp, int what, int extra);
    }

    public MediaPlayer(android.media.MediaPlayer player) {
        this.player = player;
    }

    // Needs Android 6.0. Applied only while playing: on a player that has not started,
    // Android would start playback behind VideoView's back (and it already runs at 1.0).
    public void setPlaybackSpeed(float speed) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && player.isPlaying()) {
            player.setPlaybackParams(player.getPlaybackParams().setSpeed(speed));
        }
    }
}
