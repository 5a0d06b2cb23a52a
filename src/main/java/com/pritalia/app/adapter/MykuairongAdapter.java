/*
 * Fills a bid-invitation row with its title, publisher and release time. A tap on the row opens
 * InvitationForBidsInfoActivity for the item's id, built by that activity's newIntent.
 */
package com.pritalia.app.adapter;

import android.content.Context;
import android.view.View;

import com.pritalia.app.R;
import com.pritalia.app.bean.BaseInviationModel;
import com.pritalia.app.ui.InvitationForBidsInfoActivity;

import java.util.List;

public class MykuairongAdapter extends BaseListAdapter<BaseInviationModel> {


	public MykuairongAdapter( Context context,  List<BaseInviationModel> datas, int layoutId) {
		super(context,datas,layoutId);
	}


	@Override
	public void convert(final ViewHolder holder, final BaseInviationModel entity){
		holder.setText(R.id.item_title, entity.getTitle());
		holder.setText(R.id.item_promulgator, entity.getPromulgator());
		holder.setText(R.id.item_date, entity.getReleasetime());
		holder.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the id is passed; the details screen has to look the record up by it.
				context.startActivity(InvitationForBidsInfoActivity.newIntent(context, entity.getId()));
			}
		});
	}
}
