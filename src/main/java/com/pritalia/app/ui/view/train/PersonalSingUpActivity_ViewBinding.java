/*
 * Ties the widget fields of a PersonalSingUpActivity to the views of its sign-up layout and later
 * releases them. The constructor looks up each view in source by resource id and writes it
 * straight into the target's fields. unbind nulls the same fields and drops the target. The order
 * is construct, then unbind once: a second unbind throws IllegalStateException.
 */
package com.pritalia.app.ui.view.train;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;

public class PersonalSingUpActivity_ViewBinding<T extends PersonalSingUpActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind. Null is the marker unbind tests to detect bindings
   * that were already cleared.
   */
  protected T target;

  public PersonalSingUpActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source holds no view with this id or the view is not of the
    // given class. The quoted text names the field in that error.
    target.et_train_persong_name = Utils.findRequiredViewAsType(source, R.id.et_train_persong_name, "field 'et_train_persong_name'", EditText.class);
    // Bound as a CheckBox, so the layout must use a CheckBox (or subclass) at this id.
    target.image_train_sex = Utils.findRequiredViewAsType(source, R.id.image_train_sex, "field 'image_train_sex'", CheckBox.class);
    target.et_train_ID_number = Utils.findRequiredViewAsType(source, R.id.et_train_ID_number, "field 'et_train_ID_number'", EditText.class);
    target.et_train_phane = Utils.findRequiredViewAsType(source, R.id.et_train_phane, "field 'et_train_phane'", EditText.class);
    // Record, properties and training type are cast to TextView while most neighbours are
    // EditText. Changing the widget in the layout means changing the class here too.
    target.et_train_record = Utils.findRequiredViewAsType(source, R.id.et_train_record, "field 'et_train_record'", TextView.class);
    target.et_train_major = Utils.findRequiredViewAsType(source, R.id.et_train_major, "field 'et_train_major'", EditText.class);
    target.et_train_company = Utils.findRequiredViewAsType(source, R.id.et_train_company, "field 'et_train_company'", EditText.class);
    target.et_train_properties = Utils.findRequiredViewAsType(source, R.id.et_train_properties, "field 'et_train_properties'", TextView.class);
    target.et_train_department = Utils.findRequiredViewAsType(source, R.id.et_train_department, "field 'et_train_department'", EditText.class);
    target.et_train_job = Utils.findRequiredViewAsType(source, R.id.et_train_job, "field 'et_train_job'", EditText.class);
    target.et_train_qq = Utils.findRequiredViewAsType(source, R.id.et_train_qq, "field 'et_train_qq'", EditText.class);
    target.et_train_traintype = Utils.findRequiredViewAsType(source, R.id.et_train_traintype, "field 'et_train_traintype'", TextView.class);
    target.image_singup = Utils.findRequiredViewAsType(source, R.id.image_singup, "field 'image_singup'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Makes unbind single-use, so a repeated call fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field set in the constructor is cleared here, so the activity no longer holds the
    // views. A field added above must also be nulled below.
    target.et_train_persong_name = null;
    target.image_train_sex = null;
    target.et_train_ID_number = null;
    target.et_train_phane = null;
    target.et_train_record = null;
    target.et_train_major = null;
    target.et_train_company = null;
    target.et_train_properties = null;
    target.et_train_department = null;
    target.et_train_job = null;
    target.et_train_qq = null;
    target.et_train_traintype = null;
    target.image_singup = null;

    // Clearing the reference arms the guard above for any later call.
    this.target = null;
  }
}
