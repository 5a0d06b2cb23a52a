package com.pritalia.app.tools;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pritalia.app.R;
import com.pritalia.app.base.BaseApplication;

/**
 * A toast in the middle of the screen with a mark: type 0 success, 1 failure. Callable from any
 * thread.
 */
public class ToastUtilsDialog {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void custom(final String message, final int type) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                View view = LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.toast_dialog, null);
                ((ImageView) view.findViewById(R.id.toast_icon)).setImageResource(type == 0 ? R.drawable.kit_toast_ok : R.drawable.kit_toast_fail);
                ((TextView) view.findViewById(R.id.toast_text)).setText(message);
                Toast toast = new Toast(BaseApplication.getInstance());
                toast.setView(view);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }
}
