/*
 * Looks up the child fragment's refresh layout and recycler view in the given view hierarchy and
 * assigns them to its fields, then sets those fields back to null on unbind.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseListForeshowChildFragment_ViewBinding implements Unbinder {
  private CourseListForeshowChildFragment target;

  public CourseListForeshowChildFragment_ViewBinding(CourseListForeshowChildFragment target,
      View source) {
    this.target = target;

    // The lookups are required, so a layout without either id fails here instead of leaving a
    // field null.
    target.course_list_refresh = Utils.findRequiredViewAsType(source, R.id.course_list_refresh, "field 'course_list_refresh'", SmartRefreshLayout.class);
    target.course_list_rv = Utils.findRequiredViewAsType(source, R.id.course_list_rv, "field 'course_list_rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseListForeshowChildFragment target = this.target;
    // unbind works only once: target is set to null next, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.course_list_refresh = null;
    target.course_list_rv = null;
  }
}
