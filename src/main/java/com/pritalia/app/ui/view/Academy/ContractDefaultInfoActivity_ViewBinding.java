package com.pritalia.app.ui.view.Academy;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;
import com.pritalia.app.widget.XListView;

/**
 * Binds the order list of ContractDefaultInfoActivity by id (its header views are found in the header).
 */
public class ContractDefaultInfoActivity_ViewBinding<T extends ContractDefaultInfoActivity> implements Unbinder {
  protected T target;

  public ContractDefaultInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", XListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    this.target = null;
  }
}
