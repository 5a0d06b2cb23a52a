/*
 * Binds the login screen's views from a source view into fields of a NewLoginActivity, and clears
 * them again on unbind. The constructor looks up each view id and stores it in the target's field,
 * and unbind nulls those same fields. The two lists must stay in step, so a field added to one
 * method needs adding to the other.
 */
package com.pritalia.app.ui.view.Academy;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;

public class NewLoginActivity_ViewBinding<T extends NewLoginActivity> implements Unbinder {
  protected T target;

  public NewLoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted field name is what the error message reports.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    target.cbLine1 = Utils.findRequiredViewAsType(source, R.id.cbLine1, "field 'cbLine1'", CheckBox.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    target.cbLine2 = Utils.findRequiredViewAsType(source, R.id.cbLine2, "field 'cbLine2'", CheckBox.class);
    target.tvphone = Utils.findRequiredViewAsType(source, R.id.tvphone, "field 'tvphone'", TextView.class);
    target.tvworknumber = Utils.findRequiredViewAsType(source, R.id.tvworknumber, "field 'tvworknumber'", TextView.class);
    // cbLine11 and cbLine22 are fetched with findRequiredView, so they are stored as plain View
    // with no class check.
    target.cbLine11 = Utils.findRequiredView(source, R.id.cbLine11, "field 'cbLine11'");
    target.cbLine22 = Utils.findRequiredView(source, R.id.cbLine22, "field 'cbLine22'");
    target.cbRemPwd = Utils.findRequiredViewAsType(source, R.id.check_rem_pwd, "field 'cbRemPwd'", CheckBox.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    target.tvForgetPwd = Utils.findRequiredViewAsType(source, R.id.tvForgetPwd, "field 'tvForgetPwd'", TextView.class);
    target.select_pewstyle = Utils.findRequiredViewAsType(source, R.id.select_pewstyle, "field 'select_pewstyle'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etAccount = null;
    target.cbLine1 = null;
    target.etPwd = null;
    target.cbLine2 = null;
    target.tvphone = null;
    target.tvworknumber = null;
    target.cbLine11 = null;
    target.cbLine22 = null;
    target.cbRemPwd = null;
    target.tvLogin = null;
    target.tvForgetPwd = null;
    target.select_pewstyle = null;

    this.target = null;
  }
}
