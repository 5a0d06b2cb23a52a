/*
 * Binds a rental goods row with image URL, name, price and a fixed MENU_RENT tag on tag_yellow. A
 * tap opens EquipmentMaterialinfoActivity for the item's id.
 */
package com.pritalia.app.adapter;

import android.content.Context;
import android.view.View;

import com.pritalia.app.R;
import com.pritalia.app.bean.GoodsModel;
import com.pritalia.app.ui.EquipmentMaterialinfoActivity;

import java.util.List;

/**
 * 我的物资设备 , 设备租赁适配器
 * 
 */
public class MyLeaseAdapter extends BaseListAdapter<GoodsModel> {

	public MyLeaseAdapter(Context context, List<GoodsModel> datas, int layoutId) {
		super(context, datas, layoutId);
	}

	@Override
	public void convert(ViewHolder holder, final GoodsModel entity) {
		holder.setImage(R.id.item_img, entity.getUrl());
		holder.setText(R.id.item_name, entity.getName());
		holder.setText(R.id.price, entity.getPrice());
		// The tag is not read from the model, so every row in this list is labelled as a rental.
		holder.setText(R.id.item_tag, context.getString(R.string.MENU_RENT));
		holder.getView(R.id.item_tag).setBackgroundResource(R.drawable.tag_yellow);
		
		
		holder.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				context.startActivity(EquipmentMaterialinfoActivity.newIntent(context, entity.getId()));
			}
		});
	}

}
