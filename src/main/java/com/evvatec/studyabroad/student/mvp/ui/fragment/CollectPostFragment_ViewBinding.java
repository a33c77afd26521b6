/*
 * Connects CollectPostFragment's refresh layout and list fields to views found by id in the
 * inflated layout, and sets them back to null on unbind, which is why hideLoading null-checks
 * refresh_layout.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectPostFragment_ViewBinding implements Unbinder {
    private CollectPostFragment target;

    public CollectPostFragment_ViewBinding(CollectPostFragment target, View source) {
        this.target = target;

        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
        target.index_rv = Utils.findRequiredViewAsType(source, R.id.index_rv, "field 'index_rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CollectPostFragment target = this.target;
        // Unbinding twice throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refresh_layout = null;
        target.index_rv = null;
    }
}
