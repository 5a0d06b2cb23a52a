package com.pritalia.app.approvals;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/** rows of an XListView without its header and footer */
final class Rows {

    static int count(ListView list) {
        ListAdapter a = list.getAdapter();
        return a == null ? 0 : ((HeaderViewListAdapter) a).getWrappedAdapter().getCount();
    }

    static View row(ListView list, int i) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(i, null, list);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** taps row i (the list's positions count its header) */
    static void tap(ListView list, int i) {
        list.performItemClick(null, i + 1, i + 1);
    }
}
