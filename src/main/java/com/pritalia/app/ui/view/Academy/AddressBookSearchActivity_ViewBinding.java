/*
 * Butter Knife binding for AddressBookSearchActivity: the constructor sets six fields from views
 * found by id in source, each cast to its declared type, and unbind nulls the same six and then
 * target.
 */
package com.pritalia.app.ui.view.Academy;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;

/**
 * Binds the views of AddressBookSearchActivity by id.
 */
public class AddressBookSearchActivity_ViewBinding<T extends AddressBookSearchActivity> implements Unbinder {
  protected T target;

  public AddressBookSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_break = Utils.findRequiredViewAsType(source, R.id.iv_break, "field 'iv_break'", ImageView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    // Must be an EditText in the layout; a plain TextView with this id would make the lookup
    // throw.
    target.edit_topsearch = Utils.findRequiredViewAsType(source, R.id.edit_topsearch, "field 'edit_topsearch'", EditText.class);
    target.rl_no_image = Utils.findRequiredViewAsType(source, R.id.rl_no_image, "field 'rl_no_image'", RelativeLayout.class);
    // Typed as a plain ListView here, so any ListView subclass in the layout also fits.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Thrown on a second call, because the first one ends by clearing target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_break = null;
    target.tv_cancel = null;
    target.edit_topsearch = null;
    target.rl_no_image = null;
    target.listView = null;
    target.tv_tips = null;

    this.target = null;
  }
}
