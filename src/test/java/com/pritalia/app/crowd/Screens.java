/*
 * Shared static helpers for the crowd tests. The login helper signs in through the app's own login
 * call and blocks until the application reports a session. Two helpers read rows out of a list
 * manager view, and two reach into and fill the newest popup window.
 */
package com.pritalia.app.crowd;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.pritalia.app.TestServer;
import com.pritalia.app.base.BaseApplication;
import com.pritalia.app.util.UIHelp;
import com.pritalia.app.widget.ListManagerView;


/** what the tests of this area share: sign-in, list rows, the open form */
final class Screens {

    static void login() throws Exception {
        UIHelp.doLogin("13800000001", "123456", new Handler(Looper.getMainLooper()));
        // The sign-in reply arrives asynchronously, so polling here keeps the caller's next step
        // from running while still signed out.
        TestServer.await(() -> BaseApplication.getInstance().islogin());
    }

    static ListView list(View listManager) {
        return (ListView) ((ListManagerView) listManager).getListView();
    }

    /** the rows a list holds, without its footer */
    static int count(ListView list) {
        // A list whose adapter is not set yet counts as zero rows, which lets a test start polling
        // before any data arrives.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    static View form() {
        // Robolectric keeps only the most recent popup here, so call this after the form opens and
        // before any other popup appears.
        PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView();
    }

    static void fill(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }
}
