/*
 * Connects LearnFragment's @BindView fields and its onClick method to views in the inflated
 * layout. The constructor finds each required view by id, casts it to its field type and stores it
 * in the target fragment. Taps on two views go to target.onClick through a
 * DebouncingOnClickListener. unbind reverses this: it nulls the fields, removes both listeners,
 * and throws if it is called a second time.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.evvatec.studyabroad.student.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LearnFragment_ViewBinding implements Unbinder {
  private LearnFragment target;

  /**
   * Holds the views that got click listeners, so unbind can remove those listeners.
   */
  private View view2131297073;

  private View view2131297522;

  @UiThread
  public LearnFragment_ViewBinding(final LearnFragment target, View source) {
    this.target = target;

    View view;
    target.course_list_rv = Utils.findRequiredViewAsType(source, R.id.course_list_rv, "field 'course_list_rv'", RecyclerView.class);
    target.fragment_learn_child_refresh = Utils.findRequiredViewAsType(source, R.id.fragment_learn_child_refresh, "field 'fragment_learn_child_refresh'", SmartRefreshLayout.class);
    target.mTabLayout_2 = Utils.findRequiredViewAsType(source, R.id.mTabLayout_2, "field 'mTabLayout_2'", CommonTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.fragment_learn_all_course, "field 'fragment_learn_all_course' and method 'onClick'");
    target.fragment_learn_all_course = Utils.castView(view, R.id.fragment_learn_all_course, "field 'fragment_learn_all_course'", TextView.class);
    view2131297073 = view;
    // The debouncing wrapper passes the tapped view to onClick, which uses its id to decide what
    // to do.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_learn_tv, "field 'my_learn_tv' and method 'onClick'");
    target.my_learn_tv = Utils.castView(view, R.id.my_learn_tv, "field 'my_learn_tv'", TextView.class);
    view2131297522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnFragment target = this.target;
    // The target is nulled on the first call, so a second call fails here rather than touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.course_list_rv = null;
    target.fragment_learn_child_refresh = null;
    target.mTabLayout_2 = null;
    target.mViewPager = null;
    target.fragment_learn_all_course = null;
    target.my_learn_tv = null;

    // Removing the listeners stops the views from keeping a reference to the fragment after
    // unbinding.
    view2131297073.setOnClickListener(null);
    view2131297073 = null;
    view2131297522.setOnClickListener(null);
    view2131297522 = null;
  }
}
