/*
 * Binds WrongTopicSetActivity's three view fields to views in its layout and sends clicks on
 * began_challenge_tv, backView and advisory to its onClick. unbind undoes both steps and can run
 * only once.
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

public class WrongTopicSetActivity_ViewBinding implements Unbinder {
  private WrongTopicSetActivity target;

  private View view2131296609;

  private View view2131296594;

  private View view2131296557;

  @UiThread
  public WrongTopicSetActivity_ViewBinding(WrongTopicSetActivity target) {
    // Searches from the window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WrongTopicSetActivity_ViewBinding(final WrongTopicSetActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, so a layout
    // mismatch fails at bind time.
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.mTabLayout_2 = Utils.findRequiredViewAsType(source, R.id.tl_2, "field 'mTabLayout_2'", SlidingTabLayout.class);
    target.viewPger = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPger'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.began_challenge_tv, "method 'onClick'");
    // The view is kept only so that unbind can remove its listener.
    view2131296609 = view;
    // Debouncing drops a repeated click that arrives before the previous one is handled, so a
    // double tap does not start the challenge twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backView, "method 'onClick'");
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.advisory, "method 'onClick'");
    view2131296557 = view;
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
    WrongTopicSetActivity target = this.target;
    // A null target means unbind already ran, so a second call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv = null;
    target.mTabLayout_2 = null;
    target.viewPger = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer reference the activity.
    view2131296609.setOnClickListener(null);
    view2131296609 = null;
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131296557.setOnClickListener(null);
    view2131296557 = null;
  }
}
