package com.evvatec.studyabroad.student.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over a string list that can loop endlessly and cache page views.
 */
public abstract class MyPageAdapter extends PagerAdapter {
    private final boolean infiniteLoop;
    private final boolean useCache;
    private Context mContent;
    //缓存池
    private final SparseArray<View> viewCache = new SparseArray<>();
    //数据源
    private List<String> mList = new ArrayList<>();

    public MyPageAdapter(Context context, List<String> data, boolean isCache, boolean infiniteLoop) {
        mContent = context;
        this.useCache = isCache;
        this.infiniteLoop = infiniteLoop;
        mList.clear();
        // Copies the data, so later changes to the caller's list do not show. A null list throws
        // NullPointerException.
        mList.addAll(data);
    }

    @Override
    public int getCount() {
        if (mList != null && !mList.isEmpty()) {
            // In loop mode the pager reports Integer.MAX_VALUE pages, and getRealPosition maps
            // each index back into the list.
            return infiniteLoop ? Integer.MAX_VALUE : mList.size();
        } else {
            return 0;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public View instantiateItem(@NonNull ViewGroup container, int position) {
        return getItemView(container, position);
    }

    private View getItemView(ViewGroup container, int position) {
        View convertView;
        if (useCache) {
            // The cache is keyed by pager index, not data index; in loop mode destroyItem evicts
            // each index's view so the cache does not grow with every visited index.
            convertView = viewCache.get(position);
            if (convertView == null) {
                convertView = getPageItemView(container, getRealPosition(position));
                //Cache View
                viewCache.put(position, convertView);
            }
        } else {
            convertView = getPageItemView(container, getRealPosition(position));
        }
        //call back
        renderItemView(convertView, getRealPosition(position));

        // Cached views are added again here after destroyItem removed them.
        container.addView(convertView);
        return convertView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        if (useCache && infiniteLoop) {
            viewCache.remove(position);
        }
    }

    /**
     * 获取实际的数据位置
     *
     * @param position 当前索引
     * @return 对应的实际数据源索引
     */
    public int getRealPosition(int position) {
        // E.g. size 3, index 7 gives 1. An empty list throws ArithmeticException; getCount then
        // returns 0, so pages are not created.
        return position % mList.size();
    }

    /**
     * Create the page for the given position.
     */
    public abstract View getPageItemView(ViewGroup container, int position);

    /**
     * Render the page for the given position.
     */
    public abstract void renderItemView(View view, int position);
}
