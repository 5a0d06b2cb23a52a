package com.pritalia.app.ui.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A panel in the layout that drops down over the screen with a view put into it (the calendar),
 * and goes away again.
 */
public class DownSelectDialogView extends FrameLayout {

    private boolean starting;

    public DownSelectDialogView(Context context) {
        super(context);
    }

    public DownSelectDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isStarting() {
        return starting;
    }

    /** shows the view in the panel; tag names the content */
    public void mAddView(View view, String tag) {
        removeAllViews();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view.setTag(tag);
        addView(view);
        setVisibility(VISIBLE);
        starting = true;
    }

    public void endAnimation() {
        removeAllViews();
        setVisibility(GONE);
        starting = false;
    }
}
