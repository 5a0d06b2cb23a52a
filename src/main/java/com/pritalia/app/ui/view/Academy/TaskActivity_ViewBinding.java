/*
 * Uses Butterknife to bind the FrameLayout that holds TaskActivity's web view, and clears it in
 * unbind, which works only once.
 */
package com.pritalia.app.ui.view.Academy;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;

/**
 * Binds the web view container of TaskActivity.
 */
public class TaskActivity_ViewBinding<T extends TaskActivity> implements Unbinder {
  protected T target;

  public TaskActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The field xWebViewcontainer reads id x5_webViewcontainer; both names must stay paired.
    target.xWebViewcontainer = Utils.findRequiredViewAsType(source, R.id.x5_webViewcontainer, "field 'xWebViewcontainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws if the binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xWebViewcontainer = null;

    this.target = null;
  }
}
