/*
 * Draws a full grey ring, then a red arc clockwise from the top covering progress/max of the
 * circle, and the whole-number percentage in the centre. Both setters invalidate so the next draw
 * uses the new values.
 */
package com.pritalia.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度: 灰色底环上画出 progress/max 的红色弧, 中间写百分比
 */
public class MyCircleProgress extends View {

    private int progress;
    private int max = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public MyCircleProgress(Context context) {
        super(context);
    }

    public MyCircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        // Does not re-clamp the current progress, so progress can exceed a smaller new max until
        // setProgress is called again.
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamped to the range 0..max; for example, -5 becomes 0 and 150 with max 100 becomes 100.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a twelfth of the width, and the oval is inset by one stroke so the ring
        // fits inside. Width 240 gives stroke 20 and an oval from 20 to 220.
        float stroke = getWidth() / 12f;
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#E53935"));
        // -90 degrees is 12 o'clock; progress 25 of 100 sweeps 90 degrees, a quarter ring.
        canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(getHeight() / 5f);
        paint.setTextAlign(Paint.Align.CENTER);
        // Integer division truncates, so 1 of 3 shows 33%. The baseline is moved down by a third
        // of the text size so the text sits roughly centred.
        canvas.drawText(progress * 100 / max + "%", getWidth() / 2f, getHeight() / 2f + paint.getTextSize() / 3, paint);
    }
}
