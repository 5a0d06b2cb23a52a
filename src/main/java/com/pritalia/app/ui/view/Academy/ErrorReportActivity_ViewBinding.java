/*
 * Binds six views of ErrorReportActivity by id into its fields when constructed, and clears them
 * again on unbind. Utils.findRequiredViewAsType throws if a view is missing from the layout or has
 * a different type, and names the field in its message. unbind nulls every bound field and then
 * the target itself.
 */
package com.pritalia.app.ui.view.Academy;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;

/**
 * Generic in T so that subclasses of ErrorReportActivity reuse these same bindings.
 */
public class ErrorReportActivity_ViewBinding<T extends ErrorReportActivity> implements Unbinder {
  protected T target;

  public ErrorReportActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_currentAnswerRightNumber = Utils.findRequiredViewAsType(source, R.id.tv_currentAnswerRightNumber, "field 'tv_currentAnswerRightNumber'", TextView.class);
    target.tv_lastWrongNumber = Utils.findRequiredViewAsType(source, R.id.tv_lastWrongNumber, "field 'tv_lastWrongNumber'", TextView.class);
    target.tv_pass = Utils.findRequiredViewAsType(source, R.id.tv_pass, "field 'tv_pass'", TextView.class);
    target.rl_pass = Utils.findRequiredViewAsType(source, R.id.rl_pass, "field 'rl_pass'", RelativeLayout.class);
    target.tv_answer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tv_answer'", TextView.class);
    target.tv_finish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tv_finish'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end of unbind, a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_currentAnswerRightNumber = null;
    target.tv_lastWrongNumber = null;
    target.tv_pass = null;
    target.rl_pass = null;
    target.tv_answer = null;
    target.tv_finish = null;

    this.target = null;
  }
}
