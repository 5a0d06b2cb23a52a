/*
 * Binds each TeachingModel to a row with its title, teacher, teach count and image. A tap starts
 * TeachingInfoActivity with the entity's id.
 */
package com.pritalia.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pritalia.app.R;
import com.pritalia.app.bean.TeachingModel;
import com.pritalia.app.ui.TeachingInfoActivity;

import java.util.List;

public class TeachingAdapter extends BaseListAdapter<TeachingModel> {


    public TeachingAdapter(Context context, List<TeachingModel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final TeachingModel entity) {

        holder.setText(R.id.item_title, entity.getTitle());

        holder.setText(R.id.item_teacher, entity.getTeacher());

        // Appending "" gives the value's text form for setText, so a count of 30 shows as "30" and
        // a null as "null".
        holder.setText(R.id.item_teachcount, entity.getTeach_number() + "");

        holder.setImage(R.id.item_img, entity.getUrl());

        // The listener is set again on every bind, so a row opens the video it shows.
        holder.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                actionActivity(entity.getId());
            }
        });

    }

    /**
     * Called from the row listener with entity.getId(); starts the activity from the adapter's
     * context.
     */
    public void actionActivity(int code) {

        // The intent carries the video's id as "ID".
        context.startActivity(new Intent(context, TeachingInfoActivity.class).putExtra("ID", code));

    }
}
