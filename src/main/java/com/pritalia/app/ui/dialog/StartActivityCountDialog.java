/*
 * Shows a modal dialog with a time label and two image buttons, and dims the host activity's
 * window while the dialog is showing. The yes button and the close button only forward the click
 * to optional listeners, so closing the dialog is left to the caller. Views are found in onCreate,
 * which Dialog runs on the first show, so setTime works only after that.
 */
package com.pritalia.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritalia.app.R;

public class StartActivityCountDialog extends Dialog {
    /**
     * An Activity is required because show and dismiss change the host activity window's alpha.
     */
    private Activity context;
    private int timeFormat;
    private String tiem;
    private RelativeLayout rl;
    private RelativeLayout rl_gif;
    private ImageView image;
    public StartActivityCountDialog(Activity context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }
    private ImageView image_gotoqingdui;
    private ImageView close;
    private TextView ttiem;
    private ImageView imagegif;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_activity_dialog_layout);
        // Touches outside do not close the dialog. A back-key cancel still goes through dismiss(),
        // so the host's alpha is restored then too.
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initEvent();
    }

    /**
     * ttiem is assigned in initView during onCreate; calling this before the first show hits a
     * null view.
     */
    public void setTime(String s){
        ttiem.setText(s);
    }
    private onYesOnclickListener yesOnclickListener;
    public void  setyesOnClickListener(onYesOnclickListener yesclick){
        this.yesOnclickListener = yesclick;
    }


    private onNoOnclickListener noOnclickListener;
    public void setnoOnClickListener(onNoOnclickListener noclick){
        this.noOnclickListener = noclick;
    }

    /**
     * 点击确定的监听器接口
     */
    public interface onYesOnclickListener{
        public void onYesClick();
    }

    /**
     * 点击取消的监听器接口
     */
    public interface onNoOnclickListener{
        public void onNoClick();
    }
    /**
     * Neither handler dismisses the dialog. When a listener is null, the click does nothing.
     */
    private void initEvent() {
        image_gotoqingdui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });

    }

    private void initData() {
    }

    private void initView() {

        image_gotoqingdui = findViewById(R.id.image_gotoqingdui);
        close = findViewById(R.id.close);
        image = findViewById(R.id.image);
        imagegif = findViewById(R.id.imagegif);
        rl = findViewById(R.id.rl_);
        rl_gif = findViewById(R.id.rl_gif);
        ttiem = findViewById(R.id.tiem);
    }

    @Override
    public void show() {
        super.show();
        // This changes the activity's window rather than the dialog's. At alpha 0.5 the screen
        // behind the dialog shows through at half opacity.
        WindowManager.LayoutParams wlp = context.getWindow().getAttributes();
        //设置透明度
        wlp.alpha = 0.5f;
        context.getWindow().setAttributes(wlp);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Alpha is always set back to 1, fully opaque, whatever value the window had before
        // show().
        WindowManager.LayoutParams wlp = context.getWindow().getAttributes();
        wlp.alpha = 1f;
        context.getWindow().setAttributes(wlp);
    }
}
