/*
 * Fills a finance row: the tag gets one fixed label when type is 1 and the other label for any
 * other value, always on a green background. Phone, date and money go into the title, date and
 * promulgator fields.
 */
package com.pritalia.app.adapter;

import android.content.Context;
import android.view.View;

import com.pritalia.app.R;
import com.pritalia.app.bean.MyFinaceModel;

import java.util.List;

public class MykuaidaiAdapter extends BaseListAdapter<MyFinaceModel> {


	public MykuaidaiAdapter( Context context,  List<MyFinaceModel> datas, int layoutId) {
		super(context,datas,layoutId);
	}


	@Override
	public void convert(final ViewHolder holder, final MyFinaceModel entity){
		// The click listener is empty, so a tap on the row has no effect.
		holder.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		if(entity.getType() == 1){
			holder.setText(R.id.item_tag, "快融");
		}else{
			holder.setText(R.id.item_tag, "快贷");
		}
		holder.getView(R.id.item_tag).setBackgroundResource(R.drawable.tag_green);
		holder.setText(R.id.item_title, entity.getPhone());
		holder.setText(R.id.item_date, entity.getDate());
		holder.setText(R.id.item_promulgator, entity.getMoney());
	}
}
