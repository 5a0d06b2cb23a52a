/*
 * Binds FkDataActivity's seventeen view fields to views found by id under the given root. Thirteen
 * are TextViews, including the confirm view. The three mileage fields and the remarks field are
 * EditTexts, so the layout must declare those ids with editable views. unbind reverses the binding
 * by nulling every field and then the target, which makes a repeated unbind throw.
 */
package com.pritalia.app.ui.view.sendcar;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;

public class FkDataActivity_ViewBinding<T extends FkDataActivity> implements Unbinder {
  protected T target;

  /**
   * target is kept so unbind can reach the same activity. source must already hold the inflated
   * layout, since each lookup below is required and throws IllegalStateException when its id is
   * missing.
   */
  public FkDataActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.text_fk_partment = Utils.findRequiredViewAsType(source, R.id.text_fk_partment, "field 'text_fk_partment'", TextView.class);
    target.text_fk_username = Utils.findRequiredViewAsType(source, R.id.text_fk_username, "field 'text_fk_username'", TextView.class);
    target.text_fk_user = Utils.findRequiredViewAsType(source, R.id.text_fk_user, "field 'text_fk_user'", TextView.class);
    target.text_fk_userphone = Utils.findRequiredViewAsType(source, R.id.text_fk_userphone, "field 'text_fk_userphone'", TextView.class);
    target.text_fk_satrt = Utils.findRequiredViewAsType(source, R.id.text_fk_satrt, "field 'text_fk_satrt'", TextView.class);
    target.text_fk_end = Utils.findRequiredViewAsType(source, R.id.text_fk_end, "field 'text_fk_end'", TextView.class);
    target.text_fk_statttime = Utils.findRequiredViewAsType(source, R.id.text_fk_statttime, "field 'text_fk_statttime'", TextView.class);
    target.text_fk_endtime = Utils.findRequiredViewAsType(source, R.id.text_fk_endtime, "field 'text_fk_endtime'", TextView.class);
    target.text_fk_drivemUser = Utils.findRequiredViewAsType(source, R.id.text_fk_drivemUser, "field 'text_fk_drivemUser'", TextView.class);
    target.text_fk_drivemPhone = Utils.findRequiredViewAsType(source, R.id.text_fk_drivemPhone, "field 'text_fk_drivemPhone'", TextView.class);
    target.text_fk_number = Utils.findRequiredViewAsType(source, R.id.text_fk_number, "field 'text_fk_number'", TextView.class);
    target.text_fk_tiem = Utils.findRequiredViewAsType(source, R.id.text_fk_tiem, "field 'text_fk_tiem'", TextView.class);
    // Typed as EditText, so findRequiredViewAsType throws if the layout puts a plain TextView
    // under this id; SendaCarinfoActivity_ViewBinding binds the same id as a TextView.
    target.text_fk_startmileage = Utils.findRequiredViewAsType(source, R.id.text_fk_startmileage, "field 'text_fk_startmileage'", EditText.class);
    target.text_fk_endmileage = Utils.findRequiredViewAsType(source, R.id.text_fk_endmileage, "field 'text_fk_endmileage'", EditText.class);
    target.text_fk_mileage = Utils.findRequiredViewAsType(source, R.id.text_fk_mileage, "field 'text_fk_mileage'", EditText.class);
    target.edit_fk_remarks = Utils.findRequiredViewAsType(source, R.id.edit_fk_remarks, "field 'edit_fk_remarks'", EditText.class);
    target.text_sure = Utils.findRequiredViewAsType(source, R.id.text_sure, "field 'text_sure'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind. The target reference is cleared at the end, so a repeat call
    // lands here and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text_fk_partment = null;
    target.text_fk_username = null;
    target.text_fk_user = null;
    target.text_fk_userphone = null;
    target.text_fk_satrt = null;
    target.text_fk_end = null;
    target.text_fk_statttime = null;
    target.text_fk_endtime = null;
    target.text_fk_drivemUser = null;
    target.text_fk_drivemPhone = null;
    target.text_fk_number = null;
    target.text_fk_tiem = null;
    target.text_fk_startmileage = null;
    target.text_fk_endmileage = null;
    target.text_fk_mileage = null;
    target.edit_fk_remarks = null;
    target.text_sure = null;

    this.target = null;
  }
}
