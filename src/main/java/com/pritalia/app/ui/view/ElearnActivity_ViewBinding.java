/*
 * Connects eighteen ElearnActivity fields to views found by id in a root view: a MyCircleProgress,
 * six LinearLayouts, a MyGridView, a Button, six TextViews and three ProgressBars. The constructor
 * stores the target and then assigns each field in order, so a lookup failure part way leaves the
 * earlier fields assigned. unbind reverses this, nulling every field before clearing the stored
 * target, which makes a second unbind throw.
 */
package com.pritalia.app.ui.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;
import com.pritalia.app.widget.MyCircleProgress;
import com.pritalia.app.widget.MyGridView;

public class ElearnActivity_ViewBinding<T extends ElearnActivity> implements Unbinder {
  protected T target;

  /**
   * Utils.findRequiredViewAsType checks both that the id exists under source and that the view is
   * of the given class. On failure it reports the field name.
   */
  public ElearnActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", MyCircleProgress.class);
    target.ll_studyresult = Utils.findRequiredViewAsType(source, R.id.ll_studyresult, "field 'll_studyresult'", LinearLayout.class);
    target.ll_studyscore = Utils.findRequiredViewAsType(source, R.id.ll_studyscore, "field 'll_studyscore'", LinearLayout.class);
    target.ll_score_mall = Utils.findRequiredViewAsType(source, R.id.ll_score_mall, "field 'll_score_mall'", LinearLayout.class);
    target.ll_kaoshi = Utils.findRequiredViewAsType(source, R.id.ll_kaoshi, "field 'll_kaoshi'", LinearLayout.class);
    target.ll_learningoutcomes = Utils.findRequiredViewAsType(source, R.id.ll_learningoutcomes, "field 'll_learningoutcomes'", LinearLayout.class);
    target.gradview = Utils.findRequiredViewAsType(source, R.id.gradview, "field 'gradview'", MyGridView.class);
    target.guize = Utils.findRequiredViewAsType(source, R.id.guize, "field 'guize'", Button.class);
    target.lishijifen = Utils.findRequiredViewAsType(source, R.id.lishijifen, "field 'lishijifen'", TextView.class);
    target.niandujifen = Utils.findRequiredViewAsType(source, R.id.niandujifen, "field 'niandujifen'", TextView.class);
    target.xiaohaojifen = Utils.findRequiredViewAsType(source, R.id.xiaohaojifen, "field 'xiaohaojifen'", TextView.class);
    target.ll_zhoumo = Utils.findRequiredViewAsType(source, R.id.ll_zhoumo, "field 'll_zhoumo'", LinearLayout.class);
    target.tv_person_total_score = Utils.findRequiredViewAsType(source, R.id.tv_person_total_score, "field 'tv_person_total_score'", TextView.class);
    target.progressbar1 = Utils.findRequiredViewAsType(source, R.id.progressbar1, "field 'progressbar1'", ProgressBar.class);
    target.progressbar2 = Utils.findRequiredViewAsType(source, R.id.progressbar2, "field 'progressbar2'", ProgressBar.class);
    target.progressbar3 = Utils.findRequiredViewAsType(source, R.id.progressbar3, "field 'progressbar3'", ProgressBar.class);
    target.tv_company_ranking = Utils.findRequiredViewAsType(source, R.id.tv_company_ranking, "field 'tv_company_ranking'", TextView.class);
    target.tv_drank = Utils.findRequiredViewAsType(source, R.id.tv_drank, "field 'tv_drank'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This guards against a repeated unbind, because after the first call target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progress = null;
    target.ll_studyresult = null;
    target.ll_studyscore = null;
    target.ll_score_mall = null;
    target.ll_kaoshi = null;
    target.ll_learningoutcomes = null;
    target.gradview = null;
    target.guize = null;
    target.lishijifen = null;
    target.niandujifen = null;
    target.xiaohaojifen = null;
    target.ll_zhoumo = null;
    target.tv_person_total_score = null;
    target.progressbar1 = null;
    target.progressbar2 = null;
    target.progressbar3 = null;
    target.tv_company_ranking = null;
    target.tv_drank = null;

    // Clearing target last means the guard above only trips once every field has been reset.
    this.target = null;
  }
}
