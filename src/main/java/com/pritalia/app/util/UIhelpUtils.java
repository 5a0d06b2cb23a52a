/*
 * Loads network images into ImageViews through the shared ImageLoader singleton, using the options
 * that MyApplication.getSimpleOptions(0, 0) returns. The circle variant copies those options and
 * only swaps in a CircleBitmapDisplayer, so both methods load images with the same settings.
 */
package com.pritalia.app.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.pritalia.app.MyApplication;

/**
 * 网络图片绑定到ImageView
 */
public class UIhelpUtils {

    public static void ImageBind(ImageView view, String url) {
        ImageLoader.getInstance().displayImage(url, view, MyApplication.getSimpleOptions(0, 0));
    }

    /** 圆形(头像) */
    public static void ImageBindCircle(ImageView view, String url) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cloneFrom(MyApplication.getSimpleOptions(0, 0))
                .displayer(new CircleBitmapDisplayer())
                .build();
        ImageLoader.getInstance().displayImage(url, view, options);
    }
}
