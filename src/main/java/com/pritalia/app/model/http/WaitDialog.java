/*
 * Spinner progress dialog with no title bar and a fixed waiting message; touching outside it does
 * not dismiss it.
 */
package com.pritalia.app.model.http;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

public class WaitDialog extends ProgressDialog {

    public WaitDialog(Context context) {
        super(context);
        // Must run before the dialog's content is set, which the constructor ensures.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setCanceledOnTouchOutside(false);
        this.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.setMessage("正在请求，请稍候…");
    }
}
