/*
 * Copies each view of PersonalCenterFragment's inflated layout into the matching field of the
 * target, then clears those fields on unbind. The constructor fills all eighteen fields from one
 * source view. unbind sets the same eighteen fields back to null and drops the target, so one
 * instance serves one bind and one unbind.
 */
package com.pritalia.app.ui.view.Academy.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;
import com.pritalia.app.widget.CircleImageView;
import com.pritalia.app.widget.MyGridView;

public class PersonalCenterFragment_ViewBinding<T extends PersonalCenterFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value afterwards marks the bindings as cleared.
   */
  protected T target;

  public PersonalCenterFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the id inside source and casts the view to the given class. Butter Knife
    // throws IllegalStateException naming the quoted field if the view is absent, so a layout
    // missing any of these ids fails here instead of leaving a null field behind.
    target.gradview = Utils.findRequiredViewAsType(source, R.id.gradview, "field 'gradview'", MyGridView.class);
    target.ll_setting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'll_setting'", LinearLayout.class);
    target.ll_Feedback = Utils.findRequiredViewAsType(source, R.id.ll_Feedback, "field 'll_Feedback'", LinearLayout.class);
    target.ll_studyscore = Utils.findRequiredViewAsType(source, R.id.ll_studyscore, "field 'll_studyscore'", LinearLayout.class);
    target.ll_kaoshi = Utils.findRequiredViewAsType(source, R.id.ll_kaoshi, "field 'll_kaoshi'", LinearLayout.class);
    target.ll_learningoutcomes = Utils.findRequiredViewAsType(source, R.id.ll_learningoutcomes, "field 'll_learningoutcomes'", LinearLayout.class);
    target.tvUsernum = Utils.findRequiredViewAsType(source, R.id.tvUsernum, "field 'tvUsernum'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", CircleImageView.class);
    target.ll_studyresult = Utils.findRequiredViewAsType(source, R.id.ll_studyresult, "field 'll_studyresult'", LinearLayout.class);
    target.ll_share = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    target.image_edit = Utils.findRequiredViewAsType(source, R.id.image_edit, "field 'image_edit'", ImageView.class);
    // The field name and the layout id differ here: ll_scoremall is filled from
    // R.id.ll_score_mall, so renaming either side means updating this line.
    target.ll_scoremall = Utils.findRequiredViewAsType(source, R.id.ll_score_mall, "field 'll_scoremall'", LinearLayout.class);
    target.guize = Utils.findRequiredViewAsType(source, R.id.guize, "field 'guize'", TextView.class);
    target.lishijifen = Utils.findRequiredViewAsType(source, R.id.lishijifen, "field 'lishijifen'", TextView.class);
    target.niandujifen = Utils.findRequiredViewAsType(source, R.id.niandujifen, "field 'niandujifen'", TextView.class);
    target.xiaohaojifen = Utils.findRequiredViewAsType(source, R.id.xiaohaojifen, "field 'xiaohaojifen'", TextView.class);
    target.ll_zhoumo = Utils.findRequiredViewAsType(source, R.id.ll_zhoumo, "field 'll_zhoumo'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gradview = null;
    target.ll_setting = null;
    target.ll_Feedback = null;
    target.ll_studyscore = null;
    target.ll_kaoshi = null;
    target.ll_learningoutcomes = null;
    target.tvUsernum = null;
    target.tvUserName = null;
    target.ivImg = null;
    target.ll_studyresult = null;
    target.ll_share = null;
    target.image_edit = null;
    target.ll_scoremall = null;
    target.guize = null;
    target.lishijifen = null;
    target.niandujifen = null;
    target.xiaohaojifen = null;
    target.ll_zhoumo = null;

    // Clearing target last lets the guard above detect a repeated call.
    this.target = null;
  }
}
