/*
 * Wires AddSendacarActivity's grid, five text views and scroll view to views found by id under the
 * given root, and undoes this in unbind. The constructor must run after the layout is inflated
 * into source, since every lookup is required. unbind may run only once, because it clears target
 * and a second call throws.
 */
package com.pritalia.app.ui.view.sendcar;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;
import com.pritalia.app.widget.MyGridView;

public class AddSendacarActivity_ViewBinding<T extends AddSendacarActivity> implements Unbinder {
  protected T target;

  public AddSendacarActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.gradview = Utils.findRequiredViewAsType(source, R.id.gradview, "field 'gradview'", MyGridView.class);
    target.text_add_next = Utils.findRequiredViewAsType(source, R.id.text_add_next, "field 'text_add_next'", TextView.class);
    target.text_sure = Utils.findRequiredViewAsType(source, R.id.text_sure, "field 'text_sure'", TextView.class);
    // The field text_add_send_department is filled from the id edit_add_send_department and typed
    // as TextView, so renaming either side must keep this pairing.
    target.text_add_send_department = Utils.findRequiredViewAsType(source, R.id.edit_add_send_department, "field 'text_add_send_department'", TextView.class);
    target.text_add_send_name = Utils.findRequiredViewAsType(source, R.id.text_add_send_name, "field 'text_add_send_name'", TextView.class);
    target.text_titel = Utils.findRequiredViewAsType(source, R.id.text_titel, "field 'text_titel'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.svid, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gradview = null;
    target.text_add_next = null;
    target.text_sure = null;
    target.text_add_send_department = null;
    target.text_add_send_name = null;
    target.text_titel = null;
    target.mScrollView = null;

    this.target = null;
  }
}
