/*
 * Connects the map screen to its layout by looking up eight views under a root view and storing
 * them in the target activity's fields. It also releases them again. The constructor must run
 * before the activity touches those fields, and unbind clears them once the views are no longer
 * needed.
 */
package com.pritalia.app.ui.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;
import com.pritalia.app.widget.MyLearnLayout;

public class MapNewActivity_ViewBinding<T extends MapNewActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup uses the resource id under source and casts to the field's type. The Required
   * lookup fails with an exception naming the field when the id is absent or the view has another
   * type, so a layout change surfaces here rather than as a later null.
   */
  public MapNewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.wView_map, "field 'webview'", WebView.class);
    target.layout_maps = Utils.findRequiredViewAsType(source, R.id.layout_maps, "field 'layout_maps'", MyLearnLayout.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", RelativeLayout.class);
    target.explist = Utils.findRequiredViewAsType(source, R.id.ellist_map, "field 'explist'", ExpandableListView.class);
    target.spinner_city = Utils.findRequiredViewAsType(source, R.id.spinner_city, "field 'spinner_city'", Spinner.class);
    target.inputname = Utils.findRequiredViewAsType(source, R.id.image_ipuentname, "field 'inputname'", ImageView.class);
    target.addname = Utils.findRequiredViewAsType(source, R.id.image_add, "field 'addname'", ImageView.class);
    target.imag_up_down = Utils.findRequiredViewAsType(source, R.id.imag_up_down, "field 'imag_up_down'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice is rejected: the first call nulls target, so the second hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webview = null;
    target.layout_maps = null;
    target.ll_view = null;
    target.explist = null;
    target.spinner_city = null;
    target.inputname = null;
    target.addname = null;
    target.imag_up_down = null;

    // Dropping the reference lets the activity and its views be collected, and it arms the
    // double-unbind check above.
    this.target = null;
  }
}
