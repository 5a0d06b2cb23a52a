/*
 * Uses Butterknife to bind the back icon, the history link and the video list of a
 * VideoListActivity by id; unbind nulls the three fields and may run only once.
 */
package com.pritalia.app.ui.view.Academy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;
import com.pritalia.app.widget.XListView;

/**
 * Binds the back icon, the history link and the video list of VideoListActivity.
 */
public class VideoListActivity_ViewBinding<T extends VideoListActivity> implements Unbinder {
  protected T target;

  public VideoListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.image_back = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'image_back'", ImageView.class);
    target.video_history = Utils.findRequiredViewAsType(source, R.id.video_history, "field 'video_history'", TextView.class);
    // Every lookup is required, so a layout without xvideoList or with another class there fails
    // when the binding is built.
    target.xvideoList = Utils.findRequiredViewAsType(source, R.id.xvideoList, "field 'xvideoList'", XListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image_back = null;
    target.video_history = null;
    target.xvideoList = null;

    this.target = null;
  }
}
