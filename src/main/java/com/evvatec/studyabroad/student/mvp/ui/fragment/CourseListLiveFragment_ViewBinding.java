/*
 * Binds the tab strip, pager, header text and overlay view of CourseListLiveFragment by id, and
 * forwards header clicks to its onClick. The header view is kept in a field so unbind can detach
 * its listener after clearing the target's fields. A second unbind throws IllegalStateException.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evvatec.studyabroad.student.R;

public class CourseListLiveFragment_ViewBinding implements Unbinder {
  private CourseListLiveFragment target;

  private View fragmentCourseListRecordedAllView;

  @UiThread
  public CourseListLiveFragment_ViewBinding(final CourseListLiveFragment target, View source) {
    this.target = target;

    target.mTabLayout_2 = Utils.findRequiredViewAsType(source, R.id.mTabLayout_2, "field 'mTabLayout_2'", SlidingTabLayout.class);
    // The pager field is bound to the view with id vp.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fragment_course_list_recorded_all, "field 'fragment_course_list_recorded_all' and method 'onClick'");
    target.fragment_course_list_recorded_all = Utils.castView(view, R.id.fragment_course_list_recorded_all, "field 'fragment_course_list_recorded_all'", TextView.class);
    fragmentCourseListRecordedAllView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive together, so onClick runs once per
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.fragment_course_list_recorded_view = Utils.findRequiredView(source, R.id.fragment_course_list_recorded_view, "field 'fragment_course_list_recorded_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseListLiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout_2 = null;
    target.mViewPager = null;
    target.fragment_course_list_recorded_all = null;
    target.fragment_course_list_recorded_view = null;

    // Detaching the listener drops its reference to the fragment now that the target is cleared.
    fragmentCourseListRecordedAllView.setOnClickListener(null);
    fragmentCourseListRecordedAllView = null;
  }
}
