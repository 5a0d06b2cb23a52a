/*
 * Uses Butterknife to bind the search box, the cancel and clear controls, the result list and the
 * empty-result layout of a MallSearchActivity by id; unbind nulls the six fields once.
 */
package com.pritalia.app.ui.view.Academy;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.pritalia.app.widget.ClearEditText;
import com.pritalia.app.widget.XListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;

/**
 * Binds the views of MallSearchActivity by id; each id must be in the inflated layout with the given type.
 */
public class MallSearchActivity_ViewBinding<T extends MallSearchActivity> implements Unbinder {
  protected T target;

  public MallSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rl_nogoods = Utils.findRequiredViewAsType(source, R.id.rl_nogoods, "field 'rl_nogoods'", RelativeLayout.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    // The field cancel is bound to the view with id img_nearby_clear, so renaming either the id or
    // the field must keep this pairing.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.img_nearby_clear, "field 'cancel'", ImageView.class);
    // The search box must be a ClearEditText; any other class fails the lookup.
    target.edit_topsearch = Utils.findRequiredViewAsType(source, R.id.edit_topsearch, "field 'edit_topsearch'", ClearEditText.class);
    target.tv_duihua = Utils.findRequiredViewAsType(source, R.id.tv_duihua, "field 'tv_duihua'", TextView.class);
    // listView reads id mall_listview, not listView, unlike the similar bindings in this package.
    target.listView = Utils.findRequiredViewAsType(source, R.id.mall_listview, "field 'listView'", XListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_nogoods = null;
    target.tv_cancel = null;
    target.cancel = null;
    target.edit_topsearch = null;
    target.tv_duihua = null;
    target.listView = null;

    this.target = null;
  }
}
