/*
 * Binds the views of the NewPersonCentersActivity screen into its fields and releases them on
 * unbind, holding one reference to the activity between the two calls. It covers the same fourteen
 * ids as the first fourteen in the person-center binding, without the signature views, so this
 * activity's layout needs only these. The constructor and unbind must list the same fields.
 */
package com.pritalia.app.ui.view.Academy;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;
import com.pritalia.app.widget.CircleImageView;

public class NewPersonCentersActivity_ViewBinding<T extends NewPersonCentersActivity> implements Unbinder {
  protected T target;

  public NewPersonCentersActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every id here is required: a layout that lacks one, or holds it as another class, makes the
    // constructor throw.
    target.tvphone = Utils.findRequiredViewAsType(source, R.id.tvphone, "field 'tvphone'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    target.tvWorkNum = Utils.findRequiredViewAsType(source, R.id.tvWorkNum, "field 'tvWorkNum'", TextView.class);
    target.llemail = Utils.findRequiredViewAsType(source, R.id.llemail, "field 'llemail'", LinearLayout.class);
    target.tvemael = Utils.findRequiredViewAsType(source, R.id.tvemael, "field 'tvemael'", TextView.class);
    target.llpwd = Utils.findRequiredViewAsType(source, R.id.llpwd, "field 'llpwd'", LinearLayout.class);
    target.tvpwd = Utils.findRequiredViewAsType(source, R.id.tvpwd, "field 'tvpwd'", TextView.class);
    target.llUserStar = Utils.findRequiredViewAsType(source, R.id.llUserStar, "field 'llUserStar'", LinearLayout.class);
    target.llNickName = Utils.findRequiredViewAsType(source, R.id.llNickName, "field 'llNickName'", LinearLayout.class);
    target.llWorkNum = Utils.findRequiredViewAsType(source, R.id.llWorkNum, "field 'llWorkNum'", LinearLayout.class);
    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    target.tv_done = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tv_done'", TextView.class);
    // ivStavr must be the app's CircleImageView; the type check rejects any other view class with
    // that id.
    target.ivStavr = Utils.findRequiredViewAsType(source, R.id.ivStavr, "field 'ivStavr'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind after it has already run throws, because target was set to null at the end of
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvphone = null;
    target.tvUserName = null;
    target.tvCompany = null;
    target.tvWorkNum = null;
    target.llemail = null;
    target.tvemael = null;
    target.llpwd = null;
    target.tvpwd = null;
    target.llUserStar = null;
    target.llNickName = null;
    target.llWorkNum = null;
    target.ll_phone = null;
    target.tv_done = null;
    target.ivStavr = null;

    this.target = null;
  }
}
