/*
 * Lists the user's own goods with name, price, picture and a button that switches the item between
 * two states. The current state is stored on the button as a view tag when the row is bound, read
 * back on click and passed to showPutaway. showPutaway asks for confirmation and calls
 * UIHelp.doPutManager; the reply updates the entity's tag and rebinds the list. Tapping the row
 * opens the goods detail with a shared-image transition.
 */
package com.pritalia.app.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.pritalia.app.R;
import com.pritalia.app.bean.GoodsModel;
import com.pritalia.app.ui.EquipmentMaterialinfoActivity;
import com.pritalia.app.util.UIHelp;
import com.pritalia.app.util.UIhelpUtils;

import java.util.List;

/**
 * 我的云贸库
 */
public class MyCloudInventoryAdatper extends BaseListAdapter<GoodsModel> {
    private static final int TAG_PUTAWAY = 1;
    private static final int TAG_SOLD = 2;

    public MyCloudInventoryAdatper(Context context, List<GoodsModel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(final ViewHolder holder, final GoodsModel entity) {
        holder.setText(R.id.item_title, entity.getName());
        holder.setText(R.id.item_price, entity.getPrice());
        // Storing the state on the button lets the click handler read the value from the row's
        // latest bind, even after the view is recycled.
        holder.setTag(R.id.item_putaway,entity.getTag());
        ImageView img=holder.getView(R.id.item_img);
        UIhelpUtils.ImageBind(img,entity.getUrl());
        // State 1 shows icon_xiajia on the button and state 2 icon_shangjia; any other value
        // leaves the icon unchanged.
        switch (entity.getTag()){
            case TAG_PUTAWAY:
                ((ImageView)holder.getView(R.id.item_putaway)).setImageResource(R.drawable.icon_xiajia);
                break;
            case TAG_SOLD:
                ((ImageView)holder.getView(R.id.item_putaway)).setImageResource(R.drawable.icon_shangjia);
                break;
        }

        //上架，下架（TAG_PUTAWAY 上架，TAG_SOLD下架）
        holder.getView(R.id.item_putaway).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value comes from the view, not the entity, so it matches what the button
                // currently displays.
                int tag = (int) holder.getView(R.id.item_putaway).getTag();
                showPutaway(tag,entity);
            }
        });
        // The casts require the context to be an Activity. The shared element is the row image
        // under the name share_img, and the detail screen must use the same name for the
        // transition to animate.
        holder.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //用Material Design的方式进行跳转
                ActivityCompat.startActivity((Activity)context,EquipmentMaterialinfoActivity.newIntent(context,entity.getId())
                        ,ActivityOptionsCompat.makeSceneTransitionAnimation((Activity)context, (ImageView)holder.getView(R.id.item_img),"share_img").toBundle());

            }
        });
    }

    private void showPutaway(int tag, final GoodsModel entity){
        AlertDialog.Builder alert=new AlertDialog.Builder(context);
        alert.setTitle(R.string.warning);
        // State 1 shows the TAG_PUTAWAY message; any other value shows the TAG_SOLD one.
        if(tag==TAG_PUTAWAY){
            alert.setMessage(R.string.TAG_PUTAWAY);
        }else{
            alert.setMessage(R.string.TAG_SOLD);
        }

        alert.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                    UIHelp.doPutManager(entity.getId(), new Handler(){
                        @Override
                        public void handleMessage(Message msg) {
                            // A what of 1 carries a Boolean in obj: true sets the item to TAG_SOLD
                            // and false to TAG_PUTAWAY. A what of 2 only shows an error toast.
                            if(msg.what==1){
                                boolean status=(Boolean)msg.obj;
                                if(status){
                                    entity.setTag(TAG_SOLD);
                                    Toast.makeText(context,"下架",Toast.LENGTH_LONG).show();
                                }else{
                                    entity.setTag(TAG_PUTAWAY);
                                    Toast.makeText(context,"上架",Toast.LENGTH_LONG).show();
                                }
                            }else if(msg.what==2){
                                Toast.makeText(context,R.string.submit_error,Toast.LENGTH_LONG).show();
                            }
                            // This runs for every reply, so convert rebinds the icon and the
                            // stored button tag from the updated entity.
                            notifyDataSetChanged();
                        }
                    });
            }
        });
        // Cancel closes the dialog without sending any request.
        alert.setNegativeButton(R.string.cancel,null);
        alert.create().show();
    }
}
