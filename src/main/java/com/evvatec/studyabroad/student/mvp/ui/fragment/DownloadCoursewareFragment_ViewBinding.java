/*
 * Wires DownloadCoursewareFragment's download_rv field to the view found by id in the inflated
 * layout. The lookup throws if the view is missing or is not a RecyclerView. unbind clears the
 * field and works once; a second call throws IllegalStateException.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;

public class DownloadCoursewareFragment_ViewBinding implements Unbinder {
  private DownloadCoursewareFragment target;

  @UiThread
  public DownloadCoursewareFragment_ViewBinding(DownloadCoursewareFragment target, View source) {
    this.target = target;

    target.download_rv = Utils.findRequiredViewAsType(source, R.id.download_rv, "field 'download_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadCoursewareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.download_rv = null;
  }
}
