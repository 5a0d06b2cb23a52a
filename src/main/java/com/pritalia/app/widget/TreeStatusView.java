/*
 * Shows a vertical timeline of status entries, one inflated row per entry with title, date and a
 * tag icon. setData walks the list from last element to first, so the list's last entry ends up at
 * the top. Each row's icon marks it as current or past according to its status code.
 */
package com.pritalia.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.widget.treestatusView.TreeStatusModel;

import java.util.List;

/**
 * 展示得到的状态列表
 * 
 * 
 */
public class TreeStatusView extends LinearLayout {

	/**
	 * Codes compared against TreeStatusModel.getStatus; any other value leaves the row's tag image
	 * as the layout defines it.
	 */
	public static final int STATUS_NOW = 1;
	public static final int STATUS_OLD = 2;
	
	private Context context;

	public TreeStatusView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	public TreeStatusView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public TreeStatusView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	private void init() {
		initLayout();
	}

	private void initLayout() {
		LinearLayout.LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		setOrientation(LinearLayout.VERTICAL);
		// Sets its own params to full width and wrapped height; a parent may replace them when
		// adding the view.
		setLayoutParams(params);
	}

	/**
	 * 外部调用，按倒序添加
	 * 
	 * @param entitys
	 */
	public void setData(List<TreeStatusModel> entitys) {
		if (entitys != null) {
			int count = entitys.size();
			// Counts down from size to 1 and reads index i-1, so for three entries it adds indexes
			// 2, 1, 0. Rows are appended without clearing, so a second call adds below the
			// existing rows. A null list adds nothing.
			for (int i = count; i > 0; i--) {
				TreeStatusModel temp = entitys.get(i-1);
				addTreeItem(temp);
			}
		}
	}

	/**
	 * 添加树状view
	 * 
	 * @param entity
	 */
	private void addTreeItem(TreeStatusModel entity) {
		// Null entries in the list are skipped, adding no row.
		if (entity != null) {
			Log.e("TAG", entity.getTitle());
			View treeItemVeiw = View.inflate(context, R.layout.item_tree_view,
					null);

			((TextView) treeItemVeiw.findViewById(R.id.item_title)).setText(entity
					.getTitle());

			((TextView) treeItemVeiw.findViewById(R.id.item_date)).setText(entity
					.getDate());

			int code = entity.getStatus();
			switch (code) {
			case STATUS_NOW:
				((ImageView) treeItemVeiw.findViewById(R.id.item_tag)).setImageResource(R.drawable.icon_tree_select);
				break;
			case STATUS_OLD:
				((ImageView) treeItemVeiw.findViewById(R.id.item_tag)).setImageResource(R.drawable.icon_tree_not_select);
				break;
			default:
				break;
			}
			addView(treeItemVeiw);
		}
	}
}
