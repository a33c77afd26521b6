/*
 * Connects SettingActivity's annotated fields and its onClick handler to views in a layout. The
 * constructor looks up each view by id in the given source and fails if one is absent. It assigns
 * five views to the target's fields and gives ten others a DebouncingOnClickListener that forwards
 * to target.onClick. Each clicked view is kept in a field so unbind can later detach its listener.
 * unbind clears the target reference first, so a second call throws IllegalStateException, then
 * nulls the activity fields and removes every listener.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what unbind checks to reject a repeat call.
   */
  private SettingActivity target;

  /**
   * This field and the nine view fields after it keep clickable views only so unbind can remove
   * their listeners.
   */
  private View view2131296594;

  private View view2131296537;

  private View view2131296533;

  private View view2131296538;

  private View view2131296534;

  private View view2131296536;

  private View view2131296535;

  private View view2131298351;

  private View view2131296306;

  private View view2131297620;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The one-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts; the description string names the field in the
    // error raised when the view is missing or of another type.
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.activity_setting_phone = Utils.findRequiredViewAsType(source, R.id.activity_setting_phone, "field 'activity_setting_phone'", TextView.class);
    target.activity_setting_cache_tv = Utils.findRequiredViewAsType(source, R.id.activity_setting_cache_tv, "field 'activity_setting_cache_tv'", TextView.class);
    target.versions_tv = Utils.findRequiredViewAsType(source, R.id.versions_tv, "field 'versions_tv'", TextView.class);
    target.switch_Renew = Utils.findRequiredViewAsType(source, R.id.switch_Renew, "field 'switch_Renew'", Switch.class);
    // view is reused for each click target; all ten get the same forwarding listener, and onClick
    // tells them apart by id.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296594 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_set_modify_bind_phone_rl, "method 'onClick'");
    view2131296537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_set_about_us_rl, "method 'onClick'");
    view2131296533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_set_modify_password_rl, "method 'onClick'");
    view2131296538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_set_clear_cache_rl, "method 'onClick'");
    view2131296534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_set_feedback_rl, "method 'onClick'");
    view2131296536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_set_exit_tv, "method 'onClick'");
    view2131296535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.versions_rl, "method 'onClick'");
    view2131298351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Privacy, "method 'onClick'");
    view2131296306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_pwd_ll, "method 'onClick'");
    view2131297620 = view;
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
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding these views after unbinding.
    target.title_tv = null;
    target.activity_setting_phone = null;
    target.activity_setting_cache_tv = null;
    target.versions_tv = null;
    target.switch_Renew = null;

    // Listeners are removed before the fields are cleared, since the fields are the only handle
    // this class has on those views.
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131296537.setOnClickListener(null);
    view2131296537 = null;
    view2131296533.setOnClickListener(null);
    view2131296533 = null;
    view2131296538.setOnClickListener(null);
    view2131296538 = null;
    view2131296534.setOnClickListener(null);
    view2131296534 = null;
    view2131296536.setOnClickListener(null);
    view2131296536 = null;
    view2131296535.setOnClickListener(null);
    view2131296535 = null;
    view2131298351.setOnClickListener(null);
    view2131298351 = null;
    view2131296306.setOnClickListener(null);
    view2131296306 = null;
    view2131297620.setOnClickListener(null);
    view2131297620 = null;
  }
}
