/*
 * Injects ChoiceActivity's two text views from the given root view and later clears them. The
 * constructor looks each view up by id, and unbind nulls the fields and then the target, so a
 * second unbind fails.
 */
package com.pritalia.app.ui.view.checkSupervise;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;

public class ChoiceActivity_ViewBinding<T extends ChoiceActivity> implements Unbinder {
  protected T target;

  public ChoiceActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.department = Utils.findRequiredViewAsType(source, R.id.text_department, "field 'department'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.text_company, "field 'company'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.department = null;
    target.company = null;

    this.target = null;
  }
}
