/*
 * Binds eight RelativeLayout fields of a SheQunFragment to views found by id in a given root view,
 * and later clears them. The constructor fills every field in one pass. unbind nulls each field
 * and then drops the target reference, so a second unbind call throws instead of running twice.
 */
package com.pritalia.app.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;

public class SheQunFragment_ViewBinding<T extends SheQunFragment> implements Unbinder {
  protected T target;

  /**
   * source must contain every listed id with a RelativeLayout under it.
   * Utils.findRequiredViewAsType fails on a missing or mistyped view, and its error names the
   * field.
   */
  public SheQunFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rl_shequn_study_center = Utils.findRequiredViewAsType(source, R.id.rl_shequn_study_center, "field 'rl_shequn_study_center'", RelativeLayout.class);
    target.rl_shequn_map = Utils.findRequiredViewAsType(source, R.id.rl_shequn_map, "field 'rl_shequn_map'", RelativeLayout.class);
    target.rl_shequn_zoommeet = Utils.findRequiredViewAsType(source, R.id.rl_shequn_zoommeet, "field 'rl_shequn_zoommeet'", RelativeLayout.class);
    target.rl_shequn_industry = Utils.findRequiredViewAsType(source, R.id.rl_shequn_industry, "field 'rl_shequn_industry'", RelativeLayout.class);
    target.rl_shequn_vote = Utils.findRequiredViewAsType(source, R.id.rl_shequn_vote, "field 'rl_shequn_vote'", RelativeLayout.class);
    target.rl_shequn_check = Utils.findRequiredViewAsType(source, R.id.rl_shequn_check, "field 'rl_shequn_check'", RelativeLayout.class);
    target.rl_shequn_commmons = Utils.findRequiredViewAsType(source, R.id.rl_shequn_commmons, "field 'rl_shequn_commmons'", RelativeLayout.class);
    target.rl_shequn_sendcar = Utils.findRequiredViewAsType(source, R.id.rl_shequn_sendcar, "field 'rl_shequn_sendcar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_shequn_study_center = null;
    target.rl_shequn_map = null;
    target.rl_shequn_zoommeet = null;
    target.rl_shequn_industry = null;
    target.rl_shequn_vote = null;
    target.rl_shequn_check = null;
    target.rl_shequn_commmons = null;
    target.rl_shequn_sendcar = null;

    this.target = null;
  }
}
