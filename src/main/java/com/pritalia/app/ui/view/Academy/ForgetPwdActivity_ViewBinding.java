/*
 * Binds seven ForgetPwdActivity fields by id: three EditText inputs plus et_newpwd, the
 * image_dentifyingcode ImageView, and the tvValidate and tvsure text views. Each lookup throws if
 * the id is missing or the view has another type, naming the field. unbind nulls all seven fields
 * and then the target, so calling it twice throws IllegalStateException.
 */
package com.pritalia.app.ui.view.Academy;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;

public class ForgetPwdActivity_ViewBinding<T extends ForgetPwdActivity> implements Unbinder {
  protected T target;

  public ForgetPwdActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    target.et_picturecode = Utils.findRequiredViewAsType(source, R.id.et_picturecode, "field 'et_picturecode'", EditText.class);
    target.image_dentifyingcode = Utils.findRequiredViewAsType(source, R.id.image_dentifyingcode, "field 'image_dentifyingcode'", ImageView.class);
    target.et_messagecode = Utils.findRequiredViewAsType(source, R.id.et_messagecode, "field 'et_messagecode'", EditText.class);
    target.tvValidate = Utils.findRequiredViewAsType(source, R.id.tvValidate, "field 'tvValidate'", TextView.class);
    target.et_newpwd = Utils.findRequiredViewAsType(source, R.id.et_newpwd, "field 'et_newpwd'", EditText.class);
    target.tvsure = Utils.findRequiredViewAsType(source, R.id.tvsure, "field 'tvsure'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so this check rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etAccount = null;
    target.et_picturecode = null;
    target.image_dentifyingcode = null;
    target.et_messagecode = null;
    target.tvValidate = null;
    target.et_newpwd = null;
    target.tvsure = null;

    this.target = null;
  }
}
