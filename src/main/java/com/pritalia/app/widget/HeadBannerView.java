/*
 * Pages through banner images in a ViewPager, building one ImageView per page on demand from a
 * private copy of the list. Once StartLockWindowTimer is called, a main-thread Runnable moves one
 * page every 3000 ms and reposts itself, wrapping from the last page to the first. Detaching from
 * the window stops it and resets the flag, so the timer must be started again after reattaching.
 * Taps hand that page's url to OnUrlOnClick.
 */
package com.pritalia.app.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pritalia.app.util.UIhelpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶部轮播图: 一页一张图, StartLockWindowTimer后定时翻页, 点击交出这张图的地址
 */
public class HeadBannerView extends FrameLayout {
    /**
     * Milliseconds between automatic page turns, and also the delay before the first turn.
     */
    private static final long PERIOD = 3000;

    public interface OnUrlOnClick {
        void onUrlOnClick(String url);
    }

    private final ViewPager pager;
    private final List<BannerModel> banners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnUrlOnClick onUrlOnClick;
    private boolean timing;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With 0 or 1 banners the page stays put, but the runnable keeps rescheduling, so a
            // later initView with more banners starts turning. With 3 banners on page 2, (2 + 1) %
            // 3 = 0 goes back to the first.
            if (banners.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % banners.size());
            }
            handler.postDelayed(this, PERIOD);
        }
    };

    public HeadBannerView(Context context) {
        this(context, null);
    }

    public HeadBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void initView(List<BannerModel> list) {
        // Copies the list, so later changes by the caller don't alter the pages. Each call
        // installs a fresh adapter over this copy.
        banners.clear();
        banners.addAll(list);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return banners.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView, returned from instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The banner is captured per page, so a click reports the url of the page that was
                // tapped.
                final BannerModel banner = banners.get(position);
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                UIhelpUtils.ImageBind(image, banner.getImgUrl());
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onUrlOnClick != null) {
                            onUrlOnClick.onUrlOnClick(banner.getUrl());
                        }
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages that move out of the pager's kept range are removed and built again by
                // instantiateItem when scrolled back.
                container.removeView((View) object);
            }
        });
    }

    /** 开始定时翻页 */
    public void StartLockWindowTimer() {
        // The flag stops repeated calls from posting a second runnable, which would turn pages
        // twice as often.
        if (!timing) {
            timing = true;
            handler.postDelayed(next, PERIOD);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pending post so the runnable stops rescheduling itself while the view is
        // detached.
        handler.removeCallbacks(next);
        timing = false;
    }

    public void setOnUrlOnClick(OnUrlOnClick onUrlOnClick) {
        this.onUrlOnClick = onUrlOnClick;
    }
}
