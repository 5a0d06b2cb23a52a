/*
 * Binds each BaseInviationModel in the list to its row by filling the title, promulgator and
 * release-time text views, and makes the row's layout open InvitationForBidsInfoActivity for that
 * entry's id.
 */
package com.pritalia.app.adapter.inviation;

import android.content.Context;
import android.view.View;

import com.pritalia.app.R;
import com.pritalia.app.adapter.BaseListAdapter;
import com.pritalia.app.adapter.ViewHolder;
import com.pritalia.app.bean.BaseInviationModel;
import com.pritalia.app.ui.InvitationForBidsInfoActivity;

import java.util.List;

public class EngineeringListAdapter extends BaseListAdapter<BaseInviationModel> {
    public EngineeringListAdapter(Context context, List<BaseInviationModel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final BaseInviationModel entity) {
        holder.setText(R.id.item_title, entity.getTitle());
        holder.setText(R.id.item_promulgator, entity.getPromulgator());
        holder.setText(R.id.item_date, entity.getReleasetime());
        // A new listener is set on every bind and replaces the previous one, so a reused row opens
        // the entity it now shows; entity is final so the listener can capture it.
        holder.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(InvitationForBidsInfoActivity.newIntent(context,entity.getId()));
            }
        });
    }
}
