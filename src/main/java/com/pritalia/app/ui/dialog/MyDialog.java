/*
 * Asks a yes/no question. The message and button labels may be set before or after creation,
 * because each setter stores its value and, once onCreate has found the views, also writes it
 * straight to them. onCreate then applies whatever was stored and wires each button to its
 * listener.
 */
package com.pritalia.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pritalia.app.R;

/**
 * Question dialog with a message and two labelled buttons; each button only calls its listener,
 * which decides whether to dismiss.
 */
public class MyDialog extends Dialog {

    private TextView messageTv;
    private TextView yes;
    private TextView no;
    private String messageStr;
    private String yesStr;
    private String noStr;
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    public MyDialog(Context context) {
        super(context, R.style.CardDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_dialog);
        // Taps outside are ignored; the buttons or the back key remain.
        setCanceledOnTouchOutside(false);
        messageTv = (TextView) findViewById(R.id.message);
        yes = (TextView) findViewById(R.id.yes);
        no = (TextView) findViewById(R.id.no);
        // Null values keep the texts from my_dialog.
        if (messageStr != null) messageTv.setText(messageStr);
        if (yesStr != null) yes.setText(yesStr);
        if (noStr != null) no.setText(noStr);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after show still takes effect.
                if (yesOnclickListener != null) yesOnclickListener.onYesClick();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) noOnclickListener.onNoClick();
            }
        });
    }

    public void setMessage(String message) {
        messageStr = message;
        // Unlike onCreate, this writes a null message too, which leaves the text empty.
        if (messageTv != null) messageTv.setText(message);
    }

    public void setYesOnclickListener(String str, onYesOnclickListener listener) {
        yesStr = str;
        // A null label keeps the current text but still replaces the listener.
        if (yes != null && str != null) yes.setText(str);
        yesOnclickListener = listener;
    }

    public void setNoOnclickListener(String str, onNoOnclickListener listener) {
        noStr = str;
        if (no != null && str != null) no.setText(str);
        noOnclickListener = listener;
    }
}
