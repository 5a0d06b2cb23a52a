/*
 * Stacks a SwipeRefreshLayout holding a ListView or GridView under an EmptyLayout that covers it
 * while there is nothing to show. Paging runs through the scroll listener: on reaching the last
 * row, loadNext calls OnLoadData only if the adapter holds at least pagerCount rows, no load or
 * refresh is running, and the state is not 0 or 5. flag then stays true until the caller passes
 * false to setFlag. setErrorType maps the list state to an overlay type and footer text, depending
 * on whether the adapter is empty.
 */
package com.pritalia.app.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pritalia.app.R;

/**
 * 下拉刷新的列表(或网格)加状态层: 滑到底部时通过OnLoadData加载下一页;
 * setErrorType: 0加载中 2加载失败 3无网络 4显示列表 5没有更多 6暂无数据 7未登录
 */
public class ListManagerView extends FrameLayout {

    public interface OnLoadData {
        void onLoadData();
    }

    private SwipeRefreshLayout refresh;
    private AbsListView listView;
    private TextView footer;
    private EmptyLayout emptyLayout;
    private ListAdapter adapter;
    private OnLoadData onLoadData;
    /**
     * The last state passed to setErrorType; starts at 4 (list shown) and is read by loadNext.
     */
    private int errorCode = 4;
    /**
     * Page size, default 10; a total row count below this means there are no more pages.
     */
    private int pagerCount = 10;
    private int numColumns = 1;
    private int type = 0;
    // true: 正在加载下一页, 直到使用者setFlag(false)
    private boolean flag = false;

    public ListManagerView(Context context) {
        super(context);
        init();
    }

    public ListManagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        refresh = new SwipeRefreshLayout(getContext());
        refresh.setId(R.id.refresh);
        addView(refresh, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyLayout = new EmptyLayout(getContext());
        emptyLayout.setId(R.id.error_layout);
        addView(emptyLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        footer = new TextView(getContext());
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 24, 0, 24);
        // The footer must exist before buildList, because the ListView branch adds it.
        buildList();
    }

    /** 1: 网格, 其它: 列表 */
    public void setType(int type) {
        // Rebuilds the view and reattaches the adapter. Anything set earlier on the old view from
        // getListView, such as item listeners, is lost.
        this.type = type;
        buildList();
    }

    public void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
        if (listView instanceof GridView) {
            ((GridView) listView).setNumColumns(numColumns);
        }
    }

    private void buildList() {
        // Removes the previous list or grid before adding the new one.
        refresh.removeAllViews();
        if (type == 1) {
            GridView grid = new GridView(getContext());
            grid.setNumColumns(numColumns);
            listView = grid;
        } else {
            ListView list = new ListView(getContext());
            // The footer is added as not selectable. Only the ListView gets it, so in grid mode
            // the footer text never shows.
            list.addFooterView(footer, null, false);
            listView = list;
        }
        listView.setId(R.id.list_view);
        refresh.addView(listView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Also true on the first layout when all rows fit on screen, and the footer counts
                // in totalItemCount. loadNext's checks keep this from loading repeatedly.
                if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadNext();
                }
            }
        });
        if (adapter != null) {
            setAdapter(adapter);
        }
    }

    /** 到底部了: 够一页且没有在加载、没有到底时取下一页 */
    private void loadNext() {
        // Nothing to do without a loader or an adapter, while a page is already loading, or during
        // a pull refresh.
        if (onLoadData == null || adapter == null || flag || refresh.isRefreshing()) {
            return;
        }
        // A count under one page ends paging; for example, pagerCount 10 with 7 rows stops, while
        // 20 rows goes on. The count is the adapter's total, not the last page's size.
        if (adapter.getCount() < pagerCount || errorCode == 5 || errorCode == 0) {
            return;
        }
        // The flag is set before the callback, so further scroll events during the load do not
        // request the page again.
        flag = true;
        footer.setText(R.string.load);
        onLoadData.onLoadData();
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        if (listView instanceof ListView) {
            ((ListView) listView).setAdapter(adapter);
        } else {
            ((GridView) listView).setAdapter(adapter);
        }
    }

    public AbsListView getListView() {
        return listView;
    }

    public void setErrorType(int type) {
        errorCode = type;
        // Empty means no adapter or zero rows; this decides whether the overlay covers the list.
        boolean empty = adapter == null || adapter.getCount() == 0;
        switch (type) {
            case 0:
                // 已有数据时(刷新、下一页)不盖住列表
                emptyLayout.setErrorType(empty && !refresh.isRefreshing() ? 0 : 4);
                break;
            case 4:
                emptyLayout.setErrorType(4);
                // Type 4 shows the list and clears any footer message.
                footer.setText("");
                break;
            case 5:
                refresh.setRefreshing(false);
                // "No more" on an empty list shows the no-data overlay (6); with rows, the list
                // stays visible and the footer shows the end text.
                emptyLayout.setErrorType(empty ? 6 : 4);
                footer.setText(R.string.load_over);
                break;
            case 2:
            case 3:
                refresh.setRefreshing(false);
                // An error covers the list only when it is empty; with rows, the message goes to
                // the footer instead.
                emptyLayout.setErrorType(empty ? type : 4);
                footer.setText(type == 2 ? R.string.empty_load_error : R.string.empty_net_error);
                break;
            // Types 6 and 7 and any other value go straight to the overlay, even over existing
            // rows.
            default:
                // 6暂无数据 7未登录
                refresh.setRefreshing(false);
                emptyLayout.setErrorType(type);
                footer.setText("");
                break;
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        refresh.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        refresh.setRefreshing(refreshing);
    }

    public boolean getIsRefreshing() {
        return refresh.isRefreshing();
    }

    public void setOnLoadData(OnLoadData onLoadData) {
        this.onLoadData = onLoadData;
    }

    /** false: 这一页已到, 可以再加载下一页 */
    public void setFlag(boolean flag) {
        // loadNext stays blocked until this is called with false after each page; setErrorType
        // never resets it.
        this.flag = flag;
    }

    public void setOnLayoutClickListener(OnClickListener listener) {
        emptyLayout.setOnLayoutClickListener(listener);
    }

    /** 一页的条数, 不满一页时不再加载下一页 */
    public void setPagerCount(int pagerCount) {
        this.pagerCount = pagerCount;
    }
}
