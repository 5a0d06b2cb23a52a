/*
 * Supplies the "myself" menu entries. The constructor picks the title array and the icon array by
 * user type: 2 gets the enterprise set of 15 entries, and any other type gets 4. getView pairs
 * titles[position] with res[position] in the myself_menu_item layout. Items are identified only by
 * their position.
 */
package com.pritalia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pritalia.app.R;
import com.pritalia.app.util.PreferencesHelper;

public class MyselfGroupMenuAdapter extends BaseAdapter {
	private int[] res;
	private int count = 0;
	private int userType = 0;
	private LayoutInflater inflater;
	private Context context;
	private String[] titles;
	
	public MyselfGroupMenuAdapter(Context content, int type) {
		this.inflater = LayoutInflater.from(content);
		this.context = content;
		userType = type;
		if(type ==2){
			titles = content.getResources().getStringArray(R.array.menu_myself_enterprise);
			initEnterprise();
		}else{
			titles = content.getResources().getStringArray(R.array.menu_myself_group);
			initRes();
		}
	}
	
	@Override
	public int getCount() {
		// Must match the length of res filled in the constructor (15 or 4). The chosen string
		// array also needs at least as many entries, or getView fails on the index.
		return userType == 2 ? 15 : 4;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}
	
	private void initRes(){
		res = new int[4];
		res[0] = R.drawable.icon_xiaoxi;
		res[1] = R.drawable.icon_jianli;
		res[2] = R.drawable.icon_peixun;
		res[3] = R.drawable.icon_qiuzhi;
	}
	
	/**
	 * The order of icons has to follow the order of titles in menu_myself_enterprise, because both
	 * are read at the same position.
	 */
	private void initEnterprise(){
		res = new int[15];
		res[0] = R.drawable.icon_xiaoxi;
		res[1] = R.drawable.icon_ordermanager;
		res[2] = R.drawable.icon_kucun;
		res[3] = R.drawable.icon_dingdan;
		res[4] = R.drawable.icon_qiuzhiyixiang;
		res[5] = R.drawable.icon_tuangou;
		res[6] = R.drawable.icon_zulin;
		res[7] = R.drawable.icon_collect;
		res[8] = R.drawable.icon_jingbiao;
		res[9] = R.drawable.icon_zhaobiao;
		res[10] = R.drawable.icon_peixun;
		res[11] = R.drawable.icon_zhaoping;
		res[12] = R.drawable.icon_finance;
		res[13] = R.drawable.icon_commen;
		res[14] = R.drawable.icon_weixiu;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = ViewHolder.get(context, convertView, parent, R.layout.myself_menu_item, position);
		// Separator visibility is taken from the stored USERTYPE on every bind, not from userType.
		// With a stored 2, only positions 0 and 2 show the line. It is reset to GONE first because
		// rows are recycled.
		int type = PreferencesHelper.getInstance().getInt("USERTYPE");
		holder.getView(R.id.line).setVisibility(View.GONE);
		if(type == 2){
			if(position ==0 || position ==2){
				holder.getView(R.id.line).setVisibility(View.VISIBLE);
			}
		}
		holder.setText(R.id.item_text, titles[position]);
		((ImageView)holder.getView(R.id.item_img)).setImageResource(res[position]);
		return holder.getConvertView();
	}

}
