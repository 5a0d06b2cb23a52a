/*
 * Binds the workbench fragment's six views, two empty-state containers and four grids, onto its
 * fields, and clears them on unbind. A second unbind call throws, because the target reference is
 * cleared the first time.
 */
package com.pritalia.app.ui.view.Academy;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;
import com.pritalia.app.widget.MyGridView;

public class WorkbenchFragment_ViewBinding<T extends WorkbenchFragment> implements Unbinder {
  protected T target;

  /**
   * Finds each view by id under source and writes it into the fragment's package-visible fields.
   * The quoted field name appears in the exception ButterKnife raises if a view is missing or of
   * another type.
   */
  public WorkbenchFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.expenditurenodata = Utils.findRequiredViewAsType(source, R.id.expenditurenodata, "field 'expenditurenodata'", LinearLayout.class);
    target.incomenodata = Utils.findRequiredViewAsType(source, R.id.incomenodata, "field 'incomenodata'", LinearLayout.class);
    target.gradview = Utils.findRequiredViewAsType(source, R.id.gradview, "field 'gradview'", MyGridView.class);
    target.mappgradview = Utils.findRequiredViewAsType(source, R.id.mappgradview, "field 'mappgradview'", MyGridView.class);
    target.expendituregradview = Utils.findRequiredViewAsType(source, R.id.expendituregradview, "field 'expendituregradview'", MyGridView.class);
    target.incomegradview = Utils.findRequiredViewAsType(source, R.id.incomegradview, "field 'incomegradview'", MyGridView.class);
  }

  @Override
  public void unbind() {
    // Takes a local copy so the already-cleared check and the field nulling use the same
    // reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.expenditurenodata = null;
    target.incomenodata = null;
    target.gradview = null;
    target.mappgradview = null;
    target.expendituregradview = null;
    target.incomegradview = null;

    // Dropping the target is what makes a repeated unbind fail at the check above.
    this.target = null;
  }
}
