/*
 * Sets the fragment's download_rv field to the RecyclerView with id download_rv in the inflated
 * layout, and fails if that view is missing or of another type. unbind sets both the field and the
 * stored target to null, so a second unbind throws IllegalStateException.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;

public class DownloadCoursewareTwoFragment_ViewBinding implements Unbinder {
    private DownloadCoursewareTwoFragment target;

    public DownloadCoursewareTwoFragment_ViewBinding(DownloadCoursewareTwoFragment target, View source) {
        this.target = target;

        target.download_rv = Utils.findRequiredViewAsType(source, R.id.download_rv, "field 'download_rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DownloadCoursewareTwoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.download_rv = null;
    }
}
