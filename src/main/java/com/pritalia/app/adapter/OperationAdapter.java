/*
 * Fills an operation item row with its title. A tap opens OperationProductionSonActivity with the
 * item's title and id. The image view is shown and loaded through UIhelpUtils.ImageBind only when
 * img is non-null and non-empty; otherwise it is hidden.
 */
package com.pritalia.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.pritalia.app.R;
import com.pritalia.app.bean.ProfessiomalBaseModel;
import com.pritalia.app.ui.OperationProductionSonActivity;
import com.pritalia.app.util.UIhelpUtils;

import java.util.List;

public class OperationAdapter extends BaseListAdapter<ProfessiomalBaseModel> {

	public OperationAdapter(Context context, List<ProfessiomalBaseModel> datas,
			int layoutId) {
		super(context, datas, layoutId);
	}

	@Override
	public void convert(ViewHolder holder, final ProfessiomalBaseModel entity) {
		holder.setText(R.id.item_title, entity.getTitle());
		holder.getView(R.id.layout).setOnClickListener(
				new android.view.View.OnClickListener() {

					@Override
					public void onClick(View v) {
						context.startActivity(OperationProductionSonActivity.newIntent(context, entity.getTitle(),entity.getId()));

					}
				});
		if(entity.getImg() != null && entity.getImg().length() > 0){
			ImageView images = (ImageView) holder.getView(R.id.item_img);
			images.setVisibility(View.VISIBLE);
			UIhelpUtils.ImageBind(images,entity.getImg() );
		}else{
			// Hiding the view here stops a recycled row from still showing the previous item's
			// image.
			holder.getView(R.id.item_img).setVisibility(View.GONE);
		}
	}

}
