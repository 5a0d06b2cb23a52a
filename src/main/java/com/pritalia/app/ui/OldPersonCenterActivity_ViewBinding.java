/*
 * Binds views of the activity's layout to fields of an OldPersonCenterActivity when constructed,
 * and clears them again in unbind. The constructor looks up each view by its resource id inside
 * the given source view and stores it straight into the target's fields. unbind sets those same
 * fields back to null and then drops the target reference, so it must follow construction and can
 * succeed only once.
 */
package com.pritalia.app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;
import com.pritalia.app.widget.CircleImageView;

public class OldPersonCenterActivity_ViewBinding<T extends OldPersonCenterActivity> implements Unbinder {
  /**
   * Holds the bound activity; set to null at the end of unbind, which is how a second unbind call
   * is detected.
   */
  protected T target;

  public OldPersonCenterActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup here is required: if an id is absent from source or its view has another type,
    // Butter Knife's Utils throws and names the field from the quoted description. A layout that
    // drops any of these ids therefore fails at construction, not later.
    target.tvphone = Utils.findRequiredViewAsType(source, R.id.tvphone, "field 'tvphone'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvIsPartybranch = Utils.findRequiredViewAsType(source, R.id.tvIsPartybranch, "field 'tvIsPartybranch'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    target.tvWorkNum = Utils.findRequiredViewAsType(source, R.id.tvWorkNum, "field 'tvWorkNum'", TextView.class);
    target.tvPartment = Utils.findRequiredViewAsType(source, R.id.tvPartment, "field 'tvPartment'", TextView.class);
    target.tvIsParentment = Utils.findRequiredViewAsType(source, R.id.tvIsParentment, "field 'tvIsParentment'", TextView.class);
    target.llUserStar = Utils.findRequiredViewAsType(source, R.id.llUserStar, "field 'llUserStar'", LinearLayout.class);
    target.llNickName = Utils.findRequiredViewAsType(source, R.id.llNickName, "field 'llNickName'", LinearLayout.class);
    target.llCompany = Utils.findRequiredViewAsType(source, R.id.llCompany, "field 'llCompany'", LinearLayout.class);
    target.llJob = Utils.findRequiredViewAsType(source, R.id.llJob, "field 'llJob'", LinearLayout.class);
    target.llWorkNum = Utils.findRequiredViewAsType(source, R.id.llWorkNum, "field 'llWorkNum'", LinearLayout.class);
    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    target.llIsPartment = Utils.findRequiredViewAsType(source, R.id.llIsPartment, "field 'llIsPartment'", LinearLayout.class);
    target.llIsPartybranch = Utils.findRequiredViewAsType(source, R.id.llIsPartybranch, "field 'llIsPartybranch'", LinearLayout.class);
    target.tv_done = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tv_done'", TextView.class);
    // The avatar is cast to the app's CircleImageView, so the layout must declare that widget type
    // for this id.
    target.ivStavr = Utils.findRequiredViewAsType(source, R.id.ivStavr, "field 'ivStavr'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Rejects a repeated unbind with an exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvphone = null;
    target.tvUserName = null;
    target.tvIsPartybranch = null;
    target.tvCompany = null;
    target.tvWorkNum = null;
    target.tvPartment = null;
    target.tvIsParentment = null;
    target.llUserStar = null;
    target.llNickName = null;
    target.llCompany = null;
    target.llJob = null;
    target.llWorkNum = null;
    target.ll_phone = null;
    target.llIsPartment = null;
    target.llIsPartybranch = null;
    target.tv_done = null;
    target.ivStavr = null;

    // Cleared last so the null check above catches any later unbind call.
    this.target = null;
  }
}
