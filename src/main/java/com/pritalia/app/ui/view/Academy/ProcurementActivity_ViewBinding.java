/*
 * Uses Butterknife to bind the list and the dataEmpty layout of a ProcurementActivity by id;
 * unbind nulls both fields and may be called only once.
 */
package com.pritalia.app.ui.view.Academy;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;
import com.pritalia.app.widget.XListView;

/**
 * Binds the list and the empty page of ProcurementActivity by id.
 */
public class ProcurementActivity_ViewBinding<T extends ProcurementActivity> implements Unbinder {
  protected T target;

  public ProcurementActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", XListView.class);
    // dataEmpty must be a RelativeLayout with this id, or creating the binding fails.
    target.dataEmpty = Utils.findRequiredViewAsType(source, R.id.dataEmpty, "field 'dataEmpty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.dataEmpty = null;

    this.target = null;
  }
}
