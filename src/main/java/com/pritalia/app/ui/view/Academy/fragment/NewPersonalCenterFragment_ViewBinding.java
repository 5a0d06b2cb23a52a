/*
 * Connects a personal-center fragment to its layout by finding ten views by id in the source view
 * and storing each one, cast to its type, in the matching target field. Every view is required:
 * Butter Knife's findRequiredViewAsType fails, naming the field in its message, if a view is
 * absent or has the wrong type. unbind clears all ten fields and then the target reference itself.
 * Calling unbind again throws, because the cleared target marks the bindings as gone.
 */
package com.pritalia.app.ui.view.Academy.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;
import com.pritalia.app.widget.CircleImageView;

public class NewPersonalCenterFragment_ViewBinding<T extends NewPersonalCenterFragment> implements Unbinder {
  /**
   * Kept until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  public NewPersonalCenterFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name appears in the error message when this view cannot be found or cast.
    target.rl_setting = Utils.findRequiredViewAsType(source, R.id.rl_setting, "field 'rl_setting'", RelativeLayout.class);
    target.rl_Feedback = Utils.findRequiredViewAsType(source, R.id.rl_Feedback, "field 'rl_Feedback'", RelativeLayout.class);
    target.rl_mlearn = Utils.findRequiredViewAsType(source, R.id.rl_mlearn, "field 'rl_mlearn'", RelativeLayout.class);
    target.rl_address_book = Utils.findRequiredViewAsType(source, R.id.rl_address_book, "field 'rl_address_book'", RelativeLayout.class);
    target.tvUsernum = Utils.findRequiredViewAsType(source, R.id.tvUsernum, "field 'tvUsernum'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", CircleImageView.class);
    target.rl_addfacback = Utils.findRequiredViewAsType(source, R.id.rl_addfacback, "field 'rl_addfacback'", RelativeLayout.class);
    target.rl_personal = Utils.findRequiredViewAsType(source, R.id.rl_personal, "field 'rl_personal'", RelativeLayout.class);
    target.llUseInfo = Utils.findRequiredViewAsType(source, R.id.llUseInfo, "field 'llUseInfo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_setting = null;
    target.rl_Feedback = null;
    target.rl_mlearn = null;
    target.rl_address_book = null;
    target.tvUsernum = null;
    target.tvUserName = null;
    target.ivImg = null;
    target.rl_addfacback = null;
    target.rl_personal = null;
    target.llUseInfo = null;

    // Drops the reference so this binder no longer keeps the fragment alive.
    this.target = null;
  }
}
