package com.pritalia.app.ui.view.Academy;

import android.view.View;
import com.pritalia.app.widget.XListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;

/**
 * Binds the views of CanMallActivity by id; each id must be in the inflated layout with the given type.
 */
public class CanMallActivity_ViewBinding<T extends CanMallActivity> implements Unbinder {
  protected T target;

  public CanMallActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.gradview = Utils.findRequiredViewAsType(source, R.id.gradview, "field 'gradview'", XListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gradview = null;

    this.target = null;
  }
}
