/*
 * Attaches the person-center screen's text views, row layouts and image views to fields of a
 * NewPersonCenterActivity, and detaches them on unbind. The constructor fills every field from
 * source by id. Unbind clears the same set and then drops its own reference to the activity. The
 * field list in both methods has to match, or a field left set would keep holding its view after
 * unbind.
 */
package com.pritalia.app.ui.view.Academy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;
import com.pritalia.app.widget.CircleImageView;
import com.pritalia.app.widget.SemicircleImageView;

public class NewPersonCenterActivity_ViewBinding<T extends NewPersonCenterActivity> implements Unbinder {
  protected T target;

  public NewPersonCenterActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run in order, and the first missing id or wrong view class throws; fields before it
    // are already assigned and fields after it stay unset.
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
    // ivStavr and image_signature are checked against the app's own CircleImageView and
    // SemicircleImageView classes, so the layout must declare those types at these ids, not a
    // plain ImageView.
    target.ivStavr = Utils.findRequiredViewAsType(source, R.id.ivStavr, "field 'ivStavr'", CircleImageView.class);
    target.image_signature = Utils.findRequiredViewAsType(source, R.id.image_signature, "field 'image_signature'", SemicircleImageView.class);
    target.ll_signature = Utils.findRequiredViewAsType(source, R.id.ll_signature, "field 'll_signature'", LinearLayout.class);
    target.iv_signature = Utils.findRequiredViewAsType(source, R.id.iv_signature, "field 'iv_signature'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is the binding's only state; once unbind has nulled it, a repeat call throws
    // instead of doing nothing.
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
    target.image_signature = null;
    target.ll_signature = null;
    target.iv_signature = null;

    this.target = null;
  }
}
