/*
 * Draws a View in place of a text span. getSize measures and lays out the view at the font's
 * height and returns its width for the line, then draw paints it at the span's origin.
 */
package com.pritalia.app.ui.view.Academy.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;
import android.view.View;
import android.widget.TextView;

/**
 * 用一个View替换文字: 填空题的空格画成答题框
 */
public class ReplaceSpan extends ReplacementSpan {

    public interface OnClick {
        void OnClick(TextView v, int id, ReplaceSpan span);
    }

    private final View view;

    public ReplaceSpan(View view) {
        this.view = view;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Font height in pixels: with ascent -15 and descent 5 the view is measured 20 px tall,
        // while its width is left to the view.
        int height = (int) (paint.descent() - paint.ascent());
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        // Laying out here gives the view the bounds that draw relies on, so getSize must run
        // first.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view.getMeasuredWidth();
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.save();
        // Moves the origin to the span's left and the line's top, and restore puts the canvas back
        // for the text that follows.
        canvas.translate(x, top);
        view.draw(canvas);
        canvas.restore();
    }
}
