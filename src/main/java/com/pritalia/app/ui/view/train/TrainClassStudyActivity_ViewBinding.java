/*
 * Connects seven views found in an activity's layout to fields on that activity, and later
 * disconnects them. The constructor looks up each view by its id in the given root view and stores
 * it on the target. unbind() then sets those fields back to null and drops the binding's own
 * reference to the target.
 */
package com.pritalia.app.ui.view.train;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;
import com.pritalia.app.widget.MyGridView;

import renvavik.com.video.CustomView.MyVideoPlayerStandard;

public class TrainClassStudyActivity_ViewBinding<T extends TrainClassStudyActivity> implements Unbinder {
  protected T target;

  public TrainClassStudyActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from source or the view is not of the given
    // class, and the quoted field name is included in that error.
    target.listView_comment = Utils.findRequiredViewAsType(source, R.id.listView_comment, "field 'listView_comment'", MyGridView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.myGridViewType, "field 'gridView'", MyGridView.class);
    target.play = Utils.findRequiredViewAsType(source, R.id.jc_video, "field 'play'", MyVideoPlayerStandard.class);
    target.rel_class_study = Utils.findRequiredViewAsType(source, R.id.rel_class_study, "field 'rel_class_study'", RelativeLayout.class);
    // This view is stored as a plain View, so its type is not checked.
    target.id_view = Utils.findRequiredView(source, R.id.id_view, "field 'id_view'");
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tvSend, "field 'tvSend'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the fields have already been cleared, so calling unbind a second time
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView_comment = null;
    target.gridView = null;
    target.play = null;
    target.rel_class_study = null;
    target.id_view = null;
    target.tvSend = null;
    target.etContent = null;

    // Clearing this reference last makes any later unbind call fail, and the binding no longer
    // holds the activity.
    this.target = null;
  }
}
