/*
 * Supplies three fixed "other" menu entries, each with a title from menu_myself_other and an icon.
 * The entry at position 2 also shows the total cache size reported by DataCleanManager.
 */
package com.pritalia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pritalia.app.R;
import com.pritalia.app.util.DataCleanManager;
import com.pritalia.app.util.PreferencesHelper;

public class MyselfOtherMenuAdapter extends BaseAdapter {
	private int[] res;
	private int count = 0;
	private LayoutInflater inflater;
	private Context context;
	private String[] titles;

	public MyselfOtherMenuAdapter(Context content) {
		this.inflater = LayoutInflater.from(content);
		this.context = content;
		titles = content.getResources().getStringArray(R.array.menu_myself_other);
		initRes();
	}

	@Override
	public int getCount() {
		// Fixed at 3, so only res[0] to res[2] and the first three titles are ever read.
		return 3;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	private void initRes() {
		res = new int[4];
		res[0] = R.drawable.icon_about;
		res[1] = R.drawable.icon_help;
		res[2] = R.drawable.icon_qingchu;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = ViewHolder.get(context, convertView, parent, R.layout.myself_menu_item, position);
		int type = PreferencesHelper.getInstance().getInt("USERTYPE");
		
		// Only position 2 shows the cache label, and other rows hide it because views are reused.
		// If computing the size throws, the trace is printed and the label keeps whatever text it
		// had.
		if (position == 2) {
			holder.getView(R.id.item_cache).setVisibility(View.VISIBLE);
			try {
				holder.setText(R.id.item_cache, DataCleanManager.getTotalCacheSize(context));
			} catch (Exception e) {
			e.printStackTrace();
			}
		}else{
			holder.getView(R.id.item_cache).setVisibility(View.GONE);
		}
		holder.setText(R.id.item_text, titles[position]);
		((ImageView) holder.getView(R.id.item_img)).setImageResource(res[position]);
		return holder.getConvertView();
	}

}
