/*
 * Binds a TaskFragment's GifImageView, its FrameLayout web-view container and a RelativeLayout to
 * views found by id in a root view. unbind nulls the three fields and then forgets the target.
 */
package com.pritalia.app.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;

import pl.droidsonroids.gif.GifImageView;

public class TaskFragment_ViewBinding<T extends TaskFragment> implements Unbinder {
  protected T target;

  public TaskFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", GifImageView.class);
    target.xWebViewcontainer = Utils.findRequiredViewAsType(source, R.id.xWebViewcontainer, "field 'xWebViewcontainer'", FrameLayout.class);
    target.rr_loading = Utils.findRequiredViewAsType(source, R.id.rr_loading, "field 'rr_loading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loading = null;
    target.xWebViewcontainer = null;
    target.rr_loading = null;

    this.target = null;
  }
}
