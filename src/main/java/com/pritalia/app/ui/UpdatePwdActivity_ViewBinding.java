/*
 * Binds UpdatePwdActivity's three password fields and three checkboxes, and routes taps on the
 * save view to its onClick. unbind clears the six fields, detaches the save listener and drops the
 * target, so it runs once after construction.
 */
package com.pritalia.app.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritalia.app.R;

public class UpdatePwdActivity_ViewBinding<T extends UpdatePwdActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener, because the save view is not stored on the
   * activity.
   */
  private View tvSaveView;

  public UpdatePwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.etCurrentPwd = Utils.findRequiredViewAsType(source, R.id.etCurrentPwd, "field 'etCurrentPwd'", EditText.class);
    target.cbIsVisable = Utils.findRequiredViewAsType(source, R.id.cbIsVisable, "field 'cbIsVisable'", CheckBox.class);
    target.etNewPww = Utils.findRequiredViewAsType(source, R.id.etNewPww, "field 'etNewPww'", EditText.class);
    target.isVisiable2 = Utils.findRequiredViewAsType(source, R.id.isVisiable2, "field 'isVisiable2'", CheckBox.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    target.cbIsVisable3 = Utils.findRequiredViewAsType(source, R.id.cbIsVisable3, "field 'cbIsVisable3'", CheckBox.class);
    View view = Utils.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    tvSaveView = view;
    // DebouncingOnClickListener ignores clicks until a re-enable posted to the main thread runs,
    // so a quick double tap calls target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etCurrentPwd = null;
    target.cbIsVisable = null;
    target.etNewPww = null;
    target.isVisiable2 = null;
    target.etPwd = null;
    target.cbIsVisable3 = null;

    // Removing the listener releases the anonymous listener's hold on the target activity.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;

    this.target = null;
  }
}
