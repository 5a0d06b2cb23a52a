/*
 * Renders key/value pairs as a white vertical list, one inflated row per pair, and stretches
 * itself to at least the display height. init must be called with the data, because the
 * constructors only store the context. init casts that context to Activity to read the display
 * height.
 */
package com.pritalia.app.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.bean.AttrModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示Form表格中键值信息的view
 * 
 */
public class FormInfoView extends LinearLayout {

	private Context context;
	private List<AttrModel> data = new ArrayList<AttrModel>();

	public FormInfoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public FormInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public FormInfoView(Context context) {
		super(context);
		this.context = context;
	}

	public void init(List<AttrModel> data) {
		this.data = data;
		
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(Color.WHITE);
		// Null or empty data adds no rows but still applies orientation, background and minimum
		// height. Rows are appended, so calling init again adds to the rows already present.
		if (data != null && data.size() > 0) {
			for (int i = 0; i < data.size(); i++) {
				AttrModel temp = data.get(i);
				addItemView(temp.getKey(), temp.getValue());
			}
		}
		// If the view's current height is below the display height, the minimum height becomes the
		// display height. For example, on a 1920-pixel-tall display a shorter view gets a minimum
		// of 1920.
		int wheight = ((Activity) context).getWindowManager()
				.getDefaultDisplay().getHeight();
		int height = getHeight();
		if (height < wheight) {
			this.setMinimumHeight(wheight);
		}
	}

	/**
	 * 添加一行键值项
	 * 
	 * @param key
	 * @param value
	 */
	private void addItemView(String key, String value) {
		RelativeLayout layout = (RelativeLayout) View.inflate(
				context, R.layout.item_form, null);
		TextView tvkey = (TextView) layout.findViewById(R.id.item_key);
		TextView tvvalue = (TextView) layout.findViewById(R.id.item_value);
		tvkey.setText(key);
		tvvalue.setText(value);
		addView(layout);
	}

}
