/*
 * Uses Butterknife to bind the recycler, a container and two header icons of a
 * DepartmentListActivity by id; unbind nulls them and may be called only once.
 */
package com.pritalia.app.ui.view.Academy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;

/**
 * Binds the views of DepartmentListActivity by id.
 */
public class DepartmentListActivity_ViewBinding<T extends DepartmentListActivity> implements Unbinder {
  protected T target;

  public DepartmentListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The field named relativeLayout is bound as a LinearLayout, so the view with this id must be
    // a LinearLayout or the lookup fails.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", LinearLayout.class);
    target.iv_break = Utils.findRequiredViewAsType(source, R.id.iv_break, "field 'iv_break'", ImageView.class);
    // Like every lookup here, this one is required: a layout without iv_right fails when the
    // binding is created.
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.relativeLayout = null;
    target.iv_break = null;
    target.iv_right = null;

    this.target = null;
  }
}
