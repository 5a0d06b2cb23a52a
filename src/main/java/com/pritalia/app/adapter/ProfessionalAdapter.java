/*
 * Binds each ProfessiomalBaseModel to a row showing its title and, when it has an image address,
 * the image loaded through UIhelpUtils.ImageBind. Tapping a row opens ProfessionalSkillSonActivity
 * with the entity's title and id.
 */
package com.pritalia.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.pritalia.app.R;
import com.pritalia.app.bean.ProfessiomalBaseModel;
import com.pritalia.app.ui.ProfessionalSkillSonActivity;
import com.pritalia.app.util.UIhelpUtils;

import java.util.List;

public class ProfessionalAdapter extends BaseListAdapter<ProfessiomalBaseModel> {


    public ProfessionalAdapter(Context context, List<ProfessiomalBaseModel> datas, int
            layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final ProfessiomalBaseModel entity) {

        holder.setText(R.id.item_title, entity.getTitle());

        // The listener is replaced on each bind, so the tap passes the title and id of the entity
        // bound now.
        holder.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                context.startActivity(ProfessionalSkillSonActivity.newIntent(context,  entity.getTitle(),entity.getId()));

            }
        });

        // The null test comes first, so length() is never called on null, and an empty string also
        // hides the image. Both branches set visibility, so a view hidden for one entity shows
        // again if it is reused for one with an image.
        if (entity.getImg() == null || entity.getImg().length() <= 0) {
            holder.getView(R.id.item_img).setVisibility(View.GONE);
        } else {
            final ImageView images = (ImageView) holder.getView(R.id.item_img);
            images.setVisibility(View.VISIBLE);
            UIhelpUtils.ImageBind(images, entity.getImg());
        }

    }


}
