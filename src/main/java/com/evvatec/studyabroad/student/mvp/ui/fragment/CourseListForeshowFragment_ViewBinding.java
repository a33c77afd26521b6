/*
 * Assigns CourseListForeshowFragment's tab layout, pager, header text view and overlay view from
 * the view hierarchy to its fields. Clicks on the header go through a debouncing listener to the
 * fragment's onClick. unbind sets those fields back to null, removes the header's listener, and
 * throws if called a second time.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evvatec.studyabroad.student.R;

public class CourseListForeshowFragment_ViewBinding implements Unbinder {
  private CourseListForeshowFragment target;

  /**
   * Keeps the header view so unbind can remove the click listener set on it.
   */
  private View view2131297071;

  public CourseListForeshowFragment_ViewBinding(final CourseListForeshowFragment target, View source) {
    this.target = target;

    View view;
    target.mTabLayout_2 = Utils.findRequiredViewAsType(source, R.id.tl_2, "field 'mTabLayout_2'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    // The same required lookup both assigns the header field and gets the view that receives the
    // click listener; a layout without this id fails here.
    view = Utils.findRequiredView(source, R.id.fragment_course_list_recorded_all, "field 'fragment_course_list_recorded_all' and method 'onClick'");
    target.fragment_course_list_recorded_all = Utils.castView(view, R.id.fragment_course_list_recorded_all, "field 'fragment_course_list_recorded_all'", TextView.class);
    view2131297071 = view;
    // The debouncing listener passes on a click only after a short quiet spell, so quick repeat
    // taps on the header trigger onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fragment_course_list_recorded_view = Utils.findRequiredView(source, R.id.fragment_course_list_recorded_view, "field 'fragment_course_list_recorded_view'");
  }

  @Override
  public void unbind() {
    CourseListForeshowFragment target = this.target;
    // target is set to null just after this check, so only the first call to unbind gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout_2 = null;
    target.mViewPager = null;
    target.fragment_course_list_recorded_all = null;
    target.fragment_course_list_recorded_view = null;

    // Removing the listener stops the header view from keeping a reference to the fragment after
    // unbind.
    view2131297071.setOnClickListener(null);
    view2131297071 = null;
  }
}
