/*
 * Binds TeacherCollectFragment's refresh layout and list to its fields by id, and clears them in
 * unbind.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeacherCollectFragment_ViewBinding implements Unbinder {
  private TeacherCollectFragment target;

  public TeacherCollectFragment_ViewBinding(TeacherCollectFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes the lookup throw.
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.index_rv = Utils.findRequiredViewAsType(source, R.id.index_rv, "field 'index_rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TeacherCollectFragment target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_layout = null;
    target.index_rv = null;
  }
}
