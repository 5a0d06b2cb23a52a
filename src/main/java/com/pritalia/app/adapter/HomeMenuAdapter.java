/*
 * Supplies the home screen's menu grid. Each cell inflates item_gv_menu through ViewHolder.get and
 * shows a title from the menu_tilie string array and an icon from res at the same index. Titles
 * load once in the constructor and icons once in initRes, so getView only indexes arrays.
 */
package com.pritalia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pritalia.app.R;

/**
 * 首页 menu
 */
public class HomeMenuAdapter extends BaseAdapter {
    private int count = 0;
    private LayoutInflater inflater;
    private Context context;

    private int[] res;
    private String[] titles;

    public HomeMenuAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        titles = context.getResources().getStringArray(R.array.menu_tilie);
        initRes();
    }

    @Override
    public int getCount() {
            // The grid is fixed at six cells, so positions 0 to 5 are the only indexes read from
            // titles and res. The titles array must hold at least six entries.
            return 6;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself because cells carry no data object.
        return position;
    }

    private void initRes() {
        res = new int[8];
        res[0] = R.drawable.icon_equimeny;
        res[1] = R.drawable.icon_invtantion;
        res[2] = R.drawable.icon_operation;
        res[3] = R.drawable.icon_frofessonal;
        res[4] = R.drawable.icon_finace;
        res[5] = R.drawable.icon_manpower;
        res[6] = R.drawable.bg_06;
        res[7] = R.drawable.bg_06;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, R.layout.item_gv_menu, position);
        holder.setText(R.id.item_text, titles[position]);
        ((ImageView) holder.getView(R.id.item_img)).setImageResource(res[position]);
        return holder.getConvertView();
    }
}
