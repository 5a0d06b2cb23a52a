/*
 * Binds six views of StudyResultActivity from a source view: four text views, a second row of
 * totals, and an XListView. unbind() nulls them and then releases the activity reference. The
 * constructor requires every id to exist with a matching view class and throws otherwise. Calling
 * unbind() twice raises IllegalStateException, since the first call sets the target to null.
 */
package com.pritalia.app.ui.view.Academy;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;
import com.pritalia.app.widget.XListView;

public class StudyResultActivity_ViewBinding<T extends StudyResultActivity> implements Unbinder {
  protected T target;

  public StudyResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_person_total_score = Utils.findRequiredViewAsType(source, R.id.tv_person_total_score, "field 'tv_person_total_score'", TextView.class);
    target.tv_company_ranking = Utils.findRequiredViewAsType(source, R.id.tv_company_ranking, "field 'tv_company_ranking'", TextView.class);
    target.tv_drank = Utils.findRequiredViewAsType(source, R.id.tv_drank, "field 'tv_drank'", TextView.class);
    // The list is bound as XListView, so the layout's view with this id must be that widget or a
    // subclass of it.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", XListView.class);
    target.text_zong = Utils.findRequiredViewAsType(source, R.id.text_zong, "field 'text_zong'", TextView.class);
    target.text_niandu = Utils.findRequiredViewAsType(source, R.id.text_niandu, "field 'text_niandu'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_person_total_score = null;
    target.tv_company_ranking = null;
    target.tv_drank = null;
    target.listView = null;
    target.text_zong = null;
    target.text_niandu = null;

    // Clearing the target last is what makes a repeated unbind() fail at the null check above.
    this.target = null;
  }
}
