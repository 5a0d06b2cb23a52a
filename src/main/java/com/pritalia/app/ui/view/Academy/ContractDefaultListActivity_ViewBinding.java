/*
 * Uses Butterknife to bind the list and the empty-state layout of a ContractDefaultListActivity by
 * id, and clears both fields in unbind, which can run only once.
 */
package com.pritalia.app.ui.view.Academy;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;
import com.pritalia.app.widget.XListView;

/**
 * Binds the list and the empty page of ContractDefaultListActivity by id.
 */
public class ContractDefaultListActivity_ViewBinding<T extends ContractDefaultListActivity> implements Unbinder {
  protected T target;

  public ContractDefaultListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails right away if the layout lacks the id or the view is not an XListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", XListView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.relativeLayout = null;

    this.target = null;
  }
}
