/*
 * Connects fourteen AddMapLoctionActivity fields to views found by id in a root view: five
 * EditTexts, five TextViews, three ImageViews and one LinearLayout. The constructor assigns each
 * field from source. unbind sets the same fields back to null and then clears its own target,
 * after which a further unbind throws.
 */
package com.pritalia.app.ui.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;

public class AddMapLoctionActivity_ViewBinding<T extends AddMapLoctionActivity> implements Unbinder {
  protected T target;

  /**
   * Every id below must resolve under source to a view of the named class. A missing or mistyped
   * one aborts binding with an error naming the field, and the fields assigned before it stay set.
   */
  public AddMapLoctionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.iput_cityname = Utils.findRequiredViewAsType(source, R.id.iput_cityname, "field 'iput_cityname'", TextView.class);
    target.iput_countyname = Utils.findRequiredViewAsType(source, R.id.iput_countyname, "field 'iput_countyname'", TextView.class);
    target.loction_name = Utils.findRequiredViewAsType(source, R.id.loction_name, "field 'loction_name'", EditText.class);
    target.phene_number = Utils.findRequiredViewAsType(source, R.id.phene_number, "field 'phene_number'", EditText.class);
    target.lat_id = Utils.findRequiredViewAsType(source, R.id.lat_id, "field 'lat_id'", EditText.class);
    target.lng_id = Utils.findRequiredViewAsType(source, R.id.lng_id, "field 'lng_id'", EditText.class);
    target.sure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'sure'", TextView.class);
    target.image_citylist = Utils.findRequiredViewAsType(source, R.id.image_citylist, "field 'image_citylist'", ImageView.class);
    target.image_countylist = Utils.findRequiredViewAsType(source, R.id.image_countylist, "field 'image_countylist'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.ll_map_type = Utils.findRequiredViewAsType(source, R.id.ll_map_type, "field 'll_map_type'", LinearLayout.class);
    target.image_add_image = Utils.findRequiredViewAsType(source, R.id.image_add_image, "field 'image_add_image'", ImageView.class);
    target.edit_describe = Utils.findRequiredViewAsType(source, R.id.edit_describe, "field 'edit_describe'", EditText.class);
    target.tv_dadian = Utils.findRequiredViewAsType(source, R.id.tv_dadian, "field 'tv_dadian'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks a binding that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iput_cityname = null;
    target.iput_countyname = null;
    target.loction_name = null;
    target.phene_number = null;
    target.lat_id = null;
    target.lng_id = null;
    target.sure = null;
    target.image_citylist = null;
    target.image_countylist = null;
    target.tvEmpty = null;
    target.ll_map_type = null;
    target.image_add_image = null;
    target.edit_describe = null;
    target.tv_dadian = null;

    this.target = null;
  }
}
