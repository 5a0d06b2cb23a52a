/*
 * Binds eleven views from a VideoPlayActivity layout onto that activity's fields, and releases
 * them later. The constructor finds each view by resource id inside the given root view and casts
 * it to the field's type. unbind nulls every one of those fields and drops the target. It must be
 * called at most once per binding.
 */
package com.pritalia.app.ui.view.Academy;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.pritalia.app.R;

/**
 * Holds the activity between construction and unbind; a null value marks the binding as already
 * released.
 */
public class VideoPlayActivity_ViewBinding<T extends VideoPlayActivity> implements Unbinder {
  protected T target;

  /**
   * Looks up every view by id under source, in declaration order, and assigns it straight into the
   * activity's package-visible fields. The quoted string names the field in the exception
   * ButterKnife raises if a view is missing or has the wrong type.
   */
  public VideoPlayActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The video player view is typed as JZVideoPlayerStandard, so the layout must declare that
    // widget class for this id.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_Player, "field 'videoPlayer'", JZVideoPlayerStandard.class);
    target.tx_title = Utils.findRequiredViewAsType(source, R.id.tx_title, "field 'tx_title'", TextView.class);
    target.tv_departmentName = Utils.findRequiredViewAsType(source, R.id.tv_departmentName, "field 'tv_departmentName'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.image_back = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'image_back'", ImageView.class);
    target.image_menu = Utils.findRequiredViewAsType(source, R.id.image_menu, "field 'image_menu'", ImageView.class);
    target.gradview = Utils.findRequiredViewAsType(source, R.id.gradview, "field 'gradview'", GridView.class);
    target.text_view_more = Utils.findRequiredViewAsType(source, R.id.text_view_more, "field 'text_view_more'", TextView.class);
    target.tv_video_number = Utils.findRequiredViewAsType(source, R.id.tv_video_number, "field 'tv_video_number'", TextView.class);
    target.ll_like = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'll_like'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local first so the null check and the field clearing work on the
    // same reference.
    T target = this.target;
    // A second unbind call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoPlayer = null;
    target.tx_title = null;
    target.tv_departmentName = null;
    target.tv_time = null;
    target.tv_content = null;
    target.image_back = null;
    target.image_menu = null;
    target.gradview = null;
    target.text_view_more = null;
    target.tv_video_number = null;
    target.ll_like = null;

    // Clearing target is what makes any later unbind call throw.
    this.target = null;
  }
}
