/*
 * Binds PayActivity's views and click handlers from a view tree, then releases them. The
 * constructor looks up seven text and image views by id and stores them in the activity's fields.
 * It then attaches debouncing click listeners to five clickable views, and every one of them calls
 * the single target.onClick. Each clickable view is kept in its own field so unbind can detach its
 * listener. unbind must come after construction and may run only once.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private PayActivity target;

  /**
   * balance_ll is both an activity field and a click source, so its view is kept here to clear its
   * listener later.
   */
  private View balanceLlView;

  private View clickView;

  private View toBuyTvView;

  private View wechatLlView;

  private View aliLlView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before this runs.
   */
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.login_title_tv, "field 'title_tv'", TextView.class);
    target.activity_pay_title = Utils.findRequiredViewAsType(source, R.id.activity_pay_title, "field 'activity_pay_title'", TextView.class);
    target.activity_pay_money = Utils.findRequiredViewAsType(source, R.id.activity_pay_money, "field 'activity_pay_money'", TextView.class);
    target.balance_tv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balance_tv'", TextView.class);
    target.balance_iv = Utils.findRequiredViewAsType(source, R.id.balance_iv, "field 'balance_iv'", ImageView.class);
    target.wechat_iv = Utils.findRequiredViewAsType(source, R.id.wechat_iv, "field 'wechat_iv'", ImageView.class);
    target.ali_iv = Utils.findRequiredViewAsType(source, R.id.ali_iv, "field 'ali_iv'", ImageView.class);
    // The view is looked up once and serves both as the balance_ll field, after a cast to
    // LinearLayout, and as a click source, hence a descriptor naming both.
    view = Utils.findRequiredView(source, R.id.balance_ll, "field 'balance_ll' and method 'onClick'");
    target.balance_ll = Utils.castView(view, R.id.balance_ll, "field 'balance_ll'", LinearLayout.class);
    balanceLlView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back_rl is only a click source, so no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.back_rl, "method 'onClick'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_buy_tv, "method 'onClick'");
    toBuyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_ll, "method 'onClick'");
    wechatLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ali_ll, "method 'onClick'");
    aliLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the field be cleared first while the old target's fields are still
    // nulled below.
    PayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to views of the released layout.
    target.title_tv = null;
    target.activity_pay_title = null;
    target.activity_pay_money = null;
    target.balance_tv = null;
    target.balance_iv = null;
    target.wechat_iv = null;
    target.ali_iv = null;
    target.balance_ll = null;

    // Detaching each listener removes the views' hold on the target through the anonymous listener
    // classes.
    balanceLlView.setOnClickListener(null);
    balanceLlView = null;
    clickView.setOnClickListener(null);
    clickView = null;
    toBuyTvView.setOnClickListener(null);
    toBuyTvView = null;
    wechatLlView.setOnClickListener(null);
    wechatLlView = null;
    aliLlView.setOnClickListener(null);
    aliLlView = null;
  }
}
