/*
 * Binds the grid and the exam button of StudyListActivity from a source view, and clears both
 * fields in unbind(). Both lookups are required, so a layout missing either id fails in the
 * constructor. A second unbind() throws because the stored target is already null.
 */
package com.pritalia.app.ui.view.Academy;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;
import com.pritalia.app.widget.MyGridView;

public class StudyListActivity_ViewBinding<T extends StudyListActivity> implements Unbinder {
  protected T target;

  public StudyListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.gradview = Utils.findRequiredViewAsType(source, R.id.gradview, "field 'gradview'", MyGridView.class);
    target.text_goto_ans = Utils.findRequiredViewAsType(source, R.id.text_goto_ans, "field 'text_goto_ans'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gradview = null;
    target.text_goto_ans = null;

    this.target = null;
  }
}
