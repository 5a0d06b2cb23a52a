/*
 * Wires four views of HandlerSearchActivity to its fields by id and clears them again on unbind.
 */
package com.pritalia.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;
import com.pritalia.app.widget.XListView;

/**
 * Binds the views of HandlerSearchActivity by id.
 */
public class HandlerSearchActivity_ViewBinding<T extends HandlerSearchActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws if a view is missing from the layout or has a different type, so
   * a renamed id fails here at bind time.
   */
  public HandlerSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.edit_topsearch = Utils.findRequiredViewAsType(source, R.id.edit_topsearch, "field 'edit_topsearch'", EditText.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", XListView.class);
    target.rl_no_image = Utils.findRequiredViewAsType(source, R.id.rl_no_image, "field 'rl_no_image'", RelativeLayout.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edit_topsearch = null;
    target.listView = null;
    target.rl_no_image = null;
    target.tv_cancel = null;

    // Dropping the target also lets the next unbind detect the repeat call.
    this.target = null;
  }
}
