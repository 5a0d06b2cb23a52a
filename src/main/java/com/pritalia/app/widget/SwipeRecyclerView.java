package com.pritalia.app.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * RecyclerView that, set to type "mall" (the category grid inside the mall's dialog), keeps its
 * drags from the views around it so the grid scrolls itself.
 */
public class SwipeRecyclerView extends RecyclerView {

    private String type = "";

    public SwipeRecyclerView(Context context) {
        super(context);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void settype(String type) {
        this.type = type;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if ("mall".equals(type) && ev.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
