// Stand-in for the endless card pager library's HorizontalInfiniteCycleViewPager (not served by
// any registry): a ViewPager that shows its adapter's pages in an endless loop (from the second
// page on), can turn the page by itself every few seconds, and maps its position to the page of
// the adapter (getRealItem).
package com.gigamole.infinitecycleviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class HorizontalInfiniteCycleViewPager extends ViewPager {
    /** Times the pages are repeated either way of the start, which stands for an endless loop. */
    private static final int LOOPS = 1000;
    private static final long AUTO_SCROLL_INTERVAL = 3000;

    private PagerAdapter realAdapter;
    private boolean autoScroll;
    private boolean autoScrollPositive = true;
    private final Runnable autoScrollStep = new Runnable() {
        @Override
        public void run() {
            if (!autoScroll) return;
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                setCurrentItem(getCurrentItem() + (autoScrollPositive ? 1 : -1), true);
            }
            postDelayed(this, AUTO_SCROLL_INTERVAL);
        }
    };

    public HorizontalInfiniteCycleViewPager(Context context) {
        super(context);
    }

    public HorizontalInfiniteCycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (getAdapter() instanceof LoopAdapter) ((LoopAdapter) getAdapter()).detach();
        realAdapter = adapter;
        super.setAdapter(adapter == null ? null : new LoopAdapter(adapter));
        int count = realCount();
        if (count > 1) setCurrentItem(count * LOOPS / 2, false);
    }

    private int realCount() {
        return realAdapter == null ? 0 : realAdapter.getCount();
    }

    /** The page of the adapter that is shown. */
    public int getRealItem() {
        int count = realCount();
        return count == 0 ? 0 : getCurrentItem() % count;
    }

    /** Turns the page every few seconds, forwards if positive. */
    public void startAutoScroll(boolean isAutoScrollPositive) {
        autoScrollPositive = isAutoScrollPositive;
        autoScroll = true;
        removeCallbacks(autoScrollStep);
        postDelayed(autoScrollStep, AUTO_SCROLL_INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            removeCallbacks(autoScrollStep);
            postDelayed(autoScrollStep, AUTO_SCROLL_INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoScrollStep);
        super.onDetachedFromWindow();
    }

    /** Repeats the pages of the real adapter; a single page is not repeated. */
    private static class LoopAdapter extends PagerAdapter {
        private final PagerAdapter real;
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        };

        LoopAdapter(PagerAdapter real) {
            this.real = real;
            real.registerDataSetObserver(observer);
        }

        void detach() {
            real.unregisterDataSetObserver(observer);
        }

        private int realPosition(int position) {
            int count = real.getCount();
            return count == 0 ? position : position % count;
        }

        @Override
        public int getCount() {
            int count = real.getCount();
            return count > 1 ? count * LOOPS : count;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return real.instantiateItem(container, realPosition(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            real.destroyItem(container, realPosition(position), object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return real.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public void startUpdate(ViewGroup container) {
            real.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            real.finishUpdate(container);
        }
    }
}
