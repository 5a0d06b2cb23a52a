/*
 * Wires the views of a vote screen's layout into fields of its activity and later clears them. The
 * constructor finds each view by id inside the given source view and casts it to the field's type.
 * The unbind method nulls those same fields and drops the target. Build once, then unbind at most
 * once.
 */
package com.pritalia.app.ui.view.vote;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;
import com.pritalia.app.tools.MyPlayUtil;

public class VoteDateVoideActivity_ViewBinding<T extends VoteDateVoideActivity> implements Unbinder {
  /**
   * Held until unbind; null here means the bindings are already cleared.
   */
  protected T target;

  public VoteDateVoideActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view is not of the given
    // class; the quoted text names the field in that message. Here id jc_video fills field play.
    target.play = Utils.findRequiredViewAsType(source, R.id.jc_video, "field 'play'", MyPlayUtil.class);
    target.gradview = Utils.findRequiredViewAsType(source, R.id.gradview, "field 'gradview'", GridView.class);
    target.rl_blow = Utils.findRequiredViewAsType(source, R.id.rl_blow, "field 'rl_blow'", RelativeLayout.class);
    target.rl_voidlist = Utils.findRequiredViewAsType(source, R.id.rl_voidlist, "field 'rl_voidlist'", RelativeLayout.class);
    target.text_vote_num = Utils.findRequiredViewAsType(source, R.id.text_vote_num, "field 'text_vote_num'", TextView.class);
    target.text_piao = Utils.findRequiredViewAsType(source, R.id.text_piao, "field 'text_piao'", TextView.class);
    target.text_vote = Utils.findRequiredViewAsType(source, R.id.text_vote, "field 'text_vote'", TextView.class);
    target.text_blow_num = Utils.findRequiredViewAsType(source, R.id.text_blow_num, "field 'text_blow_num'", TextView.class);
    target.text_blow_vote = Utils.findRequiredViewAsType(source, R.id.text_blow_vote, "field 'text_blow_vote'", TextView.class);
    target.text_vote_title = Utils.findRequiredViewAsType(source, R.id.text_vote_title, "field 'text_vote_title'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.play = null;
    target.gradview = null;
    target.rl_blow = null;
    target.rl_voidlist = null;
    target.text_vote_num = null;
    target.text_piao = null;
    target.text_vote = null;
    target.text_blow_num = null;
    target.text_blow_vote = null;
    target.text_vote_title = null;

    // Clearing the reference is what makes any later unbind throw.
    this.target = null;
  }
}
