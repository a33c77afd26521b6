// Stands in for FlycoTabLayout's CommonTabLayout (com.flyco.tablayout, not served): a row of tabs made
// from tab entities (title, and icons where given), with no pager; a tap selects a tab and tells the
// listener.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends FrameLayout {

    private final TabStrip mTabs;
    private final ArrayList<CustomTabEntity> mEntities = new ArrayList<>();
    private OnTabSelectListener mListener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTabs = new TabStrip(context);
        addView(mTabs, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mTabs.setOnTabClick(position -> {
            if (position != getCurrentTab()) {
                setCurrentTab(position);
                if (mListener != null) {
                    mListener.onTabSelect(position);
                }
            } else if (mListener != null) {
                mListener.onTabReselect(position);
            }
        });
    }

    /** Replaces the tabs with these; the first is selected. */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        mEntities.clear();
        mEntities.addAll(tabEntities);
        mTabs.removeAllViews();
        for (CustomTabEntity entity : mEntities) {
            mTabs.addTab(entity.getTabTitle());
        }
        setCurrentTab(0);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public int getTabCount() {
        return mEntities.size();
    }

    public int getCurrentTab() {
        return mTabs.getSelected();
    }

    /** Selects a tab without telling the listener. */
    public void setCurrentTab(int currentTab) {
        mTabs.select(currentTab);
        for (int i = 0; i < mEntities.size(); i++) {
            CustomTabEntity entity = mEntities.get(i);
            int icon = i == currentTab ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            TextView tab = mTabs.getTab(i);
            tab.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        }
    }
}
