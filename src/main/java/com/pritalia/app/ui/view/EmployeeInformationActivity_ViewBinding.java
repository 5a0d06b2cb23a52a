/*
 * Sets the activity's list, empty-image layout, loading GIF view and search box from the inflated
 * view when constructed, and clears them all on unbind.
 */
package com.pritalia.app.ui.view;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import com.pritalia.app.widget.XListView;
import pl.droidsonroids.gif.GifImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;

/**
 * Binds the views of EmployeeInformationActivity by id.
 */
public class EmployeeInformationActivity_ViewBinding<T extends EmployeeInformationActivity> implements Unbinder {
  protected T target;

  public EmployeeInformationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view type differs from the field's.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", XListView.class);
    target.rl_no_image = Utils.findRequiredViewAsType(source, R.id.rl_no_image, "field 'rl_no_image'", RelativeLayout.class);
    // GifImageView comes from the android-gif-drawable library, so the layout's view must be of
    // that type.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", GifImageView.class);
    target.edit_topsearch = Utils.findRequiredViewAsType(source, R.id.edit_topsearch, "field 'edit_topsearch'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.rl_no_image = null;
    target.loading = null;
    target.edit_topsearch = null;

    this.target = null;
  }
}
