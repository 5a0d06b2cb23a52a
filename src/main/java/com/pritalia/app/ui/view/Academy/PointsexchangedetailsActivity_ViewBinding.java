/*
 * Binds the thirteen view fields of PointsexchangedetailsActivity to views found by id in the
 * given root, and sets them back to null on unbind. Every lookup goes through
 * Utils.findRequiredViewAsType, which fails at binding time if a view is absent or has the wrong
 * type. Click listeners and adapters are not set here; the activity attaches them after binding.
 */
package com.pritalia.app.ui.view.Academy;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;
import com.pritalia.app.ui.dialog.DownSelectDialogView;
import com.pritalia.app.widget.MyGridView;
import com.pritalia.app.widget.XListView;

public class PointsexchangedetailsActivity_ViewBinding<T extends PointsexchangedetailsActivity> implements Unbinder {
  /**
   * Screen whose fields are filled. It is set to null by unbind, which marks the bindings as
   * cleared.
   */
  protected T target;

  public PointsexchangedetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each id must exist in the layout with the listed class. The quoted field name only appears
    // in the error message when a lookup fails.
    target.gradview = Utils.findRequiredViewAsType(source, R.id.gradview, "field 'gradview'", MyGridView.class);
    target.image_rili = Utils.findRequiredViewAsType(source, R.id.image_rili, "field 'image_rili'", ImageView.class);
    target.dsd_dialog = Utils.findRequiredViewAsType(source, R.id.dsd_dialog, "field 'dsd_dialog'", DownSelectDialogView.class);
    target.expenselistView = Utils.findRequiredViewAsType(source, R.id.expenselistView, "field 'expenselistView'", XListView.class);
    target.revenuelistView = Utils.findRequiredViewAsType(source, R.id.revenuelistView, "field 'revenuelistView'", XListView.class);
    target.rl_revenue_details = Utils.findRequiredViewAsType(source, R.id.rl_revenue_details, "field 'rl_revenue_details'", RelativeLayout.class);
    target.rl_expense_details = Utils.findRequiredViewAsType(source, R.id.rl_expense_details, "field 'rl_expense_details'", RelativeLayout.class);
    target.rl_revenue_nogoods = Utils.findRequiredViewAsType(source, R.id.rl_revenue_nogoods, "field 'rl_revenue_nogoods'", RelativeLayout.class);
    target.rl_expense_nogoods = Utils.findRequiredViewAsType(source, R.id.rl_expense_nogoods, "field 'rl_expense_nogoods'", RelativeLayout.class);
    target.tv_onRecord = Utils.findRequiredViewAsType(source, R.id.tv_onRecord, "field 'tv_onRecord'", TextView.class);
    target.tv_expense = Utils.findRequiredViewAsType(source, R.id.tv_expense, "field 'tv_expense'", TextView.class);
    target.tv_revenue_totalvalue = Utils.findRequiredViewAsType(source, R.id.tv_revenue_totalvalue, "field 'tv_revenue_totalvalue'", TextView.class);
    target.tv_expense_totalvalue = Utils.findRequiredViewAsType(source, R.id.tv_expense_totalvalue, "field 'tv_expense_totalvalue'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each bound field lets the views be released with the screen. Code that reads them
    // after unbind finds null.
    target.gradview = null;
    target.image_rili = null;
    target.dsd_dialog = null;
    target.expenselistView = null;
    target.revenuelistView = null;
    target.rl_revenue_details = null;
    target.rl_expense_details = null;
    target.rl_revenue_nogoods = null;
    target.rl_expense_nogoods = null;
    target.tv_onRecord = null;
    target.tv_expense = null;
    target.tv_revenue_totalvalue = null;
    target.tv_expense_totalvalue = null;

    this.target = null;
  }
}
