/*
 * Fills the fragment's three score text fields and its list from the inflated view on
 * construction. On unbind it nulls them all, so the fragment no longer holds its views.
 */
package com.pritalia.app.ui.view.Academy.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;
import com.pritalia.app.widget.XListView;

/**
 * Binds the score summary and the ranking list of StudyResultFragment.
 */
public class StudyResultFragment_ViewBinding<T extends StudyResultFragment> implements Unbinder {
  protected T target;

  public StudyResultFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another type, and the message names
    // the field.
    target.tv_person_total_score = Utils.findRequiredViewAsType(source, R.id.tv_person_total_score, "field 'tv_person_total_score'", TextView.class);
    target.tv_company_ranking = Utils.findRequiredViewAsType(source, R.id.tv_company_ranking, "field 'tv_company_ranking'", TextView.class);
    target.tv_drank = Utils.findRequiredViewAsType(source, R.id.tv_drank, "field 'tv_drank'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", XListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_person_total_score = null;
    target.tv_company_ranking = null;
    target.tv_drank = null;
    target.listView = null;

    this.target = null;
  }
}
