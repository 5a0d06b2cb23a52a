/*
 * Sets the fragment's list and empty-state layout from the inflated view on construction, and
 * clears both on unbind.
 */
package com.pritalia.app.ui.view.Academy.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;
import com.pritalia.app.widget.XListView;

/**
 * Binds the list and the empty page of TabContractFragment by id.
 */
public class TabContractFragment_ViewBinding<T extends TabContractFragment> implements Unbinder {
  protected T target;

  public TabContractFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups throw when an id is absent or the view has the wrong type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", XListView.class);
    target.dataEmpty = Utils.findRequiredViewAsType(source, R.id.dataEmpty, "field 'dataEmpty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.dataEmpty = null;

    // Dropping the reference is what the check above reads as already cleared.
    this.target = null;
  }
}
