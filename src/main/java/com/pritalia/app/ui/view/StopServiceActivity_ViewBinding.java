/*
 * Butter Knife binding for StopServiceActivity: the constructor finds R.id.coment as a TextView
 * and assigns it to the target's coment field, and it throws if the view is missing or has the
 * wrong type.
 */
package com.pritalia.app.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;

/**
 * Binds the notice text of StopServiceActivity by id.
 */
public class StopServiceActivity_ViewBinding<T extends StopServiceActivity> implements Unbinder {
  protected T target;

  public StopServiceActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.coment = Utils.findRequiredViewAsType(source, R.id.coment, "field 'coment'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.coment = null;

    this.target = null;
  }
}
