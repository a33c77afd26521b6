/*
 * Stores MyCourseActivity's title, pager and tab layout views in its fields. It attaches
 * debouncing click listeners to back_img, live_tv and video_tv, and all three forward to the
 * activity's single onClick, which picks its action by view id. The constructors and unbind follow
 * the same pattern as the other bindings: the decor view is the default source, and unbind clears
 * the fields and the listeners once.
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

public class MyCourseActivity_ViewBinding implements Unbinder {
  private MyCourseActivity target;

  /**
   * These three fields are set once each in the constructor, and only unbind reads them, to remove
   * the listeners.
   */
  private View view2131296594;

  private View view2131297339;

  private View view2131298367;

  @UiThread
  public MyCourseActivity_ViewBinding(MyCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCourseActivity_ViewBinding(final MyCourseActivity target, View source) {
    this.target = target;

    View view;
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.tl_tabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'tl_tabs'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    view2131296594 = view;
    // All three listeners call the same target method, so any tap dispatch has to be done by view
    // id inside onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_tv, "method 'onClick'");
    view2131297339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_tv, "method 'onClick'");
    view2131298367 = view;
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
    MyCourseActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the already-nulled view
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv = null;
    target.view_pager = null;
    target.tl_tabs = null;

    // Listeners are removed through the binding's own references, so this works even though the
    // target's fields were nulled above.
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131297339.setOnClickListener(null);
    view2131297339 = null;
    view2131298367.setOnClickListener(null);
    view2131298367 = null;
  }
}
