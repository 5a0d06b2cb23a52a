/*
 * Binds an intention row with title, status and date text. A tap opens a detail screen chosen by
 * the model's type, passing its cid as the id.
 */
package com.pritalia.app.adapter;

import android.content.Context;
import android.view.View;

import com.pritalia.app.R;
import com.pritalia.app.bean.IntentionModel;
import com.pritalia.app.ui.OperationProductionInfoActivity;
import com.pritalia.app.ui.ProfessionalSkillInfoActivity;

import java.util.List;

/**
 * 我的意向Adapter
 * 
 */
public class MyIntentionAdapter extends BaseListAdapter<IntentionModel> {

	public MyIntentionAdapter(Context context, List<IntentionModel> datas,
			int layoutId) {
		super(context, datas, layoutId);
	}

	@Override
	public void convert(ViewHolder holder, final IntentionModel entity) {
		holder.setText(R.id.item_title, entity.getTitle());
		holder.setText(R.id.item_status, entity.getStatus());
		holder.setText(R.id.item_date, entity.getDate());
		// Type and cid are copied into finals while binding, so the listener uses the values read
		// at bind time. Type 1 opens OperationProductionInfoActivity, type 2 opens
		// ProfessionalSkillInfoActivity, and any other type makes the tap do nothing.
		final int type = entity.getType();
		final int _id = entity.getCid();
		holder.getView(R.id.layout).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						switch (type) {
						case 1:
							context.startActivity(OperationProductionInfoActivity.newIntent(context, _id));
							break;
						case 2:
							context.startActivity(ProfessionalSkillInfoActivity.newIntent(context, _id));
							break;
						default:
							break;
						}
					}
				});
	}

}
