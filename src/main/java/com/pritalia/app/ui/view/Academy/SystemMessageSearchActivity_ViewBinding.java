/*
 * Uses Butterknife to bind the search field, the list and the empty-result layout of a
 * SystemMessageSearchActivity, and routes clicks on the back image to target.onBackClick. unbind
 * nulls the fields, detaches that click listener and drops the target, so it can run only once.
 */
package com.pritalia.app.ui.view.Academy;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritalia.app.R;
import com.pritalia.app.widget.EditTextWithDel;
import com.pritalia.app.widget.XListView;

/**
 * Binds the views of SystemMessageSearchActivity and its back button by id.
 */
public class SystemMessageSearchActivity_ViewBinding<T extends SystemMessageSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener it installs.
   */
  private View image_backView;

  public SystemMessageSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.edit_topsearch = Utils.findRequiredViewAsType(source, R.id.edit_topsearch, "field 'edit_topsearch'", EditTextWithDel.class);
    // listView is bound to the view with id lv.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv, "field 'listView'", XListView.class);
    target.rl_no_image = Utils.findRequiredViewAsType(source, R.id.rl_no_image, "field 'rl_no_image'", RelativeLayout.class);
    View view = Utils.findRequiredView(source, R.id.image_back, "method 'onBackClick'");
    image_backView = view;
    // DebouncingOnClickListener drops repeated clicks that come in quick succession, so a double
    // tap calls onBackClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edit_topsearch = null;
    target.listView = null;
    target.rl_no_image = null;

    // The listener is removed before the reference is dropped, so the view no longer holds the
    // anonymous listener, which captures target.
    image_backView.setOnClickListener(null);
    image_backView = null;

    this.target = null;
  }
}
