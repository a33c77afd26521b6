/*
 * Finds the tab strip, the pager (id vp), the category header text and the overlay view in the
 * fragment's layout, and assigns them to the fragment's fields. Taps on the header go through a
 * DebouncingOnClickListener to the fragment's onClick, which opens the category popup. Butter
 * Knife's debouncing listener drops extra clicks that arrive in quick succession, so the popup is
 * not asked to open twice for one burst of taps. unbind sets every bound field back to null,
 * clears the header's listener and forgets the target, so a second unbind throws.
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

public class CourseListRecordedFragment_ViewBinding implements Unbinder {
  private CourseListRecordedFragment target;

  /**
   * Kept so unbind can remove the click listener from the header view.
   */
  private View allClickView;

  @UiThread
  public CourseListRecordedFragment_ViewBinding(final CourseListRecordedFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTabLayout_2 = Utils.findRequiredViewAsType(source, R.id.mTabLayout_2, "field 'mTabLayout_2'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    // findRequiredView throws if the header id is missing from the layout; the message names both
    // the field and the onClick method.
    view = Utils.findRequiredView(source, R.id.fragment_course_list_recorded_all, "field 'fragment_course_list_recorded_all' and method 'onClick'");
    // castView checks that the found view is a TextView before assigning it.
    target.fragment_course_list_recorded_all = Utils.castView(view, R.id.fragment_course_list_recorded_all, "field 'fragment_course_list_recorded_all'", TextView.class);
    allClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fragment_course_list_recorded_view = Utils.findRequiredView(source, R.id.fragment_course_list_recorded_view, "field 'fragment_course_list_recorded_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseListRecordedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout_2 = null;
    target.mViewPager = null;
    target.fragment_course_list_recorded_all = null;
    target.fragment_course_list_recorded_view = null;

    // Removing the listener stops a late tap from calling onClick on an unbound fragment.
    allClickView.setOnClickListener(null);
    allClickView = null;
  }
}
