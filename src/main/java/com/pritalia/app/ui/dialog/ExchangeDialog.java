/*
 * Builds the notice dialog on first show: onCreate inflates exchange_dialog, finds the three text
 * views, wires the button and calls initData. Texts stored before that appear then; texts stored
 * later wait for another initData call.
 */
package com.pritalia.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pritalia.app.R;

/**
 * The mall's notice dialog: a title, a message and one button. Callers show it first, then set
 * the texts and call initData to put them on screen.
 */
public class ExchangeDialog extends Dialog {

    private TextView titleTv;
    private TextView messageTv;
    private TextView yes;
    private String titleStr;
    private String messageStr;
    private String yesStr;
    private onYesOnclickListener yesOnclickListener;

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public ExchangeDialog(Context context) {
        super(context, R.style.CardDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exchange_dialog);
        // A tap outside does not close it; the back key still may, since cancelable is left
        // unchanged.
        setCanceledOnTouchOutside(false);
        titleTv = (TextView) findViewById(R.id.title);
        messageTv = (TextView) findViewById(R.id.message);
        yes = (TextView) findViewById(R.id.yes);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button only calls the listener and never dismisses; with no listener the
                // click does nothing.
                if (yesOnclickListener != null) yesOnclickListener.onYesClick();
            }
        });
        initData();
    }

    /** puts the texts set so far on screen */
    public void initData() {
        // The views are null until onCreate runs, so an early call just returns.
        if (titleTv == null) return;
        if (titleStr != null) titleTv.setText(titleStr);
        if (messageStr != null) messageTv.setText(messageStr);
        if (yesStr != null) yes.setText(yesStr);
    }

    public void setTitle(String title) {
        // Only stores the text; for String arguments this overload is chosen over
        // Dialog.setTitle(CharSequence).
        titleStr = title;
    }

    public void setMessage(String message) {
        messageStr = message;
    }

    public void setYesOnclickListener(String str, onYesOnclickListener listener) {
        yesStr = str;
        yesOnclickListener = listener;
    }
}
