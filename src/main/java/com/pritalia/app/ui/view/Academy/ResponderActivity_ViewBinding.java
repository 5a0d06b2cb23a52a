/*
 * Attaches eighteen views, looked up by id inside a given source view, to fields of a
 * ResponderActivity, and clears them again on request. The constructor does all the lookups at
 * once, so the layout must already hold every id. unbind() nulls the same fields and then drops
 * its own reference to the activity, so it can run only once per binding.
 */
package com.pritalia.app.ui.view.Academy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;
import com.pritalia.app.widget.MyGridView;

import pl.droidsonroids.gif.GifImageView;

/**
 * The type parameter lets the binding serve ResponderActivity or any subclass of it, writing to
 * the fields they inherit.
 */
public class ResponderActivity_ViewBinding<T extends ResponderActivity> implements Unbinder {
  /**
   * This stays set from construction until unbind(). unbind() uses null here as its sign that the
   * bindings were already cleared.
   */
  protected T target;

  /**
   * Each lookup is required, so a missing id or a view of another class stops construction with an
   * exception. The quoted field name is used in that error message.
   */
  public ResponderActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyGridView.class);
    target.tx_share = Utils.findRequiredViewAsType(source, R.id.tx_share, "field 'tx_share'", TextView.class);
    target.tx_concle = Utils.findRequiredViewAsType(source, R.id.tx_concle, "field 'tx_concle'", TextView.class);
    target.rl_answer = Utils.findRequiredViewAsType(source, R.id.rl_answer, "field 'rl_answer'", RelativeLayout.class);
    target.ll_answer = Utils.findRequiredViewAsType(source, R.id.ll_answer, "field 'll_answer'", LinearLayout.class);
    target.ll_resurrection = Utils.findRequiredViewAsType(source, R.id.ll_resurrection, "field 'll_resurrection'", LinearLayout.class);
    target.ll_again = Utils.findRequiredViewAsType(source, R.id.ll_again, "field 'll_again'", LinearLayout.class);
    target.gifImageView = Utils.findRequiredViewAsType(source, R.id.gifImageView, "field 'gifImageView'", GifImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.tx_num = Utils.findRequiredViewAsType(source, R.id.tx_num, "field 'tx_num'", TextView.class);
    target.tx_num2 = Utils.findRequiredViewAsType(source, R.id.tx_num2, "field 'tx_num2'", TextView.class);
    target.tx_aging = Utils.findRequiredViewAsType(source, R.id.tx_aging, "field 'tx_aging'", TextView.class);
    target.tx_max1 = Utils.findRequiredViewAsType(source, R.id.tx_max1, "field 'tx_max1'", TextView.class);
    target.tx_max2 = Utils.findRequiredViewAsType(source, R.id.tx_max2, "field 'tx_max2'", TextView.class);
    target.tx_share_score = Utils.findRequiredViewAsType(source, R.id.tx_share_score, "field 'tx_share_score'", TextView.class);
    target.image_back = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'image_back'", ImageView.class);
    target.rr_share = Utils.findRequiredViewAsType(source, R.id.rr_share, "field 'rr_share'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copying the field to a local lets the same reference be checked and then cleared.
    T target = this.target;
    // A second call to unbind() fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.tx_share = null;
    target.tx_concle = null;
    target.rl_answer = null;
    target.ll_answer = null;
    target.ll_resurrection = null;
    target.ll_again = null;
    target.gifImageView = null;
    target.tv_time = null;
    target.text_title = null;
    target.tx_num = null;
    target.tx_num2 = null;
    target.tx_aging = null;
    target.tx_max1 = null;
    target.tx_max2 = null;
    target.tx_share_score = null;
    target.image_back = null;
    target.rr_share = null;

    // Dropping the activity reference last keeps this binding from holding the activity after
    // unbind().
    this.target = null;
  }
}
