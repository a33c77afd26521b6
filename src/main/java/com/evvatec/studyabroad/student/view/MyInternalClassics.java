/*
 * Adds no behaviour beyond the generic self-type. Its only constructor forwards all three
 * arguments to InternalClassics, so every view field is assigned in the subclass constructor after
 * super returns.
 */
package com.evvatec.studyabroad.student.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.internal.InternalClassics;

/**
 * 自定义刷新头/加载更多的基类：标题、箭头和进度图标不由基类生成，
 * 子类从自己的布局（R.layout.miyuan_refresh_head）里取出后赋给mTitleText、mArrowView、mProgressView。
 */
public abstract class MyInternalClassics<T extends MyInternalClassics> extends InternalClassics<T> {

    public MyInternalClassics(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
