/*
 * Looks up MyCollectActivity's title text, view pager and tab layout in a source view and stores
 * them in the activity's fields. Taps on the back image go through a debouncing listener to the
 * activity's onClick. The one-argument constructor uses the window's decor view as the source.
 * unbind clears the fields and the listener, and may run only once per binding.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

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

public class MyCollectActivity_ViewBinding implements Unbinder {
  private MyCollectActivity target;

  /**
   * Keeps the back image view, so unbind can detach its listener after the target reference has
   * been dropped.
   */
  private View view2131296594;

  @UiThread
  public MyCollectActivity_ViewBinding(MyCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectActivity_ViewBinding(final MyCollectActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup fails at bind time if the id is absent from the source view or has
    // the wrong type, so the layout must contain all these ids.
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.tl_tabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'tl_tabs'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    view2131296594 = view;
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
    MyCollectActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv = null;
    target.view_pager = null;
    target.tl_tabs = null;

    view2131296594.setOnClickListener(null);
    view2131296594 = null;
  }
}
