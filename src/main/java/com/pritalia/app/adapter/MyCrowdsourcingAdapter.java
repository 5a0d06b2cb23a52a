/*
 * Binds each crowdsourcing order row to a status tag, the project name, a shortened date and the
 * company. A tap on the row opens MyCorwdSourcingListActivity for that order's id and project
 * name.
 */
package com.pritalia.app.adapter;

import android.content.Context;
import android.view.View;

import com.pritalia.app.R;
import com.pritalia.app.bean.MyCrowdModel;
import com.pritalia.app.ui.MyCorwdSourcingListActivity;

import java.util.List;

/**
 * 我的众包订单适配器
 * 
 */
public class MyCrowdsourcingAdapter extends BaseListAdapter<MyCrowdModel> {

	public MyCrowdsourcingAdapter(Context context, List<MyCrowdModel> datas,
			int layoutId) {
		super(context, datas, layoutId);
	}

	@Override
	public void convert(ViewHolder holder, final MyCrowdModel entity) {
		// Status 1 shows 进行中 on tag_green and status 2 shows 结束 on tag_over. Any other value
		// leaves the tag text and background as the holder last had them.
		int stauts = entity.getStatus();
		switch (stauts) {
		case 1:
			holder.setText(R.id.item_tag, "进行中");
			holder.getView(R.id.item_tag).setBackgroundResource(
					R.drawable.tag_green);
			break;
		case 2:
			holder.setText(R.id.item_tag, "结束");
			holder.getView(R.id.item_tag).setBackgroundResource(
					R.drawable.tag_over);
			break;
		}
		holder.setText(R.id.item_title, entity.getProjectname());
		// Keeps only the first ten characters of the date string, so a null date, or one shorter
		// than ten characters, throws here.
		holder.setText(R.id.item_date, entity.getDate().substring(0, 10));
		holder.setText(R.id.item_promulgator, entity.getCompany());
		// The listener captures the final entity, so each row opens the list for its own id and
		// project name.
		holder.getView(R.id.layout).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						context.startActivity(MyCorwdSourcingListActivity
								.newIntent(context, entity.getId(),
										entity.getProjectname()));
					}
				});

	}

}
