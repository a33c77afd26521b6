/*
 * Connects CollectLiveFragment's grid and refresh layout fields to views found by id in the
 * inflated layout, and clears them again on unbind. findRequiredViewAsType fails if a view is
 * missing or has another type.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectLiveFragment_ViewBinding implements Unbinder {
    private CollectLiveFragment target;

    public CollectLiveFragment_ViewBinding(CollectLiveFragment target, View source) {
        this.target = target;

        target.collect_video_rv = Utils.findRequiredViewAsType(source, R.id.collect_video_rv, "field 'collect_video_rv'", RecyclerView.class);
        target.fragment_collect_video_refresh = Utils.findRequiredViewAsType(source, R.id.fragment_collect_video_refresh, "field 'fragment_collect_video_refresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CollectLiveFragment target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.collect_video_rv = null;
        target.fragment_collect_video_refresh = null;
    }
}
