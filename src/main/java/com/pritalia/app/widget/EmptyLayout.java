/*
 * A full-size, clickable white layer with a spinner and a message. setErrorType chooses which of
 * them show and the text, and type 4 hides the whole layer. Clicks go through an internal listener
 * that drops taps while the type is 0 and otherwise forwards them to the listener from
 * setOnLayoutClickListener.
 */
package com.pritalia.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pritalia.app.R;

/**
 * 盖在内容上的状态层: 0加载中 2加载失败 3无网络 4隐藏 5/6暂无数据 7未登录; 点击交给使用者(重试或登录)
 */
public class EmptyLayout extends LinearLayout {
    private ProgressBar progress;
    private TextView text;
    private int errorType = 4;
    private OnClickListener listener;

    public EmptyLayout(Context context) {
        super(context);
        init();
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.color.white);
        // Being clickable, the layer takes taps itself, so they don't reach the content beneath
        // it.
        setClickable(true);
        progress = new ProgressBar(getContext());
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, 24, 0, 0);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Installed once here. Callers must use setOnLayoutClickListener, because replacing this
        // listener with setOnClickListener would lose the guard against taps while loading.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 加载中点击无效
                if (errorType != 0 && listener != null) {
                    listener.onClick(v);
                }
            }
        });
        // Starts at type 4, so the layer stays hidden until a caller sets a state.
        setErrorType(4);
    }

    public void setErrorType(int type) {
        errorType = type;
        setVisibility(type == 4 ? GONE : VISIBLE);
        progress.setVisibility(type == 0 ? VISIBLE : GONE);
        switch (type) {
            case 0:
                text.setText(R.string.load);
                break;
            case 2:
                text.setText(R.string.empty_load_error);
                break;
            case 3:
                text.setText(R.string.empty_net_error);
                break;
            case 7:
                text.setText(R.string.empty_no_login);
                break;
            // Types 5, 6 and any value not listed land here and show the no-data text. Only type 0
            // shows the spinner.
            default:
                text.setText(R.string.empty_no_data);
                break;
        }
    }

    public int getErrorType() {
        return errorType;
    }

    public void setOnLayoutClickListener(OnClickListener listener) {
        this.listener = listener;
    }
}
