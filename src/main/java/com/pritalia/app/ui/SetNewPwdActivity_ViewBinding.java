/*
 * Connects SetNewPwdActivity to its layout. The constructor resolves six views from the source
 * view by id and writes them into the activity's fields. unbind clears those fields and the held
 * target, so the activity no longer references the views.
 */
package com.pritalia.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;

public class SetNewPwdActivity_ViewBinding<T extends SetNewPwdActivity> implements Unbinder {
  protected T target;

  public SetNewPwdActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The two EditTexts, the confirm TextView, the background layout and two ImageViews must all
    // exist with these types, or the lookup throws with the quoted field name.
    target.edit_firstpwd = Utils.findRequiredViewAsType(source, R.id.edit_firstpwd, "field 'edit_firstpwd'", EditText.class);
    target.edit_senondpwd = Utils.findRequiredViewAsType(source, R.id.edit_senondpwd, "field 'edit_senondpwd'", EditText.class);
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    target.backgroud = Utils.findRequiredViewAsType(source, R.id.backgroud, "field 'backgroud'", RelativeLayout.class);
    target.select_first_pewstyle = Utils.findRequiredViewAsType(source, R.id.select_first_pewstyle, "field 'select_first_pewstyle'", ImageView.class);
    target.select_second_pewstyle = Utils.findRequiredViewAsType(source, R.id.select_second_pewstyle, "field 'select_second_pewstyle'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edit_firstpwd = null;
    target.edit_senondpwd = null;
    target.tv_sure = null;
    target.backgroud = null;
    target.select_first_pewstyle = null;
    target.select_second_pewstyle = null;

    this.target = null;
  }
}
