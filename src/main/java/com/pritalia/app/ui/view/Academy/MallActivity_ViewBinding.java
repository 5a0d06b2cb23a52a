/*
 * Uses Butterknife to bind the tabbed pager, the search bar, a menu icon and several text links of
 * a MallActivity by id; unbind nulls all eight fields and then the target. The constructor needs
 * the inflated content view, because a missing id or a wrong class stops the binding at once.
 */
package com.pritalia.app.ui.view.Academy;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;

/**
 * Binds the views of MallActivity by id; each id must be in the inflated layout with the given type.
 */
public class MallActivity_ViewBinding<T extends MallActivity> implements Unbinder {
  protected T target;

  public MallActivity_ViewBinding(T target, View source) {
    this.target = target;

    // ViewPager and TabLayout come from the support libraries, so the layout must use those
    // classes, not the AndroidX ones.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // edit_topsearch is bound as a RelativeLayout, not as a text field, so only the container is
    // reachable through this field.
    target.edit_topsearch = Utils.findRequiredViewAsType(source, R.id.edit_topsearch, "field 'edit_topsearch'", RelativeLayout.class);
    target.tv_mallinfo = Utils.findRequiredViewAsType(source, R.id.tv_mallinfo, "field 'tv_mallinfo'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.xiaohaojifen = Utils.findRequiredViewAsType(source, R.id.xiaohaojifen, "field 'xiaohaojifen'", TextView.class);
    // The quoted description only names the field in the failure message raised when the lookup
    // fails.
    target.tv_pointsRedemptionRecords = Utils.findRequiredViewAsType(source, R.id.tv_pointsRedemptionRecords, "field 'tv_pointsRedemptionRecords'", TextView.class);
    target.im_menu = Utils.findRequiredViewAsType(source, R.id.im_menu, "field 'im_menu'", ImageView.class);
    target.tv_point_giveaway = Utils.findRequiredViewAsType(source, R.id.tv_point_giveaway, "field 'tv_point_giveaway'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws if unbind already ran, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field set in the constructor is cleared here; a new binding needs a matching null line.
    target.viewPager = null;
    target.edit_topsearch = null;
    target.tv_mallinfo = null;
    target.tabLayout = null;
    target.xiaohaojifen = null;
    target.tv_pointsRedemptionRecords = null;
    target.im_menu = null;
    target.tv_point_giveaway = null;

    this.target = null;
  }
}
