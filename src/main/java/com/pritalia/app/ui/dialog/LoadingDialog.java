/*
 * Creates a loading dialog: the Builder gathers two cancel flags, both true by default, and
 * create() applies them to a new dialog each time it is called.
 */
package com.pritalia.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.pritalia.app.R;

/**
 * 加载中弹框: a spinner with "加载中..." over the screen, made by its Builder.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private boolean isCancelable = true;
        private boolean isCancelOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        /** whether the back key closes it */
        public Builder setCancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }

        /** whether a tap outside closes it */
        public Builder setCancelOutside(boolean isCancelOutside) {
            this.isCancelOutside = isCancelOutside;
            return this;
        }

        public LoadingDialog create() {
            // Each create() makes a fresh dialog with the KitLoadingDialog style; flags changed
            // later on the Builder do not reach dialogs already made.
            LoadingDialog dialog = new LoadingDialog(context, R.style.KitLoadingDialog);
            dialog.setContentView(R.layout.dialog_loading);
            dialog.setCancelable(isCancelable);
            // With both flags false, only code can close it, through dismiss.
            dialog.setCanceledOnTouchOutside(isCancelOutside);
            return dialog;
        }
    }
}
