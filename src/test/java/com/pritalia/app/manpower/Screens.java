package com.pritalia.app.manpower;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.pritalia.app.R;
import com.pritalia.app.TestServer;
import com.pritalia.app.base.BaseApplication;
import com.pritalia.app.util.UIHelp;
import com.pritalia.app.widget.ListManagerView;

import org.robolectric.Robolectric;

/** what the area's tests share: a host for list fragments, sign-in, reading a ListManagerView */
final class Screens {

    static void login(String phone, String password) throws Exception {
        UIHelp.closeUserInfo();
        UIHelp.doLogin(phone, password, new Handler(Looper.getMainLooper()));
        TestServer.await(() -> BaseApplication.getInstance().islogin());
    }

    /** shows the fragment in a plain activity, as the hub screens hold it */
    static <T extends Fragment> T host(T fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    static ListView listView(ListManagerView list) {
        return (ListView) list.getListView();
    }

    /** the rows the list holds, without its footer */
    static int count(ListManagerView list) {
        return listView(list).getAdapter().getCount() - listView(list).getFooterViewsCount();
    }

    static ListManagerView list(android.view.View root) {
        return (ListManagerView) root.findViewById(R.id.list);
    }
}
