/*
 * Butter Knife binding for PersonalSettingActivity: the constructor finds R.id.listview in source
 * and stores it in the target's listview field, and it throws if that view is missing or is not a
 * ListView; unbind then nulls both references.
 */
package com.pritalia.app.ui.view;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;

/**
 * Binds the views of PersonalSettingActivity by id.
 */
public class PersonalSettingActivity_ViewBinding<T extends PersonalSettingActivity> implements Unbinder {
  protected T target;

  public PersonalSettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;

    this.target = null;
  }
}
