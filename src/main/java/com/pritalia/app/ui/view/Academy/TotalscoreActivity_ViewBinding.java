/*
 * ButterKnife binding for TotalscoreActivity. The constructor finds each view in source by id and
 * stores it in the matching field of target; unbind sets those fields back to null.
 * findRequiredViewAsType throws an exception naming the field when a view is missing or has the
 * wrong type, so the layout must contain all nine ids.
 */
package com.pritalia.app.ui.view.Academy;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;
import com.pritalia.app.widget.MyGridView;

public class TotalscoreActivity_ViewBinding<T extends TotalscoreActivity> implements Unbinder {
  protected T target;

  public TotalscoreActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.gradview = Utils.findRequiredViewAsType(source, R.id.gradview, "field 'gradview'", MyGridView.class);
    target.tv_scoredetailed = Utils.findRequiredViewAsType(source, R.id.tv_scoredetailed, "field 'tv_scoredetailed'", TextView.class);
    target.tv_scoredescription = Utils.findRequiredViewAsType(source, R.id.tv_scoredescription, "field 'tv_scoredescription'", TextView.class);
    target.im_black = Utils.findRequiredViewAsType(source, R.id.im_black, "field 'im_black'", ImageView.class);
    target.tv_totle_code = Utils.findRequiredViewAsType(source, R.id.tv_totle_code, "field 'tv_totle_code'", TextView.class);
    target.tv_today_scoredes = Utils.findRequiredViewAsType(source, R.id.tv_today_scoredes, "field 'tv_today_scoredes'", TextView.class);
    target.rr_zhoumo = Utils.findRequiredViewAsType(source, R.id.rr_zhoumo, "field 'rr_zhoumo'", RelativeLayout.class);
    target.image_zhoumo = Utils.findRequiredViewAsType(source, R.id.image_zhoumo, "field 'image_zhoumo'", ImageView.class);
    target.image_close = Utils.findRequiredViewAsType(source, R.id.image_close, "field 'image_close'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing, because the first one already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gradview = null;
    target.tv_scoredetailed = null;
    target.tv_scoredescription = null;
    target.im_black = null;
    target.tv_totle_code = null;
    target.tv_today_scoredes = null;
    target.rr_zhoumo = null;
    target.image_zhoumo = null;
    target.image_close = null;

    // Clearing the reference releases the activity and marks this binding as already unbound.
    this.target = null;
  }
}
