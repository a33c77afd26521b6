/*
 * Stores MyFavoriteActivity's title text, tab layout and NoScrollViewPager in its fields, and
 * routes taps on the back image to the activity's initListener through a debouncing listener. The
 * one-argument constructor uses the window's decor view as the source. unbind clears the three
 * fields and the listener, and throws if it is called twice.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.view.NoScrollViewPager;

public class MyFavoriteActivity_ViewBinding implements Unbinder {
  private MyFavoriteActivity target;

  /**
   * Keeps the back image view so that unbind can remove its listener.
   */
  private View view2131296594;

  @UiThread
  public MyFavoriteActivity_ViewBinding(MyFavoriteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFavoriteActivity_ViewBinding(final MyFavoriteActivity target, View source) {
    this.target = target;

    View view;
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.tl_2 = Utils.findRequiredViewAsType(source, R.id.tl_2, "field 'tl_2'", SlidingTabLayout.class);
    // The lookup requests the NoScrollViewPager type, so a plain ViewPager at this id would fail
    // the cast.
    target.noscrollpage = Utils.findRequiredViewAsType(source, R.id.noscrollpage, "field 'noscrollpage'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'initListener'");
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFavoriteActivity target = this.target;
    // Once target is null, every later unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv = null;
    target.tl_2 = null;
    target.noscrollpage = null;

    view2131296594.setOnClickListener(null);
    view2131296594 = null;
  }
}
