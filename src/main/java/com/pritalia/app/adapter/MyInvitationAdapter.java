/*
 * Binds a bid-invitation row with title, publisher, release time and a status label, and attaches
 * tap handling to the row layout.
 */
package com.pritalia.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pritalia.app.R;
import com.pritalia.app.bean.BaseInviationModel;
import com.pritalia.app.ui.InvitationForBidsInfoActivity;
import com.pritalia.app.ui.MyTanderListActivity;

import java.util.List;

/**
 * 我的招标邀请
 * 
 */
public class MyInvitationAdapter extends BaseListAdapter<BaseInviationModel>{

	public MyInvitationAdapter(Context context, List<BaseInviationModel> datas,int layoutId) {
		super(context, datas, layoutId);
	}

	@Override
	public void convert(ViewHolder holder,final BaseInviationModel entity) {
		holder.getView(R.id.layout).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v) {
					context.startActivity(new Intent(InvitationForBidsInfoActivity.newIntent(context,entity.getId())));
				}
			});
		
		holder.setText(R.id.item_title, entity.getTitle());
		holder.setText(R.id.item_promulgator,entity.getPromulgator());
		holder.setText(R.id.item_date, entity.getReleasetime());
		// The status arrives as a string and is parsed here, so a null or non-numeric value throws
		// NumberFormatException. 1 shows my_invitation_release, 2 shows my_invitation_end and 3
		// shows my_compettitive_succeed. Other values leave the label untouched.
		int stauts = Integer.parseInt(entity.getStatus());
		switch (stauts)
		{
			case	1:
				holder.setText(R.id.item_stauts,context.getResources().getString(R.string.my_invitation_release));
				break;
			case	2:
				holder.setText(R.id.item_stauts,context.getResources().getString(R.string.my_invitation_end));
				break;
			case	3:
				holder.setText(R.id.item_stauts,context.getResources().getString(R.string.my_compettitive_succeed));
				break;
		}
		
		// As the last listener set on layout, this is the one a tap runs: it opens
		// MyTanderListActivity with the invitation's id and title.
		holder.getView(R.id.layout).setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v) {
					context.startActivity(MyTanderListActivity.newIntent(context,entity.getId(),entity.getTitle()));
				}
			});
	}

}
