package com.pritalia.app.ui.view.checkSupervise;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;
import com.pritalia.app.widget.MyGridView;

/**
 * Binds the activity's view fields from source. Each lookup throws if the id is missing from the
 * layout or the view is not of the given type. The quoted string names the field in that error.
 */
public class CheckProjectDatasActivity_ViewBinding<T extends CheckProjectDatasActivity> implements Unbinder {
  protected T target;

  public CheckProjectDatasActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.text_check_projecttitle = Utils.findRequiredViewAsType(source, R.id.text_check_projecttitle, "field 'text_check_projecttitle'", TextView.class);
    target.text_presion_cherge = Utils.findRequiredViewAsType(source, R.id.text_presion_cherge, "field 'text_presion_cherge'", TextView.class);
    target.text_project_type = Utils.findRequiredViewAsType(source, R.id.text_project_type, "field 'text_project_type'", TextView.class);
    target.text_check_type = Utils.findRequiredViewAsType(source, R.id.text_check_type, "field 'text_check_type'", TextView.class);
    target.text_execute_time = Utils.findRequiredViewAsType(source, R.id.text_execute_time, "field 'text_execute_time'", TextView.class);
    target.text_project_describe = Utils.findRequiredViewAsType(source, R.id.text_project_describe, "field 'text_project_describe'", TextView.class);
    // The field name morerecord differs from the id text_morerecord; the error message uses the
    // field name.
    target.morerecord = Utils.findRequiredViewAsType(source, R.id.text_morerecord, "field 'morerecord'", TextView.class);
    // listView must be a MyGridView in the layout, not a plain ListView or GridView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyGridView.class);
    target.image_project_stats = Utils.findRequiredViewAsType(source, R.id.image_project_stats, "field 'image_project_stats'", ImageView.class);
    target.text_project_auditing = Utils.findRequiredViewAsType(source, R.id.text_project_auditing, "field 'text_project_auditing'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text_check_projecttitle = null;
    target.text_presion_cherge = null;
    target.text_project_type = null;
    target.text_check_type = null;
    target.text_execute_time = null;
    target.text_project_describe = null;
    target.morerecord = null;
    target.listView = null;
    target.image_project_stats = null;
    target.text_project_auditing = null;

    // target is released last, so after unbind the binding holds no reference to the activity.
    this.target = null;
  }
}
