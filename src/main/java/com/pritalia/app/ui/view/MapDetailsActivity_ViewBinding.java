/*
 * Binds six MapDetailsActivity fields, five TextViews and one ImageView, to views found by id in a
 * root view, and later releases them. unbind nulls each field and then the stored target, so
 * calling it twice throws IllegalStateException.
 */
package com.pritalia.app.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;

public class MapDetailsActivity_ViewBinding<T extends MapDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * A missing id or a wrong view type under source stops binding with an error naming the field.
   */
  public MapDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_cityName = Utils.findRequiredViewAsType(source, R.id.tv_cityName, "field 'tv_cityName'", TextView.class);
    target.tv_daohang = Utils.findRequiredViewAsType(source, R.id.tv_daohang, "field 'tv_daohang'", TextView.class);
    target.image_edit = Utils.findRequiredViewAsType(source, R.id.image_edit, "field 'image_edit'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means this binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_describe = null;
    target.tv_category = null;
    target.tv_phone = null;
    target.tv_cityName = null;
    target.tv_daohang = null;
    target.image_edit = null;

    this.target = null;
  }
}
