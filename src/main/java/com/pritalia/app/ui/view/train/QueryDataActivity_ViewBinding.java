/*
 * Binds the view fields of a QueryDataActivity, which covers a name and ID-number entry form plus
 * result text views, to views found in a layout root. The constructor fetches each view by id with
 * a type check and assigns it into the target. unbind reverses this by nulling every assigned
 * field and then the stored target. unbind must follow construction and can succeed only once.
 */
package com.pritalia.app.ui.view.train;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;

public class QueryDataActivity_ViewBinding<T extends QueryDataActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings are gone.
   */
  protected T target;

  public QueryDataActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws at construction, so
    // the layout must match these ids and types.
    target.rl_query_data = Utils.findRequiredViewAsType(source, R.id.rl_query_data, "field 'rl_query_data'", RelativeLayout.class);
    // Two RelativeLayout containers are bound by type only. Neither is cast to a more specific
    // widget.
    target.rel_back = Utils.findRequiredViewAsType(source, R.id.rel_back, "field 'rel_back'", RelativeLayout.class);
    // The two inputs are cast to EditText. Name and ID number are read from these fields.
    target.edit_querydata_name = Utils.findRequiredViewAsType(source, R.id.edit_querydata_name, "field 'edit_querydata_name'", EditText.class);
    target.edit_querydata_idnumber = Utils.findRequiredViewAsType(source, R.id.edit_querydata_idnumber, "field 'edit_querydata_idnumber'", EditText.class);
    // From here on, all the views are cast to TextView, so any TextView subclass in the layout
    // also satisfies the lookup.
    target.tx_querydata_name = Utils.findRequiredViewAsType(source, R.id.tx_querydata_name, "field 'tx_querydata_name'", TextView.class);
    target.tx_querydata_id_card = Utils.findRequiredViewAsType(source, R.id.tx_querydata_id_card, "field 'tx_querydata_id_card'", TextView.class);
    target.tv_querydata_title = Utils.findRequiredViewAsType(source, R.id.tv_querydata_title, "field 'tv_querydata_title'", TextView.class);
    target.tx_querydata_start_at = Utils.findRequiredViewAsType(source, R.id.tx_querydata_start_at, "field 'tx_querydata_start_at'", TextView.class);
    target.tx_querydata_certificate = Utils.findRequiredViewAsType(source, R.id.tx_querydata_certificate, "field 'tx_querydata_certificate'", TextView.class);
    target.tv_querydata_scroe = Utils.findRequiredViewAsType(source, R.id.tv_querydata_scroe, "field 'tv_querydata_scroe'", TextView.class);
    target.tx_querydata_repair_scroe = Utils.findRequiredViewAsType(source, R.id.tx_querydata_repair_scroe, "field 'tx_querydata_repair_scroe'", TextView.class);
    target.tx_querydata_certificate_status = Utils.findRequiredViewAsType(source, R.id.tx_querydata_certificate_status, "field 'tx_querydata_certificate_status'", TextView.class);
    // The last binding. Its field must also appear in the nulling list in unbind.
    target.tx_querydata_query = Utils.findRequiredViewAsType(source, R.id.tx_querydata_query, "field 'tx_querydata_query'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws, rather than nulling nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled in the same order they were bound, so the target keeps no view references
    // after unbinding.
    target.rl_query_data = null;
    target.rel_back = null;
    target.edit_querydata_name = null;
    target.edit_querydata_idnumber = null;
    target.tx_querydata_name = null;
    target.tx_querydata_id_card = null;
    target.tv_querydata_title = null;
    target.tx_querydata_start_at = null;
    target.tx_querydata_certificate = null;
    target.tv_querydata_scroe = null;
    target.tx_querydata_repair_scroe = null;
    target.tx_querydata_certificate_status = null;
    target.tx_querydata_query = null;

    // With the target dropped, this binding object holds nothing further from the activity.
    this.target = null;
  }
}
