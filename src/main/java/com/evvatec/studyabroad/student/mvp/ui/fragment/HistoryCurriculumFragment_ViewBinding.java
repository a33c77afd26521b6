/*
 * Binds the fragment's recyclerView and smartrefresh fields to the views with ids recyclerView and
 * smartrefresh; each lookup throws if its view is absent or has another type. unbind clears both
 * fields and the target, and calling it a second time throws IllegalStateException instead of
 * clearing again.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HistoryCurriculumFragment_ViewBinding implements Unbinder {
  private HistoryCurriculumFragment target;

  @UiThread
  public HistoryCurriculumFragment_ViewBinding(HistoryCurriculumFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartrefresh = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HistoryCurriculumFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartrefresh = null;
  }
}
