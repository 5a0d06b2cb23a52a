/*
 * Keeps the right compound drawable slot in step with the text. A watcher calls updateClear after
 * each edit, and a touch release over the right-hand strip empties the text and calls the onClear
 * hook, which subclasses override. showClear lets a subclass hide the mark even while there is
 * text.
 */
package com.pritalia.app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.pritalia.app.R;

/**
 * EditText with a clear mark on the right while it holds text; a tap on the mark empties it.
 */
public class ClearEditText extends EditText {

    protected Drawable clear;
    protected boolean showClear = true;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Bounds must be set because setCompoundDrawables draws each drawable with the bounds it
        // already has; without them the mark would have zero size.
        clear = getResources().getDrawable(R.drawable.kit_clear);
        clear.setBounds(0, 0, clear.getIntrinsicWidth(), clear.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClear();
            }
        });
        // The watcher is added only after super has applied any initial text, so this call sets
        // the mark for that text.
        updateClear();
    }

    protected void updateClear() {
        Drawable[] d = getCompoundDrawables();
        // Only the right slot is replaced; the left, top and bottom drawables are passed back, so
        // a left icon set elsewhere survives.
        setCompoundDrawables(d[0], d[1], showClear && length() > 0 ? clear : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tap counts only on release while the mark is showing, with x inside the mark's width
        // left of the right padding. For example, width 600, padding 20 and a 40 px mark need x >=
        // 540. Returning true keeps the EditText from handling that release.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clear.getBounds().width()) {
            setText("");
            onClear();
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** after a tap on the mark emptied the box */
    protected void onClear() {
    }
}
