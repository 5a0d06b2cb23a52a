/*
 * Binds seven views of SendVerificationCodeActivity's layout into its fields and clears them
 * again. The constructor looks up each id in the source view and assigns it to the target. unbind
 * nulls the same fields and drops the target, so it belongs after construction and works only
 * once.
 */
package com.pritalia.app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;
import com.pritalia.app.widget.DefineCodeView;

public class SendVerificationCodeActivity_ViewBinding<T extends SendVerificationCodeActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards means the bindings are cleared.
   */
  protected T target;

  public SendVerificationCodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from the source or the
    // view is not of the given class, so the layout must contain all seven views.
    target.ll_edit_text = Utils.findRequiredViewAsType(source, R.id.ll_edit_text, "field 'll_edit_text'", LinearLayout.class);
    target.defineCodeView = Utils.findRequiredViewAsType(source, R.id.defineCodeView, "field 'defineCodeView'", DefineCodeView.class);
    target.tv_sendcodemess = Utils.findRequiredViewAsType(source, R.id.tv_sendcodemess, "field 'tv_sendcodemess'", TextView.class);
    target.tv_sendcodemessno = Utils.findRequiredViewAsType(source, R.id.tv_sendcodemessno, "field 'tv_sendcodemessno'", TextView.class);
    target.backgroud = Utils.findRequiredViewAsType(source, R.id.backgroud, "field 'backgroud'", RelativeLayout.class);
    target.tvValidate = Utils.findRequiredViewAsType(source, R.id.tvValidate, "field 'tvValidate'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_edit_text = null;
    target.defineCodeView = null;
    target.tv_sendcodemess = null;
    target.tv_sendcodemessno = null;
    target.backgroud = null;
    target.tvValidate = null;
    target.tv_phone = null;

    this.target = null;
  }
}
