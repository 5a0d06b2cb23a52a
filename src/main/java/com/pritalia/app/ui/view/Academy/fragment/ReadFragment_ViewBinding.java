/*
 * Assigns the fragment's list field from the inflated view on construction and nulls it on unbind.
 */
package com.pritalia.app.ui.view.Academy.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;
import com.pritalia.app.widget.XListView;

/**
 * Binds the question list of ReadFragment (its header and footer are found by id).
 */
public class ReadFragment_ViewBinding<T extends ReadFragment> implements Unbinder {
  protected T target;

  public ReadFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not an XListView, so the layout and the field
    // type must match.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", XListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    this.target = null;
  }
}
