/*
 * Butter Knife binding for HanderFragment: the constructor fills listView and rl_no_image from the
 * fragment's view, and unbind nulls them.
 */
package com.pritalia.app.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;
import com.pritalia.app.widget.XListView;

/**
 * Binds the approval list and its empty view of HanderFragment by id.
 */
public class HanderFragment_ViewBinding<T extends HanderFragment> implements Unbinder {
  protected T target;

  public HanderFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not an XListView; the field
    // text goes into that error message.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", XListView.class);
    target.rl_no_image = Utils.findRequiredViewAsType(source, R.id.rl_no_image, "field 'rl_no_image'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.rl_no_image = null;

    this.target = null;
  }
}
