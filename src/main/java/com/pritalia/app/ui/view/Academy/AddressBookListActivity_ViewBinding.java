/*
 * Butter Knife binding for AddressBookListActivity: four views are looked up by id in source and
 * written to the activity's fields; unbind clears them and then drops target.
 */
package com.pritalia.app.ui.view.Academy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;

/**
 * Binds the views of AddressBookListActivity by id.
 */
public class AddressBookListActivity_ViewBinding<T extends AddressBookListActivity> implements Unbinder {
  protected T target;

  public AddressBookListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_break = Utils.findRequiredViewAsType(source, R.id.iv_break, "field 'iv_break'", ImageView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.iv_flage = Utils.findRequiredViewAsType(source, R.id.iv_flage, "field 'iv_flage'", ImageView.class);
    // relativeLayout is checked as a LinearLayout; a view of any other type there makes the lookup
    // throw.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, as target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_break = null;
    target.iv_right = null;
    target.iv_flage = null;
    target.relativeLayout = null;

    this.target = null;
  }
}
