/*
 * Draws a vertical strip of short strings spaced evenly down its height and turns touches into the
 * entry under the finger. setData supplies the strings. During a press or drag, moving onto a
 * different entry calls the registered listener and, if one is set, moves and shows a floating
 * TextView with that entry. Releasing hides that view and clears the selection.
 */
package com.pritalia.app.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pritalia.utils.CommonUtil;

import java.util.List;

/**
 * 自定义右边字母索引表
 */
public class SideBar extends View {

    public interface OnTouchTextChangeListener {
        void onTouchTextChanged(String str);
    }

    /**
     * Entries drawn from top to bottom; when this is null or empty, nothing is drawn.
     */
    private List<String> contentArray;
    // 画笔
    private Paint mPaint = new Paint();
    //选中text的位置
    private int choosePosition = -1;
    //触摸Text的监听
    private OnTouchTextChangeListener onTouchTextChangeListener;
    private Context context;

    public void setData(List<String> contentArray) {
        this.contentArray = contentArray;
        invalidate();
    }

    /**
     * set default choose position
     */
    public void setChoosePosition(int choosePosition) {
        this.choosePosition = choosePosition;
        invalidate();
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context) {
        this(context, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (contentArray != null && contentArray.size() > 0) {
            // 获取控件高度
            int height = getHeight();
            // 获取控件宽度
            int width = getWidth();
            // Each entry gets an equal integer slot. With a height of 520 and 26 entries, each
            // slot is 20 px, and any remainder from the division stays blank at the bottom.
            int singleHeight = height / contentArray.size();

            for (int i = 0; i < contentArray.size(); i++) {
                mPaint.setColor(Color.rgb(100, 100, 100));
                // 设置字体
                mPaint.setTypeface(Typeface.DEFAULT_BOLD);
                mPaint.setAntiAlias(true);
                mPaint.setTextSize(CommonUtil.sp2px(context, 8));
                // Each string is centred horizontally with its baseline at the bottom of its slot,
                // so in that example entry 0 is drawn at y = 20 and entry 25 at y = 520.
                float xPos = width / 2 - mPaint.measureText(contentArray.get(i)) / 2;
                float yPos = singleHeight * i + singleHeight;

                canvas.drawText(contentArray.get(i), xPos, yPos, mPaint);
                // reset clears every paint setting, which is why color, typeface, anti-aliasing
                // and size are set again at the top of each pass.
                mPaint.reset();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();// 触摸点的坐标 点式
        final int oldChoose = choosePosition;
        final OnTouchTextChangeListener listener = onTouchTextChangeListener;
        // Maps the touch height to an index by proportion: y = 130 in a 520 px view with 26
        // entries gives 6.5, which is truncated to 6.
        final int c = (int) (y / getHeight() * contentArray.size());// 触摸点对应的字母位置
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setBackgroundDrawable(new ColorDrawable(0xfff7f7f7));


                mPaint.setColor(Color.rgb(100, 100, 100));
                // Callbacks fire only when the finger reaches a different entry, and indices from
                // touches beyond the list's range are skipped.
                if (oldChoose != c) {// c 触摸点 ， oldChoose 原先选中的位置
                    if (c >= 0 && c < contentArray.size()) {
                        if (listener != null) {
                            // 传给接口回调
                            listener.onTouchTextChanged(contentArray.get(c));
                        }

                        if (mToastTextView != null) {
                            mToastTextView.setText(contentArray.get(c));
                            mToastTextView.setVisibility(View.VISIBLE);
                            //移动到触摸高度
                            ObjectAnimator.ofFloat(mToastTextView, "translationY", y).start();
                        }
                        choosePosition = c;
                        invalidate();
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                setBackgroundDrawable(new ColorDrawable(0xfff7f7f7));
                // Setting this back to -1 lets the next press on the same entry fire the listener
                // again.
                choosePosition = -1;
                invalidate();
                if (mToastTextView != null) {
                    mToastTextView.setVisibility(View.GONE);
                }
                break;
        }
        // Returning true for every event keeps the MOVE and UP events of the gesture coming to
        // this view.
        return true;
    }

    /**
     * 浮动显示的dialog_text
     */
    private TextView mToastTextView;

    public void setToastTextView(TextView mToastTextView) {
        this.mToastTextView = mToastTextView;
    }

    /**
     * 向外公开的方法
     */
    public void setOnTouchTextChangeListener(OnTouchTextChangeListener onTextChangeListener) {
        this.onTouchTextChangeListener = onTextChangeListener;
    }

}
