/*
 * Blank screen that only inflates the video-series layout and adds no behaviour of its own.
 */
package com.pritalia.app.ui.view.Academy;

import android.app.Activity;
import android.os.Bundle;

import com.pritalia.app.R;

public class VideoSeriesActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_series);
    }
}
