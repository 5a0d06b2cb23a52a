/*
 * Assigns five views from the inflated layout to a ScanCodeLoginActivity's fields through
 * Butterknife lookups, and unbind sets those fields back to null. No listeners are attached, so
 * unbind has nothing to detach, and a second call throws.
 */
package com.pritalia.app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;

public class ScanCodeLoginActivity_ViewBinding<T extends ScanCodeLoginActivity> implements Unbinder {
  protected T target;

  public ScanCodeLoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, so the layout must provide
    // all five views.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.relativeLayout_err = Utils.findRequiredViewAsType(source, R.id.relativeLayout_err, "field 'relativeLayout_err'", RelativeLayout.class);
    target.relativeLayoutlning = Utils.findRequiredViewAsType(source, R.id.relativeLayoutlning, "field 'relativeLayoutlning'", RelativeLayout.class);
    target.text_sure = Utils.findRequiredViewAsType(source, R.id.text_sure, "field 'text_sure'", TextView.class);
    target.text_quxiao = Utils.findRequiredViewAsType(source, R.id.text_quxiao, "field 'text_quxiao'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.relativeLayout = null;
    target.relativeLayout_err = null;
    target.relativeLayoutlning = null;
    target.text_sure = null;
    target.text_quxiao = null;

    // Clearing target is what lets the null check above reject a repeated unbind.
    this.target = null;
  }
}
