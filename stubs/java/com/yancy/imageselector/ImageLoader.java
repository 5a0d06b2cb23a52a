// Stand-in for the yancy ImageSelector library's ImageLoader: how the app loads a picture
// into an ImageView (the app's util.GlideLoader implements it).
package com.yancy.imageselector;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Context context, String path, ImageView imageView);
}
