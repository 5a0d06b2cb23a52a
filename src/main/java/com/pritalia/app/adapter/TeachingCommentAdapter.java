/*
 * Binds each CommentModel to a row showing the commenter's name, the comment text and the date,
 * with the avatar loaded into the avatar view through UIhelpUtils.ImageBindCircle.
 */
package com.pritalia.app.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.pritalia.app.R;
import com.pritalia.app.bean.CommentModel;
import com.pritalia.app.util.UIhelpUtils;

import java.util.List;

public class TeachingCommentAdapter extends BaseListAdapter<CommentModel> {

    public TeachingCommentAdapter(Context context, List<CommentModel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, CommentModel entity) {

        holder.setText(R.id.name, entity.getName());
        holder.setText(R.id.comment, entity.getContent());
        holder.setText(R.id.date, entity.getDate());


        // The cast requires the avatar view to be an ImageView. This adapter sets no click
        // listener on its rows.
        ImageView imageView = (ImageView) holder.getView(R.id.avatar);

        UIhelpUtils.ImageBindCircle(imageView, entity.getAvatar());


    }
}
