/*
 * Connects the points-giveaway screen to its layout by looking up twenty views under a root view
 * and storing them in the target activity's fields. It also releases them again. The constructor
 * must complete before the activity uses any of these fields, and unbind nulls each of them and
 * then drops the target.
 */
package com.pritalia.app.ui.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;

public class PointGiveawayActivity_ViewBinding<T extends PointGiveawayActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup is a Required one, so a missing id, or a view whose type does not match the
   * requested class, throws an exception naming the field at bind time instead of leaving a null
   * field.
   */
  public PointGiveawayActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.ivAddressBook = Utils.findRequiredViewAsType(source, R.id.iv_address_book, "field 'ivAddressBook'", ImageView.class);
    // This field is looked up as a TextView, so any view of that type or a subclass with this id
    // satisfies the cast.
    target.editWdMiaoshu = Utils.findRequiredViewAsType(source, R.id.edit_wd_miaoshu, "field 'editWdMiaoshu'", TextView.class);
    target.edit_user_name = Utils.findRequiredViewAsType(source, R.id.edit_user_name, "field 'edit_user_name'", EditText.class);
    target.tv_user_info = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tv_user_info'", TextView.class);
    target.tv_rule1 = Utils.findRequiredViewAsType(source, R.id.tv_rule1, "field 'tv_rule1'", TextView.class);
    target.tv_rule2 = Utils.findRequiredViewAsType(source, R.id.tv_rule2, "field 'tv_rule2'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_listView, "field 'listView'", ListView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.tv_give_away_immediately = Utils.findRequiredViewAsType(source, R.id.tv_give_away_immediately, "field 'tv_give_away_immediately'", TextView.class);
    target.et_count = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'et_count'", EditText.class);
    // These two ids are fetched as plain View with no cast, so they can be any view type in the
    // layout.
    target.view_item = Utils.findRequiredView(source, R.id.view_item, "field 'view_item'");
    target.view_item1 = Utils.findRequiredView(source, R.id.view_item1, "field 'view_item1'");
    target.ll_more_integral = Utils.findRequiredViewAsType(source, R.id.ll_more_integral, "field 'll_more_integral'", LinearLayout.class);
    target.ll_more_integral_input = Utils.findRequiredViewAsType(source, R.id.ll_more_integral_input, "field 'll_more_integral_input'", LinearLayout.class);
    target.tv_more_integral = Utils.findRequiredViewAsType(source, R.id.tv_more_integral, "field 'tv_more_integral'", TextView.class);
    target.tv_gift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'tv_gift'", TextView.class);
    target.tv_background = Utils.findRequiredViewAsType(source, R.id.tv_background, "field 'tv_background'", TextView.class);
    target.ll_roll_call = Utils.findRequiredViewAsType(source, R.id.ll_roll_call, "field 'll_roll_call'", LinearLayout.class);
    target.ll_points = Utils.findRequiredViewAsType(source, R.id.ll_points, "field 'll_points'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so any later call throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvList = null;
    target.ivAddressBook = null;
    target.editWdMiaoshu = null;
    target.edit_user_name = null;
    target.tv_user_info = null;
    target.tv_rule1 = null;
    target.tv_rule2 = null;
    target.listView = null;
    target.iv_delete = null;
    target.tv_give_away_immediately = null;
    target.et_count = null;
    target.view_item = null;
    target.view_item1 = null;
    target.ll_more_integral = null;
    target.ll_more_integral_input = null;
    target.tv_more_integral = null;
    target.tv_gift = null;
    target.tv_background = null;
    target.ll_roll_call = null;
    target.ll_points = null;

    // Releasing the target reference lets the activity be collected after unbinding and marks the
    // binding as cleared for the check above.
    this.target = null;
  }
}
