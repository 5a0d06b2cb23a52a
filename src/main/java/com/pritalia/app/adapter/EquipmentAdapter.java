/*
 * Binds goods rows for two layouts and picks the binder from the inherited layoutId. With
 * item_equiment a row gets the name, a type tag, a picture and a tap that opens
 * EquipmentMaterialinfoActivity. With item_group_buy it gets only the name and picture. The
 * constants map goods type codes from getType to tag labels and colours.
 */
package com.pritalia.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.pritalia.app.R;
import com.pritalia.app.bean.GoodsModel;
import com.pritalia.app.ui.EquipmentMaterialinfoActivity;
import com.pritalia.app.util.UIhelpUtils;

import java.util.List;

/**
 * 设备材料列表
 */

public class EquipmentAdapter extends BaseListAdapter<GoodsModel> {
    /**
     * Goods type codes compared with getType. Only group buy and rent are tested; equipment is the
     * fallback.
     */
    private static final int MENU_EQUIMENT = 1;
    private static final int MENU_GROUP_BUG = 2;
    private static final int MENU_RENT = 3;

    private int actionlayout = -1;

    public EquipmentAdapter(Context context, List<GoodsModel> datas, int layoutId) {
        super(context, datas, layoutId);
        actionlayout = layoutId;
    }

    @Override
    public void convert(ViewHolder holder, GoodsModel entity) {
        // A layout other than these two binds nothing, so rows keep whatever the inflated layout
        // holds.
        switch (layoutId) {
            case R.layout.item_equiment:
                convertEqiument(holder, entity);
                break;

            case R.layout.item_group_buy:
                convertGroupBuy(holder, entity);
                break;
        }

    }

    private void convertEqiument(ViewHolder holder, final GoodsModel entity) {
        holder.setText(R.id.item_name, entity.getName());
        //根据商品类型显示标签
        int tag = entity.getType();
        // Type 2 shows the group-buy label in green and 3 the rent label in yellow. Every other
        // value, including 1, shows the equipment label in green.
        if (tag == MENU_GROUP_BUG) {
            holder.setText(R.id.item_tag, context.getString(R.string.MENU_GROUP_BUG));
            holder.getView(R.id.item_tag).setBackgroundResource(R.drawable.tag_green);
        } else if (tag == MENU_RENT) {
            holder.setText(R.id.item_tag, context.getString(R.string.MENU_RENT));
            holder.getView(R.id.item_tag).setBackgroundResource(R.drawable.tag_yellow);
        } else {
            holder.setText(R.id.item_tag, context.getString(R.string.MENU_EQUIMENT));
            holder.getView(R.id.item_tag).setBackgroundResource(R.drawable.tag_green);
        }
        holder.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                context.startActivity(EquipmentMaterialinfoActivity.newIntent(context,entity.getId()));
            }
        });
        ImageView image = holder.getView(R.id.item_img);
        UIhelpUtils.ImageBind(image, entity.getUrl());
    }

    /**
     * Group-buy rows get no tag and no click listener, so tapping them opens nothing.
     */
    private void convertGroupBuy(ViewHolder holder, GoodsModel entity) {
        holder.setText(R.id.item_name, entity.getName());
        ImageView image = holder.getView(R.id.item_img);
        UIhelpUtils.ImageBind(image, entity.getUrl());
    }
}
