/*
 * Binds news items into list rows: title, a plain-text summary, date, author and an optional
 * thumbnail. A tap on a row opens NewInfoActivity for that item's id. The base adapter calls
 * convert once per row, and actionActivity builds the intent with the adapter's context.
 */
package com.pritalia.app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.pritalia.app.R;
import com.pritalia.app.bean.NewModel;
import com.pritalia.app.ui.NewInfoActivity;
import com.pritalia.app.util.UIhelpUtils;

import java.util.List;

/**
 * 资讯列表 adapter
 */
public class BaseNewsListAdapter extends BaseListAdapter<NewModel> {

    public BaseNewsListAdapter(Context context, List<NewModel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final NewModel entity) {
        holder.setText(R.id.item_title, entity.getTitle());
        // Image tags are stripped before Html.fromHtml, so no image placeholder appears in the
        // text. String.valueOf then drops all styling: "Hi<img src='a'>there" shows as "Hithere".
        holder.setText(R.id.item_explain, String.valueOf(Html.fromHtml(entity.getExplain().replaceAll("<img[^>]*>", ""))));
        holder.setText(R.id.date,entity.getDate());
        holder.setText(R.id.author, entity.getAuthor());
        holder.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionActivity(entity.getId());
            }

        });
        // Hiding the view when the url is null or empty stops a recycled row from showing the
        // previous item's picture.
        if (entity.getUrl() != null && entity.getUrl().length() > 0) {
            ImageView images = holder.getView(R.id.item_img);
            images.setVisibility(View.VISIBLE);
            UIhelpUtils.ImageBind(images, entity.getUrl());
        } else {
            holder.getView(R.id.item_img).setVisibility(View.GONE);
        }
    }
    private void actionActivity(int id) {
        context.startActivity(NewInfoActivity.newIntent(context,id));
    }
}
