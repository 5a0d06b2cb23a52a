/*
 * Uses Butterknife to look up six views of a ColleagueInfoActivity by id and store them in its
 * fields, then clears them again in unbind. The constructor must run after the layout is inflated
 * into source; unbind may be called only once.
 */
package com.pritalia.app.ui.view.Academy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.pritalia.app.widget.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;

/**
 * Binds the views of ColleagueInfoActivity by id.
 */
public class ColleagueInfoActivity_ViewBinding<T extends ColleagueInfoActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it is set to null by unbind, which marks the binding as
   * cleared.
   */
  protected T target;

  public ColleagueInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from source or the view is not of the given
    // class; the quoted text names the field in that failure message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // ivStavr must be a CircleImageView, so swapping the avatar widget in the layout requires
    // changing this class too.
    target.ivStavr = Utils.findRequiredViewAsType(source, R.id.ivStavr, "field 'ivStavr'", CircleImageView.class);
    target.llUserStar = Utils.findRequiredViewAsType(source, R.id.llUserStar, "field 'llUserStar'", RelativeLayout.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.iv_break = Utils.findRequiredViewAsType(source, R.id.iv_break, "field 'iv_break'", ImageView.class);
    target.tv_done = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tv_done'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.ivStavr = null;
    target.llUserStar = null;
    target.tvUserName = null;
    target.iv_break = null;
    target.tv_done = null;

    this.target = null;
  }
}
