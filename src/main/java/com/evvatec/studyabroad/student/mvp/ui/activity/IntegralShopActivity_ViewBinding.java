/*
 * Wires IntegralShopActivity to its layout with the Butter Knife runtime helpers. The constructor
 * looks up each annotated view by id in the source view, assigns it to the activity's field, and
 * sets a debounced click listener on back, right_iv, live_tv and video_tv. Every listener forwards
 * to target.onClick. unbind later clears those fields and listeners, and it can run only once.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntegralShopActivity_ViewBinding implements Unbinder {
  private IntegralShopActivity target;

  private View rightIvClickView;

  private View liveTvClickView;

  private View videoTvClickView;

  private View backClickView;

  /**
   * With no source view given, the activity's decor view is searched, so the content layout must
   * already be set.
   */
  @UiThread
  public IntegralShopActivity_ViewBinding(IntegralShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralShopActivity_ViewBinding(final IntegralShopActivity target, View source) {
    this.target = target;

    View view;
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    // The view is kept as a plain View so the same object can be cast for the field and also given
    // a listener; findRequiredView fails if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.right_iv, "field 'right_iv' and method 'onClick'");
    target.right_iv = Utils.castView(view, R.id.right_iv, "field 'right_iv'", ImageView.class);
    rightIvClickView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a double tap
    // cannot, for example, open the record screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.integral_shop_rv = Utils.findRequiredViewAsType(source, R.id.integral_shop_rv, "field 'integral_shop_rv'", RecyclerView.class);
    target.activity_integral_shop_refresh = Utils.findRequiredViewAsType(source, R.id.activity_integral_shop_refresh, "field 'activity_integral_shop_refresh'", SmartRefreshLayout.class);
    target.header_integral_shop_score_tv = Utils.findRequiredViewAsType(source, R.id.header_integral_shop_score_tv, "field 'header_integral_shop_score_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.live_tv, "field 'live_tv' and method 'onClick'");
    target.live_tv = Utils.castView(view, R.id.live_tv, "field 'live_tv'", TextView.class);
    liveTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_tv, "field 'video_tv' and method 'onClick'");
    target.video_tv = Utils.castView(view, R.id.video_tv, "field 'video_tv'", TextView.class);
    videoTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.live_view = Utils.findRequiredView(source, R.id.live_view, "field 'live_view'");
    target.video_view = Utils.findRequiredView(source, R.id.video_view, "field 'video_view'");
    // Back has no field, only a click binding, so it is stored in backClickView alone so unbind
    // can detach it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralShopActivity target = this.target;
    // A second unbind call throws instead of passing silently, because target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv = null;
    target.right_iv = null;
    target.integral_shop_rv = null;
    target.activity_integral_shop_refresh = null;
    target.header_integral_shop_score_tv = null;
    target.live_tv = null;
    target.video_tv = null;
    target.live_view = null;
    target.video_view = null;

    // Removing the listeners drops the views' references to the anonymous classes that capture the
    // activity, so the views no longer keep it reachable.
    rightIvClickView.setOnClickListener(null);
    rightIvClickView = null;
    liveTvClickView.setOnClickListener(null);
    liveTvClickView = null;
    videoTvClickView.setOnClickListener(null);
    videoTvClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
