/*
 * Uses Butterknife to bind the profile views of a ColleagueInformationActivity by id and release
 * them in unbind. After the avatar, the star container and the name, most detail rows are bound as
 * three views: a container, a TextView holding the value, and a plain View ending in _item. The
 * constructor must be given the inflated content, because each lookup fails at once when an id is
 * missing or has the wrong class. unbind nulls the same 27 fields that the constructor sets and
 * then drops the target, so it works only once.
 */
package com.pritalia.app.ui.view.Academy;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.pritalia.app.widget.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;

/**
 * Binds the views of ColleagueInformationActivity by id.
 */
public class ColleagueInformationActivity_ViewBinding<T extends ColleagueInformationActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; a null value means the bindings are already cleared.
   */
  protected T target;

  public ColleagueInformationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The third argument only names the field in the failure message; it does not affect which
    // view is found.
    target.ivStavr = Utils.findRequiredViewAsType(source, R.id.ivStavr, "field 'ivStavr'", CircleImageView.class);
    target.llUserStar = Utils.findRequiredViewAsType(source, R.id.llUserStar, "field 'llUserStar'", RelativeLayout.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    // The phone row is the only detail row without a matching _item view; it has just ll_phone and
    // tvphone.
    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    target.tvphone = Utils.findRequiredViewAsType(source, R.id.tvphone, "field 'tvphone'", TextView.class);
    // ll_company must be a RelativeLayout, while the other detail row containers are
    // LinearLayouts, so changing a row's layout type means changing its class here as well.
    target.ll_company = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'll_company'", RelativeLayout.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    // The _item views are bound as plain View, so any widget type with this id passes the type
    // check.
    target.ll_company_item = Utils.findRequiredViewAsType(source, R.id.ll_company_item, "field 'll_company_item'", View.class);
    target.ll_position = Utils.findRequiredViewAsType(source, R.id.ll_position, "field 'll_position'", LinearLayout.class);
    target.tv_position = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tv_position'", TextView.class);
    target.ll_position_item = Utils.findRequiredViewAsType(source, R.id.ll_position_item, "field 'll_position_item'", View.class);
    target.ll_sex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'll_sex'", LinearLayout.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.ll_sex_item = Utils.findRequiredViewAsType(source, R.id.ll_sex_item, "field 'll_sex_item'", View.class);
    target.ll_age = Utils.findRequiredViewAsType(source, R.id.ll_age, "field 'll_age'", LinearLayout.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.ll_age_item = Utils.findRequiredViewAsType(source, R.id.ll_age_item, "field 'll_age_item'", View.class);
    target.ll_birth = Utils.findRequiredViewAsType(source, R.id.ll_birth, "field 'll_birth'", LinearLayout.class);
    target.tv_birth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tv_birth'", TextView.class);
    target.ll_birth_item = Utils.findRequiredViewAsType(source, R.id.ll_birth_item, "field 'll_birth_item'", View.class);
    target.ll_nation = Utils.findRequiredViewAsType(source, R.id.ll_nation, "field 'll_nation'", LinearLayout.class);
    target.tv_nation = Utils.findRequiredViewAsType(source, R.id.tv_nation, "field 'tv_nation'", TextView.class);
    target.ll_nation_item = Utils.findRequiredViewAsType(source, R.id.ll_nation_item, "field 'll_nation_item'", View.class);
    // The work-number row uses camel-case names (llWorkNum, tvWorkNum, llWorkNum_item), but it
    // follows the same three-view pattern as the rows above.
    target.llWorkNum = Utils.findRequiredViewAsType(source, R.id.llWorkNum, "field 'llWorkNum'", LinearLayout.class);
    target.tvWorkNum = Utils.findRequiredViewAsType(source, R.id.tvWorkNum, "field 'tvWorkNum'", TextView.class);
    target.llWorkNum_item = Utils.findRequiredViewAsType(source, R.id.llWorkNum_item, "field 'llWorkNum_item'", View.class);
    target.tv_done = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tv_done'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call because target was nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field set in the constructor is nulled here, so the activity keeps no view references
    // after unbinding; a field added above needs a matching line below.
    target.ivStavr = null;
    target.llUserStar = null;
    target.tvUserName = null;
    target.ll_phone = null;
    target.tvphone = null;
    target.ll_company = null;
    target.tvCompany = null;
    target.ll_company_item = null;
    target.ll_position = null;
    target.tv_position = null;
    target.ll_position_item = null;
    target.ll_sex = null;
    target.tv_sex = null;
    target.ll_sex_item = null;
    target.ll_age = null;
    target.tv_age = null;
    target.ll_age_item = null;
    target.ll_birth = null;
    target.tv_birth = null;
    target.ll_birth_item = null;
    target.ll_nation = null;
    target.tv_nation = null;
    target.ll_nation_item = null;
    target.llWorkNum = null;
    target.tvWorkNum = null;
    target.llWorkNum_item = null;
    target.tv_done = null;

    this.target = null;
  }
}
