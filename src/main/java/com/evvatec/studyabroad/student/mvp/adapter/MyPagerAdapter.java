/*
 * Shows a fixed list of prebuilt views as ViewPager pages. Each page's object is the view itself,
 * so isViewFromObject is a plain identity check. Returning POSITION_NONE makes the pager drop and
 * rebuild every page on each notifyDataSetChanged.
 */
package com.evvatec.studyabroad.student.mvp.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class MyPagerAdapter extends PagerAdapter {
    /**
     * Stored by reference, so changes made to the caller's list show up after
     * notifyDataSetChanged.
     */
    private List<View> viewList;

    public MyPagerAdapter(List<View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view that still has a parent cannot be added again, so each view must be removed by
        // destroyItem before it is shown again.
        container.addView(viewList.get(position));
        return viewList.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE是一个常量，它的值是-2
        // 当其标识的数据集改变后就会再次缓存（create或restore）该页的视图
        return POSITION_NONE;
    }
}
