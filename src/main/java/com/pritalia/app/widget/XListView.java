/*
 * ListView that adds pull-down refresh and pull-up or tap load-more through a header row and a
 * footer row it creates itself. onTouchEvent follows the finger's raw Y: at the top a downward
 * drag grows the header, and at the last row an upward drag is summed into mPullUp. On release a
 * header taller than 50dp starts a refresh and a large enough pull-up starts a load, each reported
 * once to IXListViewListener. The owner must then call stopRefresh or stopLoadMore, because until
 * it does the matching flag blocks any new request.
 */
package com.pritalia.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pritalia.app.R;

/**
 * ListView with pull to refresh (a header row, so item positions start at 1) and load more (a
 * footer row: pull up at the end or tap it).
 */
public class XListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Finger travel is divided by this before it changes the header, so a 90 px drag grows the
     * header by 50 px.
     */
    private static final float OFFSET_RADIO = 1.8f;

    private IXListViewListener mListener;
    private final LinearLayout mHeaderView;
    private final TextView mHeaderHint;
    private final TextView mHeaderTime;
    private final LinearLayout mFooterView;
    private final TextView mFooterHint;
    private final int mHeaderHeight;
    private boolean mEnablePullRefresh = true;
    private boolean mEnablePullLoad = true;
    private boolean mPullRefreshing;
    private boolean mPullLoading;
    /**
     * Zero, the starting value, turns off the short-page check in pageLoaded.
     */
    private int mPageItemCount;
    /**
     * -1 means no gesture is being tracked; it is reset on every release, so the first event of
     * the next gesture seeds the position and gives a delta of 0.
     */
    private float mLastY = -1;
    /**
     * Upward travel in pixels made while the last row shows; cleared on down and on release.
     */
    private int mPullUp;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 50dp in pixels (150 px at density 3) serves as the refresh threshold, the pull-up
        // threshold and the header's height while a refresh runs.
        mHeaderHeight = (int) (50 * getResources().getDisplayMetrics().density);

        mHeaderView = new LinearLayout(context);
        mHeaderView.setOrientation(LinearLayout.VERTICAL);
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderHint = new TextView(context);
        mHeaderHint.setText(R.string.xlistview_header_hint_normal);
        mHeaderTime = new TextView(context);
        mHeaderTime.setVisibility(View.GONE);
        mHeaderView.addView(mHeaderHint);
        mHeaderView.addView(mHeaderTime);
        // A height of 0 keeps the header row in the list but invisible until a drag grows it.
        mHeaderView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // The header is added as row 0 and is not selectable, so adapter items start at position
        // 1.
        addHeaderView(mHeaderView, null, false);

        mFooterView = new LinearLayout(context);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterHint = new TextView(context);
        mFooterHint.setId(R.id.xlistview_footer);
        mFooterHint.setGravity(Gravity.CENTER);
        mFooterHint.setText(R.string.xlistview_footer_hint_normal);
        mFooterHint.setPadding(0, mHeaderHeight / 4, 0, mHeaderHeight / 4);
        mFooterView.addView(mFooterHint, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // A tap on the footer goes through the same guard as a pull-up, so it cannot start a
        // second load while one runs.
        mFooterHint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(mFooterView, null, false);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    /** also ends a refresh in progress */
    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        // stopRefresh clears the flag and also collapses the header to height 0.
        stopRefresh();
    }

    /** also ends a load in progress; off hides the footer */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        // The in-flight flag is cleared directly, so a load still pending is forgotten and a later
        // pull can start another.
        mPullLoading = false;
        mFooterHint.setText(R.string.xlistview_footer_hint_normal);
        mFooterHint.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /** rows of a full page: a shorter page turns load more off */
    public void setPageItemCount(int count) {
        mPageItemCount = count;
    }

    /** called by the adapter with the size of the page it got */
    public void pageLoaded(int count) {
        // Example: with a page size of 20, a page of 13 rows hides the footer, while a page of 20
        // leaves load-more on.
        if (mPageItemCount > 0 && count < mPageItemCount) {
            setPullLoadEnable(false);
        }
    }

    public void setRefreshTime(String time) {
        mHeaderTime.setText(time);
        mHeaderTime.setVisibility(View.VISIBLE);
    }

    public void stopRefresh() {
        // Until this runs, mPullRefreshing stops new header drags and release handling leaves the
        // header at mHeaderHeight.
        mPullRefreshing = false;
        mHeaderHint.setText(R.string.xlistview_header_hint_normal);
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        mPullLoading = false;
        mFooterHint.setText(R.string.xlistview_footer_hint_normal);
    }

    private void startLoadMore() {
        // A second onLoadMore waits until stopLoadMore or setPullLoadEnable clears mPullLoading.
        if (!mEnablePullLoad || mPullLoading) {
            return;
        }
        mPullLoading = true;
        mFooterHint.setText(R.string.xlistview_header_hint_loading);
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    private void setHeaderHeight(int height) {
        LayoutParams lp = (LayoutParams) mHeaderView.getLayoutParams();
        // Negative heights are clamped, so dragging up with the header open shrinks it to 0 and no
        // further.
        lp.height = Math.max(0, height);
        mHeaderView.setLayoutParams(lp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Seeds the position when a gesture reaches this view without a down event seen after the
        // last reset.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                mPullUp = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header reacts only while row 0 is visible and either the header is already
                // open or the finger moves down, so an upward move closes an open header.
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (mHeaderView.getHeight() > 0 || deltaY > 0)) {
                    // pulling the header down from the top
                    setHeaderHeight((int) (mHeaderView.getHeight() + deltaY / OFFSET_RADIO));
                    mHeaderHint.setText(mHeaderView.getHeight() > mHeaderHeight
                            ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
                    // Pinning the list to row 0 and returning true consumes the move, so the list
                    // does not scroll while the header is being resized.
                    setSelection(0);
                    return true;
                }
                // Example: with the last row visible, an upward move of 30 px adds 30 to mPullUp.
                if (getLastVisiblePosition() == getCount() - 1 && deltaY < 0) {
                    // pulling up at the end
                    mPullUp += (int) -deltaY;
                }
                break;
            // Every action other than down and move, including up and cancel, is treated as a
            // release.
            default:
                mLastY = -1;
                // A header taller than mHeaderHeight starts the refresh and is snapped back to
                // exactly mHeaderHeight.
                if (mEnablePullRefresh && !mPullRefreshing && mHeaderView.getHeight() > mHeaderHeight) {
                    mPullRefreshing = true;
                    mHeaderHint.setText(R.string.xlistview_header_hint_loading);
                    setHeaderHeight(mHeaderHeight);
                    if (mListener != null) {
                        mListener.onRefresh();
                    }
                } else if (!mPullRefreshing) {
                    setHeaderHeight(0);
                }
                // Example: at density 3 the threshold is 150 px, so 160 px of summed upward travel
                // starts a load.
                if (mPullUp > mHeaderHeight) {
                    startLoadMore();
                }
                mPullUp = 0;
                break;
        }
        return super.onTouchEvent(ev);
    }
}
