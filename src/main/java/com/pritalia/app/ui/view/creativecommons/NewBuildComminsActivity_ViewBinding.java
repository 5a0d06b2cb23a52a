/*
 * Looks up NewBuildComminsActivity's grid, two edit fields and confirm text view in the given root
 * view and writes them into the activity's fields. unbind later sets each field and the stored
 * target back to null.
 */
package com.pritalia.app.ui.view.creativecommons;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;
import com.pritalia.app.widget.MyGridView;

public class NewBuildComminsActivity_ViewBinding<T extends NewBuildComminsActivity> implements Unbinder {
  protected T target;

  public NewBuildComminsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent from the layout or the view is not a MyGridView, so the layout must contain every id
    // here.
    target.gradview_group = Utils.findRequiredViewAsType(source, R.id.gradview_group, "field 'gradview_group'", MyGridView.class);
    target.edit_neirong = Utils.findRequiredViewAsType(source, R.id.edit_neirong, "field 'edit_neirong'", EditText.class);
    target.edit_title = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'edit_title'", EditText.class);
    target.text_sure = Utils.findRequiredViewAsType(source, R.id.text_sure, "field 'text_sure'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gradview_group = null;
    target.edit_neirong = null;
    target.edit_title = null;
    target.text_sure = null;

    this.target = null;
  }
}
