package com.pritalia.app.ui.view.checkSupervise;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;
import com.pritalia.app.widget.MyGridView;

/**
 * Binds the task detail views. Every lookup is required: a missing id or a view of the wrong type
 * throws. Each field is looked up separately, so image_project_stats and image_project_stats2 need
 * distinct ids.
 */
public class CheckTaskDetailActivity_ViewBinding<T extends CheckTaskDetailActivity> implements Unbinder {
  protected T target;

  public CheckTaskDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // listView must be a MyGridView in the layout.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyGridView.class);
    target.text_check_projecttitle = Utils.findRequiredViewAsType(source, R.id.text_check_projecttitle, "field 'text_check_projecttitle'", TextView.class);
    target.image_project_stats = Utils.findRequiredViewAsType(source, R.id.image_project_stats, "field 'image_project_stats'", ImageView.class);
    target.image_project_stats2 = Utils.findRequiredViewAsType(source, R.id.image_project_stats2, "field 'image_project_stats2'", ImageView.class);
    target.text_username = Utils.findRequiredViewAsType(source, R.id.text_username, "field 'text_username'", TextView.class);
    target.text_assisting_departmentname = Utils.findRequiredViewAsType(source, R.id.text_assisting_departmentname, "field 'text_assisting_departmentname'", TextView.class);
    target.text_start_at = Utils.findRequiredViewAsType(source, R.id.text_start_at, "field 'text_start_at'", TextView.class);
    target.text_standard = Utils.findRequiredViewAsType(source, R.id.text_standard, "field 'text_standard'", TextView.class);
    target.text_measures = Utils.findRequiredViewAsType(source, R.id.text_measures, "field 'text_measures'", TextView.class);
    target.text_examines_userName = Utils.findRequiredViewAsType(source, R.id.text_examines_userName, "field 'text_examines_userName'", TextView.class);
    target.text_checkcord = Utils.findRequiredViewAsType(source, R.id.text_checkcord, "field 'text_checkcord'", TextView.class);
    target.text_changecord = Utils.findRequiredViewAsType(source, R.id.text_changecord, "field 'text_changecord'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field bound in the constructor is nulled here, so the activity keeps no views after
    // unbinding. A field added above needs a matching line here.
    target.listView = null;
    target.text_check_projecttitle = null;
    target.image_project_stats = null;
    target.image_project_stats2 = null;
    target.text_username = null;
    target.text_assisting_departmentname = null;
    target.text_start_at = null;
    target.text_standard = null;
    target.text_measures = null;
    target.text_examines_userName = null;
    target.text_checkcord = null;
    target.text_changecord = null;

    // target is released last, so the binding no longer references the activity.
    this.target = null;
  }
}
