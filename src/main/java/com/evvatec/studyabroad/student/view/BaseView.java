/*
 * Base of compound views: the constructor inflates the layout whose id initViewId() returns into
 * this FrameLayout, then calls initView and initEvent, in that order.
 */
package com.evvatec.studyabroad.student.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 自定义组合控件的基类：填充initViewId()给的布局，再由子类取控件（initView）、设事件（initEvent）
 */
public abstract class BaseView extends FrameLayout {

    protected View mView;

    public BaseView(Context context) {
        this(context, null);
    }

    public BaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // These subclass calls run inside the superclass constructor, before the subclass's own
        // field initializers and constructor body.
        mView = LayoutInflater.from(context).inflate(initViewId(), this, true);
        initView(mView);
        initEvent(mView);
    }

    protected abstract int initViewId();

    protected abstract void initView(View mView);

    protected abstract void initEvent(View mView);
}
