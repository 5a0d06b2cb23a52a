/*
 * Shows messages with title, content and date. A tap opens MessageInfoActivity with those three
 * values; a long press offers deletion. showDelMsg passes the id to UIHelp.doDelMessage, and on a
 * result of 1 delivered to a Handler it calls delMsg to drop the row from the list.
 */
package com.pritalia.app.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.pritalia.app.R;
import com.pritalia.app.bean.MessageModel;
import com.pritalia.app.ui.MessageInfoActivity;
import com.pritalia.app.util.UIHelp;

import java.util.List;

/**
 * 消息列表
 */
public class MessageListAdapter extends BaseListAdapter<MessageModel> {

    public MessageListAdapter(Context context, List<MessageModel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(final ViewHolder holder, final MessageModel entity) {
        holder.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the text itself, not just an id.
                context.startActivity( MessageInfoActivity.newIntent(context,entity.getTitle(),entity.getContent(),entity.getDate()));
            }
        });
        holder.getView(R.id.layout).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The position is read from the holder when the long press happens, not when the
                // row is bound, so it is the row's current position.
                showDelMsg(entity.getId(),holder.getPos());
                // Returning true consumes the long press, so lifting the finger does not also
                // fire the click listener above.
                return true;
            }
        });
        holder.setText(R.id.item_title, entity.getTitle());
        holder.setText(R.id.item_content, entity.getContent());
        holder.setText(R.id.item_date, entity.getDate());

    }
    /**
     * Removing the item does not redraw the list by itself; notifyDataSetChanged makes the list
     * rebind the remaining rows.
     */
    private void delMsg(int position){
        remove(position);
        notifyDataSetChanged();
    }
    private void showDelMsg(final int id, final int position){
        AlertDialog.Builder alert=new AlertDialog.Builder(context);
        alert.setItems(new String[]{context.getString(R.string.del)}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The Handler is created inside the dialog callback on the UI thread, so
                // handleMessage runs there, along with the list change and the toasts. A what of 1
                // means success; any other value shows the error toast and keeps the row.
                UIHelp.doDelMessage(id, new Handler(){
                    @Override
                    public void handleMessage(Message msg) {
                        if(1==msg.what){
                            delMsg(position);
                            Toast.makeText(context,R.string.submit_succeed,Toast.LENGTH_LONG).show();
                        }else{
                            Toast.makeText(context,R.string.submit_error,Toast.LENGTH_LONG).show();
                        }
                    }
                });

            }
        });
        alert.create().show();
    }


}
