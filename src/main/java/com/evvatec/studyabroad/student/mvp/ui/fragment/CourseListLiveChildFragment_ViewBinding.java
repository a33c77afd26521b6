/*
 * Connects the two view fields of CourseListLiveChildFragment to views in its layout by id, and
 * clears them again on unbind.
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

/**
 * Holds the target only between construction and unbind, so a second unbind throws
 * IllegalStateException.
 */
public class CourseListLiveChildFragment_ViewBinding implements Unbinder {
  private CourseListLiveChildFragment target;

  @UiThread
  public CourseListLiveChildFragment_ViewBinding(CourseListLiveChildFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // type.
    target.course_list_refresh = Utils.findRequiredViewAsType(source, R.id.course_list_refresh, "field 'course_list_refresh'", SmartRefreshLayout.class);
    target.course_list_rv = Utils.findRequiredViewAsType(source, R.id.course_list_rv, "field 'course_list_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseListLiveChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.course_list_refresh = null;
    target.course_list_rv = null;
  }
}
