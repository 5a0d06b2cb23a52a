/*
 * Two-button confirmation dialog whose message, and an optional colored range within it, are set
 * by the caller before it shows. The setters only store values. onStart runs each time the dialog
 * is shown and applies them to the message view, so values changed before a later show take effect
 * then. Cancel always dismisses, while confirm calls the listener and dismisses only when a
 * listener is registered.
 */
package com.pritalia.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.pritalia.app.R;

public class ConfirmDialog extends Dialog {
    private Context context;
    TextView titleTv;
    TextView cancelTv;
    TextView confirmTv;
    private OnCallBackListener onCallBackListener;
    private String title;
    boolean isForceUpdate;
    boolean partTextColor;
    /**
     * Color and character offsets into title for the colored range, used only when partTextColor
     * is true.
     */
    int partColor;
    int startIndex;
    int endIndex;

    public ConfirmDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;

    }
    public ConfirmDialog(Context context,boolean isForceUpdate) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.isForceUpdate = isForceUpdate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_confirm);
        titleTv = findViewById(R.id.tipContentTv);
        cancelTv = findViewById(R.id.tv_cancel);
        confirmTv = findViewById(R.id.tv_sure);
        initListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A null or empty title leaves the layout's own text in the message view.
        if (!TextUtils.isEmpty(title)) {
            if (partTextColor) {
                SpannableStringBuilder style = new SpannableStringBuilder(title);
                // startIndex and endIndex must lie within the title with start not after end, or
                // setSpan throws; the span colors that range with partColor.
                style.setSpan(new ForegroundColorSpan(partColor), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                titleTv.setText(style);
            } else {
                titleTv.setText(title);
            }
        }
    }


    /**
     * 设置部分改变字体颜色
     *
     * @param partTextColor 是否改变字体颜色
     * @param partColor     字体颜色
     * @param startIndex    开始位置
     * @param endIndex      结束位置
     */
    public void setPartTextColor(boolean partTextColor, int partColor, int startIndex, int endIndex) {
        this.partTextColor = partTextColor;
        this.partColor = partColor;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private void initListener() {
        cancelTv.setOnClickListener(view -> dismiss());

        confirmTv.setOnClickListener(view -> {
            // Without a listener, confirm does nothing and the dialog stays open.
            if (onCallBackListener != null) {
                onCallBackListener.onResult();
                dismiss();
            }
        });

    }

    public void setOnCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    public interface OnCallBackListener {
        void onResult();
    }
}
