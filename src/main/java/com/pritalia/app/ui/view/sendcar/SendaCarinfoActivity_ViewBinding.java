/*
 * Binds SendaCarinfoActivity's sixteen TextViews and one ImageView to views found by id under the
 * given root view, and clears them in unbind. It reuses many ids bound by
 * FkDataActivity_ViewBinding, but binds every one of them as TextView, the mileage fields
 * included. Since EditText extends TextView, either kind of view in the layout passes the type
 * check. unbind nulls the fields and then the target, so it can run only once.
 */
package com.pritalia.app.ui.view.sendcar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;

public class SendaCarinfoActivity_ViewBinding<T extends SendaCarinfoActivity> implements Unbinder {
  protected T target;

  public SendaCarinfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.text_fk_partment = Utils.findRequiredViewAsType(source, R.id.text_fk_partment, "field 'text_fk_partment'", TextView.class);
    target.text_fk_username = Utils.findRequiredViewAsType(source, R.id.text_fk_username, "field 'text_fk_username'", TextView.class);
    target.text_fk_user = Utils.findRequiredViewAsType(source, R.id.text_fk_user, "field 'text_fk_user'", TextView.class);
    target.text_fk_userphone = Utils.findRequiredViewAsType(source, R.id.text_fk_userphone, "field 'text_fk_userphone'", TextView.class);
    target.text_fk_satrt = Utils.findRequiredViewAsType(source, R.id.text_fk_satrt, "field 'text_fk_satrt'", TextView.class);
    target.text_fk_end = Utils.findRequiredViewAsType(source, R.id.text_fk_end, "field 'text_fk_end'", TextView.class);
    target.text_fk_statttime = Utils.findRequiredViewAsType(source, R.id.text_fk_statttime, "field 'text_fk_statttime'", TextView.class);
    // Uses the id text_fk_entttime, not the text_fk_endtime that FkDataActivity_ViewBinding binds,
    // so each layout must define its own id for this field.
    target.text_fk_entttime = Utils.findRequiredViewAsType(source, R.id.text_fk_entttime, "field 'text_fk_entttime'", TextView.class);
    target.text_fk_drivemUser = Utils.findRequiredViewAsType(source, R.id.text_fk_drivemUser, "field 'text_fk_drivemUser'", TextView.class);
    target.text_fk_drivemPhone = Utils.findRequiredViewAsType(source, R.id.text_fk_drivemPhone, "field 'text_fk_drivemPhone'", TextView.class);
    target.text_fk_number = Utils.findRequiredViewAsType(source, R.id.text_fk_number, "field 'text_fk_number'", TextView.class);
    target.text_fk_tiem = Utils.findRequiredViewAsType(source, R.id.text_fk_tiem, "field 'text_fk_tiem'", TextView.class);
    target.text_fk_startmileage = Utils.findRequiredViewAsType(source, R.id.text_fk_startmileage, "field 'text_fk_startmileage'", TextView.class);
    target.text_fk_endmileage = Utils.findRequiredViewAsType(source, R.id.text_fk_endmileage, "field 'text_fk_endmileage'", TextView.class);
    target.text_fk_mileage = Utils.findRequiredViewAsType(source, R.id.text_fk_mileage, "field 'text_fk_mileage'", TextView.class);
    // The field edit_fk_remarks is filled from the id text_fk_remarks, unlike
    // FkDataActivity_ViewBinding where the id matches the field name; keep both names in step when
    // renaming.
    target.edit_fk_remarks = Utils.findRequiredViewAsType(source, R.id.text_fk_remarks, "field 'edit_fk_remarks'", TextView.class);
    // The only ImageView here; if the layout lacks the image_updata id, construction throws before
    // the binding is usable.
    target.image_updata = Utils.findRequiredViewAsType(source, R.id.image_updata, "field 'image_updata'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeat call, because the last step below sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text_fk_partment = null;
    target.text_fk_username = null;
    target.text_fk_user = null;
    target.text_fk_userphone = null;
    target.text_fk_satrt = null;
    target.text_fk_end = null;
    target.text_fk_statttime = null;
    target.text_fk_entttime = null;
    target.text_fk_drivemUser = null;
    target.text_fk_drivemPhone = null;
    target.text_fk_number = null;
    target.text_fk_tiem = null;
    target.text_fk_startmileage = null;
    target.text_fk_endmileage = null;
    target.text_fk_mileage = null;
    target.edit_fk_remarks = null;
    target.image_updata = null;

    this.target = null;
  }
}
