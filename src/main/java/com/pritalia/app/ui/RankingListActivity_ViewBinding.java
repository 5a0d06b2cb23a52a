/*
 * Connects a RankingListActivity to its inflated layout with Butterknife: the constructor looks up
 * ten views in source and assigns them to the target's fields, then attaches click listeners to
 * three more views, while unbind reverses all of it. The constructor must run once before unbind,
 * and unbind may run only once. ivFilter calls the target's no-argument onViewClicked, while
 * tvReset and tvDone both go to onClick, so that method must tell them apart by the view it
 * receives.
 */
package com.pritalia.app.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritalia.app.R;
import com.pritalia.app.ui.view.CustomDrawerLayout;
import com.pritalia.app.widget.MyGridView;

public class RankingListActivity_ViewBinding<T extends RankingListActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the ivFilter view so unbind can detach its listener; the two fields below do the same
   * for tvReset and tvDone.
   */
  private View view2131297088;

  private View view2131298166;

  private View view2131298141;

  public RankingListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for the three clickable views, so each is saved to its own field before
    // the next lookup replaces it.
    View view;
    // Each required lookup throws if the id is absent or the view is not of the given class, so
    // the layout must contain every one of these ids.
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawer_layout'", CustomDrawerLayout.class);
    target.myGridView = Utils.findRequiredViewAsType(source, R.id.myGridView, "field 'myGridView'", MyGridView.class);
    target.myGridViewType = Utils.findRequiredViewAsType(source, R.id.myGridViewType, "field 'myGridViewType'", MyGridView.class);
    target.partGridView = Utils.findRequiredViewAsType(source, R.id.partGridView, "field 'partGridView'", MyGridView.class);
    target.partbranchGridView = Utils.findRequiredViewAsType(source, R.id.partbranchGridView, "field 'partbranchGridView'", MyGridView.class);
    target.tview_branch = Utils.findRequiredViewAsType(source, R.id.tview_branch, "field 'tview_branch'", TextView.class);
    target.tview_part = Utils.findRequiredViewAsType(source, R.id.tview_part, "field 'tview_part'", TextView.class);
    target.ckContent_2018 = Utils.findRequiredViewAsType(source, R.id.ckContent_2018, "field 'ckContent_2018'", CheckBox.class);
    target.ckContent_2017 = Utils.findRequiredViewAsType(source, R.id.ckContent_2017, "field 'ckContent_2017'", CheckBox.class);
    target.edit_susou = Utils.findRequiredViewAsType(source, R.id.edit_susou, "field 'edit_susou'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivFilter, "method 'onViewClicked'");
    view2131297088 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReset, "method 'onClick'");
    view2131298166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, which is how the shared onClick can tell Reset from Done.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDone, "method 'onClick'");
    view2131298141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here instead of dereferencing stale
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.drawer_layout = null;
    target.myGridView = null;
    target.myGridViewType = null;
    target.partGridView = null;
    target.partbranchGridView = null;
    target.tview_branch = null;
    target.tview_part = null;
    target.ckContent_2018 = null;
    target.ckContent_2017 = null;
    target.edit_susou = null;

    // The anonymous listeners capture target, so detaching them stops the views from keeping the
    // activity reachable.
    view2131297088.setOnClickListener(null);
    view2131297088 = null;
    view2131298166.setOnClickListener(null);
    view2131298166 = null;
    view2131298141.setOnClickListener(null);
    view2131298141 = null;

    this.target = null;
  }
}
