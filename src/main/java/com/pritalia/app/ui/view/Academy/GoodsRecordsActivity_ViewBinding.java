/*
 * Uses Butterknife to bind the list and the no-goods layout of a GoodsRecordsActivity by id, and
 * nulls both in unbind, which may run only once.
 */
package com.pritalia.app.ui.view.Academy;

import android.view.View;
import android.widget.RelativeLayout;
import com.pritalia.app.widget.XListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;

/**
 * Binds the views of GoodsRecordsActivity by id; each id must be in the inflated layout with the given type.
 */
public class GoodsRecordsActivity_ViewBinding<T extends GoodsRecordsActivity> implements Unbinder {
  protected T target;

  public GoodsRecordsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at once if listView is missing from the layout or is not an XListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", XListView.class);
    target.rl_nogoods = Utils.findRequiredViewAsType(source, R.id.rl_nogoods, "field 'rl_nogoods'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.rl_nogoods = null;

    this.target = null;
  }
}
