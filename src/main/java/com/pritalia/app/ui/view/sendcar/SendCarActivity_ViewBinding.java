/*
 * Fills SendCarActivity's ten view fields (a MyGridView, five TextViews and four ImageViews) by
 * looking each one up by id under the given root, then clears them all in unbind. Every lookup is
 * required, so the activity's layout must define each id with a compatible view type or
 * construction throws IllegalStateException.
 */
package com.pritalia.app.ui.view.sendcar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;
import com.pritalia.app.widget.MyGridView;

public class SendCarActivity_ViewBinding<T extends SendCarActivity> implements Unbinder {
  protected T target;

  public SendCarActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.gradview = Utils.findRequiredViewAsType(source, R.id.gradview, "field 'gradview'", MyGridView.class);
    target.text_JCZ = Utils.findRequiredViewAsType(source, R.id.text_JCZ, "field 'text_JCZ'", TextView.class);
    target.text_YWC = Utils.findRequiredViewAsType(source, R.id.text_YWC, "field 'text_YWC'", TextView.class);
    target.text_DFK = Utils.findRequiredViewAsType(source, R.id.text_DFK, "field 'text_DFK'", TextView.class);
    // add is typed ImageView, so the view under R.id.add must be an ImageView or a subclass for
    // the cast to succeed.
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", ImageView.class);
    target.image_ongoing = Utils.findRequiredViewAsType(source, R.id.image_ongoing, "field 'image_ongoing'", ImageView.class);
    target.image_YWC = Utils.findRequiredViewAsType(source, R.id.image_YWC, "field 'image_YWC'", ImageView.class);
    target.image_pending_feedback = Utils.findRequiredViewAsType(source, R.id.image_pending_feedback, "field 'image_pending_feedback'", ImageView.class);
    target.text_login = Utils.findRequiredViewAsType(source, R.id.text_login, "field 'text_login'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The stored target doubles as a bound flag: once unbind has nulled it, calling again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gradview = null;
    target.text_JCZ = null;
    target.text_YWC = null;
    target.text_DFK = null;
    target.add = null;
    target.image_ongoing = null;
    target.image_YWC = null;
    target.image_pending_feedback = null;
    target.text_login = null;
    target.tvEmpty = null;

    this.target = null;
  }
}
