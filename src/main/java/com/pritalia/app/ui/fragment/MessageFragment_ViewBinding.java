/*
 * Butter Knife binding for MessageFragment: the constructor looks up five views in the source view
 * and stores them in the fragment's fields, and unbind sets those fields and its own target to
 * null.
 */
package com.pritalia.app.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;
import com.pritalia.app.widget.XListView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Binds the views of MessageFragment by id.
 */
public class MessageFragment_ViewBinding<T extends MessageFragment> implements Unbinder {
  protected T target;

  public MessageFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", XListView.class);
    // Each lookup throws when its id is missing or the view has another type, so the layout must
    // hold all five.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", GifImageView.class);
    target.rl_no_image = Utils.findRequiredViewAsType(source, R.id.rl_no_image, "field 'rl_no_image'", RelativeLayout.class);
    target.edit_topsearch = Utils.findRequiredViewAsType(source, R.id.edit_topsearch, "field 'edit_topsearch'", TextView.class);
    target.imgage_shaixuan = Utils.findRequiredViewAsType(source, R.id.imgage_shaixuan, "field 'imgage_shaixuan'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, after target was set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.loading = null;
    target.rl_no_image = null;
    target.edit_topsearch = null;
    target.imgage_shaixuan = null;

    this.target = null;
  }
}
