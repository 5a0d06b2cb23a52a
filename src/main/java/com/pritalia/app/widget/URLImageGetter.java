/*
 * Answers every rich-text image request with null, so no image is loaded for any source.
 */
package com.pritalia.app.widget;

import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * 用于富文本中的图片，目前不加载任何图片
 * 
 */
public class URLImageGetter implements Html.ImageGetter {

	@Override
	public Drawable getDrawable(String source) {
		return null;
	}

}
