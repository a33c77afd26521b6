/*
 * Finds the refresh layout and the list in the fragment's inflated view and assigns them to its
 * fields; unbind sets both fields back to null.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseListRecordeChildFragment_ViewBinding implements Unbinder {
  private CourseListRecordeChildFragment target;

  @UiThread
  public CourseListRecordeChildFragment_ViewBinding(CourseListRecordeChildFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.course_list_refresh = Utils.findRequiredViewAsType(source, R.id.course_list_refresh, "field 'course_list_refresh'", SmartRefreshLayout.class);
    target.course_list_rv = Utils.findRequiredViewAsType(source, R.id.course_list_rv, "field 'course_list_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseListRecordeChildFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.course_list_refresh = null;
    target.course_list_rv = null;
  }
}
