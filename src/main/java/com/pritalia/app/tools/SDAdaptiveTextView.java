package com.pritalia.app.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView whose setAdaptiveText shrinks the text size until the text fits its width on one line
 * (down to half the size from the layout).
 */
public class SDAdaptiveTextView extends TextView {

    private float maxSize;

    public SDAdaptiveTextView(Context context) {
        this(context, null);
    }

    public SDAdaptiveTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxSize = getTextSize();
        setSingleLine(true);
    }

    public void setAdaptiveText(String text) {
        setText(text);
        fit(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            fit(w);
        }
    }

    private void fit(int width) {
        int room = width - getPaddingLeft() - getPaddingRight();
        if (room <= 0) {
            return;
        }
        String text = getText().toString();
        float size = maxSize;
        getPaint().setTextSize(size);
        while (size > maxSize / 2 && getPaint().measureText(text) > room) {
            size -= 1;
            getPaint().setTextSize(size);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
