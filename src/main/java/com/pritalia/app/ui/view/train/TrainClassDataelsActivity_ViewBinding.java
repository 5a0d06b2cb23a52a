/*
 * Connects the fields of a TrainClassDataelsActivity to the views of its layout and releases them
 * later. The constructor does one id lookup per field, and all but one of these lookups also check
 * the view's class. unbind nulls each of those fields and the stored target, and it may run only
 * once after construction.
 */
package com.pritalia.app.ui.view.train;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;
import com.pritalia.app.widget.MyGridView;

public class TrainClassDataelsActivity_ViewBinding<T extends TrainClassDataelsActivity> implements Unbinder {
  /**
   * The activity being bound. The null check in unbind relies on this being cleared.
   */
  protected T target;

  public TrainClassDataelsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a wrong widget class makes the constructor throw, and the quoted name
    // appears in the message.
    target.image_classinfo = Utils.findRequiredViewAsType(source, R.id.image_classinfo, "field 'image_classinfo'", ImageView.class);
    target.tx_classinfo_title = Utils.findRequiredViewAsType(source, R.id.tx_classinfo_title, "field 'tx_classinfo_title'", TextView.class);
    target.tx_classinfo_certificate = Utils.findRequiredViewAsType(source, R.id.tx_classinfo_certificate, "field 'tx_classinfo_certificate'", TextView.class);
    target.tx_classinfo_start_at = Utils.findRequiredViewAsType(source, R.id.tx_classinfo_start_at, "field 'tx_classinfo_start_at'", TextView.class);
    target.tx_classinfo_linkmanname = Utils.findRequiredViewAsType(source, R.id.tx_classinfo_linkmanname, "field 'tx_classinfo_linkmanname'", TextView.class);
    target.tx_classinfo_linkmanqq = Utils.findRequiredViewAsType(source, R.id.tx_classinfo_linkmanqq, "field 'tx_classinfo_linkmanqq'", TextView.class);
    target.tx_classinfo_linkmanphone = Utils.findRequiredViewAsType(source, R.id.tx_classinfo_linkmanphone, "field 'tx_classinfo_linkmanphone'", TextView.class);
    // Sign-up and html are TextView bindings like the labels above them.
    target.tv_classinfo_singup = Utils.findRequiredViewAsType(source, R.id.tv_classinfo_singup, "field 'tv_classinfo_singup'", TextView.class);
    target.tv_classinfo_html = Utils.findRequiredViewAsType(source, R.id.tv_classinfo_html, "field 'tv_classinfo_html'", TextView.class);
    // The field is named listView, but it is looked up by R.id.myGridViewType and cast to
    // MyGridView, so the id and the field name differ.
    target.listView = Utils.findRequiredViewAsType(source, R.id.myGridViewType, "field 'listView'", MyGridView.class);
    // findRequiredView does no class check, so id_view accepts any View the layout holds at this
    // id.
    target.id_view = Utils.findRequiredView(source, R.id.id_view, "field 'id_view'");
    target.rel_class_study = Utils.findRequiredViewAsType(source, R.id.rel_class_study, "field 'rel_class_study'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field bound in the constructor, including listView and id_view, is nulled here.
    target.image_classinfo = null;
    target.tx_classinfo_title = null;
    target.tx_classinfo_certificate = null;
    target.tx_classinfo_start_at = null;
    target.tx_classinfo_linkmanname = null;
    target.tx_classinfo_linkmanqq = null;
    target.tx_classinfo_linkmanphone = null;
    target.tv_classinfo_singup = null;
    target.tv_classinfo_html = null;
    target.listView = null;
    target.id_view = null;
    target.rel_class_study = null;

    // Marks the bindings cleared for the guard above.
    this.target = null;
  }
}
