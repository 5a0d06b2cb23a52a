/*
 * Assigns the ten @BindView fields of ExchangeDetailsActivity by looking each one up by id in the
 * source view, and unbind nulls them again. findRequiredViewAsType throws if an id is missing from
 * the layout or the view is not of the expected type, and the exception names the field. The
 * target is cleared last in unbind, so a second call throws IllegalStateException.
 */
package com.pritalia.app.ui.view.Academy;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;

public class ExchangeDetailsActivity_ViewBinding<T extends ExchangeDetailsActivity> implements Unbinder {
  protected T target;

  public ExchangeDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tv_goodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'tv_goodsName'", TextView.class);
    target.tv_socre = Utils.findRequiredViewAsType(source, R.id.tv_socre, "field 'tv_socre'", TextView.class);
    target.tv_goodsStock = Utils.findRequiredViewAsType(source, R.id.tv_goodsStock, "field 'tv_goodsStock'", TextView.class);
    target.text_exchange = Utils.findRequiredViewAsType(source, R.id.text_exchange, "field 'text_exchange'", TextView.class);
    // The two result panels are bound as RelativeLayout, so the layout must declare them with a
    // compatible type or binding fails here.
    target.rl_exchange_fail = Utils.findRequiredViewAsType(source, R.id.rl_exchange_fail, "field 'rl_exchange_fail'", RelativeLayout.class);
    target.rl_exchange_success = Utils.findRequiredViewAsType(source, R.id.rl_exchange_success, "field 'rl_exchange_success'", RelativeLayout.class);
    target.tv_fail = Utils.findRequiredViewAsType(source, R.id.tv_fail, "field 'tv_fail'", TextView.class);
    target.tv_success = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tv_success'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run once on this instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.tv_goodsName = null;
    target.tv_socre = null;
    target.tv_goodsStock = null;
    target.text_exchange = null;
    target.rl_exchange_fail = null;
    target.rl_exchange_success = null;
    target.tv_fail = null;
    target.tv_success = null;
    target.tv_content = null;

    this.target = null;
  }
}
