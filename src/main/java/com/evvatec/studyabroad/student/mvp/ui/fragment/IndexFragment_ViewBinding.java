/*
 * Connects an IndexFragment to the views in its inflated layout and later releases them. The
 * constructor looks up each required view by id, assigns four of them to the fragment's fields,
 * and attaches debouncing click listeners to three views that all forward to the fragment's single
 * onClick. The three clickable views are also kept in this object's own fields so that unbind can
 * detach their listeners. unbind may run only once, and afterwards the fragment's view fields are
 * null.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.view.NoScrollViewPager;

public class IndexFragment_ViewBinding implements Unbinder {
    private IndexFragment target;
    private View view7f070000;
    private View view7f070001;
    private View view7f070002;

    public IndexFragment_ViewBinding(final IndexFragment target, View source) {
        this.target = target;

        View view;
        target.mTabLayout_2 = Utils.findRequiredViewAsType(source, R.id.tl_2, "field 'mTabLayout_2'", SlidingTabLayout.class);
        target.viewPger = Utils.findRequiredViewAsType(source, R.id.viewPger, "field 'viewPger'", NoScrollViewPager.class);
        target.header_bg_iv = Utils.findRequiredViewAsType(source, R.id.header_bg_iv, "field 'header_bg_iv'", ImageView.class);
        // tv_grade is both a field and a click target, so it is fetched as a plain View, cast for
        // the field, and the same View then gets the listener.
        view = Utils.findRequiredView(source, R.id.tv_grade, "field 'tv_grade' and method 'onClick'");
        target.tv_grade = Utils.castView(view, R.id.tv_grade, "field 'tv_grade'", TextView.class);
        view7f070000 = view;
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_rl, "method 'onClick'");
        view7f070001 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.message_rl, "method 'onClick'");
        view7f070002 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        IndexFragment target = this.target;
        // A second call finds target already cleared and fails, so the released views are not
        // touched again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout_2 = null;
        target.viewPger = null;
        target.header_bg_iv = null;
        target.tv_grade = null;

        // Removing the listeners means these views no longer hold references back to the fragment
        // through the anonymous listeners.
        view7f070000.setOnClickListener(null);
        view7f070000 = null;
        view7f070001.setOnClickListener(null);
        view7f070001 = null;
        view7f070002.setOnClickListener(null);
        view7f070002 = null;
    }
}
