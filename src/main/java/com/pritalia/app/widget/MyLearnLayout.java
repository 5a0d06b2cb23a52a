package com.pritalia.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The map screen's panel holding the list of places.
 */
public class MyLearnLayout extends LinearLayout {

    public MyLearnLayout(Context context) {
        super(context);
    }

    public MyLearnLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
