/*
 * Binds a group-purchase goods row by handing the model's URL to the holder's image view and its
 * name to the name text. Rows get no listeners and no status logic.
 */
package com.pritalia.app.adapter;

import android.content.Context;

import com.pritalia.app.R;
import com.pritalia.app.bean.GoodsModel;

import java.util.List;

/**
 * 我的团购订单适配器
 * 
 */
public class MyGroupPurchaseAdapter extends BaseListAdapter<GoodsModel> {

	public MyGroupPurchaseAdapter(Context context, List<GoodsModel> datas,
			int layoutId) {
		super(context, datas, layoutId);
	}

	@Override
	public void convert(ViewHolder holder, GoodsModel entity) {
		holder.setImage(R.id.item_img, entity.getUrl());
		holder.setText(R.id.item_name, entity.getName());
	}

}
