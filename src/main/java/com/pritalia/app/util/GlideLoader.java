/*
 * Lets the image selector load each picture by path through Glide, center-cropped into the given
 * ImageView.
 */
package com.pritalia.app.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yancy.imageselector.ImageLoader;

/**
 * 图片选择器用Glide加载图片
 */
public class GlideLoader implements ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).centerCrop().into(imageView);
    }
}
