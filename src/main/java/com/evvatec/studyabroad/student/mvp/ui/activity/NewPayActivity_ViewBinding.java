/*
 * Connects NewPayActivity's view fields and click handling to a view tree, as a butterknife
 * Unbinder. The constructor looks up each required view by id and assigns the eight view fields on
 * the target. It puts a DebouncingOnClickListener on five views that forwards to target.onClick,
 * and keeps those five views so unbind can take the listeners off. unbind clears the target's
 * fields and the listeners, and can run only once.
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

/**
 * Binds the views of NewPayActivity and sends clicks on back_iv, the three payment rows and
 * to_buy_tv to its onClick. unbind undoes both.
 */
public class NewPayActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees null and throws.
   */
  private NewPayActivity target;

  /**
   * The five click views are kept only so unbind can remove their listeners.
   */
  private View viewBackIv;

  private View viewBalanceLl;

  private View viewWechatLl;

  private View viewAliLl;

  private View viewToBuyTv;

  public NewPayActivity_ViewBinding(NewPayActivity target) {
    // Uses the window's decor view, so each id is looked up across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public NewPayActivity_ViewBinding(final NewPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.activity_pay_title = Utils.findRequiredViewAsType(source, R.id.activity_pay_title, "field 'activity_pay_title'", TextView.class);
    target.activity_pay_money = Utils.findRequiredViewAsType(source, R.id.activity_pay_money, "field 'activity_pay_money'", TextView.class);
    target.balance_iv = Utils.findRequiredViewAsType(source, R.id.balance_iv, "field 'balance_iv'", ImageView.class);
    target.balance_tv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balance_tv'", TextView.class);
    target.wechat_iv = Utils.findRequiredViewAsType(source, R.id.wechat_iv, "field 'wechat_iv'", ImageView.class);
    target.ali_iv = Utils.findRequiredViewAsType(source, R.id.ali_iv, "field 'ali_iv'", ImageView.class);
    target.balance_ll = Utils.findRequiredViewAsType(source, R.id.balance_ll, "field 'balance_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    viewBackIv = view;
    // The debouncing listener drops a quick second tap, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // balance_ll was already bound as a field above; it is looked up again here to carry the click
    // listener.
    view = Utils.findRequiredView(source, R.id.balance_ll, "field 'balance_ll' and method 'onClick'");
    viewBalanceLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_ll, "method 'onClick'");
    viewWechatLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ali_ll, "method 'onClick'");
    viewAliLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_buy_tv, "method 'onClick'");
    viewToBuyTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call fails at the null check above instead of touching released
    // views.
    this.target = null;

    target.title_tv = null;
    target.activity_pay_title = null;
    target.activity_pay_money = null;
    target.balance_iv = null;
    target.balance_tv = null;
    target.wechat_iv = null;
    target.ali_iv = null;
    target.balance_ll = null;

    // Removing the listeners drops the references they hold from the views back to the activity.
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewBalanceLl.setOnClickListener(null);
    viewBalanceLl = null;
    viewWechatLl.setOnClickListener(null);
    viewWechatLl = null;
    viewAliLl.setOnClickListener(null);
    viewAliLl = null;
    viewToBuyTv.setOnClickListener(null);
    viewToBuyTv = null;
  }
}
