/*
 * Binds LearnChildFragmentFragment's grid and refresh layout fields to views found by id in its
 * layout, and unbind clears them again. A missing view makes the lookup fail while this binding is
 * being constructed, and a second unbind throws.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LearnChildFragmentFragment_ViewBinding implements Unbinder {
    private LearnChildFragmentFragment target;

    public LearnChildFragmentFragment_ViewBinding(LearnChildFragmentFragment target, View source) {
        this.target = target;

        target.course_list_rv = Utils.findRequiredViewAsType(source, R.id.course_list_rv, "field 'course_list_rv'", RecyclerView.class);
        target.fragment_learn_child_refresh = Utils.findRequiredViewAsType(source, R.id.fragment_learn_child_refresh, "field 'fragment_learn_child_refresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        LearnChildFragmentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are null, the fragment's null checks on the refresh layout keep late
        // loading callbacks from touching it.
        target.course_list_rv = null;
        target.fragment_learn_child_refresh = null;
    }
}
