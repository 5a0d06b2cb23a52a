/*
 * Butter Knife binding for TestActivity: the constructor sets bt_huawei from the source view, and
 * unbind clears it once.
 */
package com.pritalia.app.ui;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;

/**
 * Binds the button of TestActivity by id.
 */
public class TestActivity_ViewBinding<T extends TestActivity> implements Unbinder {
  protected T target;

  public TestActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.bt_huawei = Utils.findRequiredViewAsType(source, R.id.bt_huawei, "field 'bt_huawei'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bt_huawei = null;

    this.target = null;
  }
}
