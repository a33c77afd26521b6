/*
 * Connects RegisterAndFindPwdActivity's view fields and its onClick method to the views of the
 * inflated layout, and undoes that in unbind. The constructor looks up each required view in
 * source and assigns it to the activity's field. For the next button, the country label and the
 * back image it installs a click listener that forwards to target.onClick. The three View fields
 * keep those clickable views so unbind can remove their listeners after clearing the activity's
 * fields.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;

/**
 * 注册账号页面
 *
 */
public class RegisterAndFindPwdActivity_ViewBinding implements Unbinder {
  private RegisterAndFindPwdActivity target;

  private View view2131296504;

  private View view2131296477;

  private View view2131296594;

  @UiThread
  public RegisterAndFindPwdActivity_ViewBinding(RegisterAndFindPwdActivity target) {
    // Uses the whole window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterAndFindPwdActivity_ViewBinding(final RegisterAndFindPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the view is absent or of the
    // wrong type, so a layout change surfaces at bind time.
    target.activity_login_phone_edt = Utils.findRequiredViewAsType(source, R.id.activity_login_phone_edt, "field 'activity_login_phone_edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_next_btn, "field 'activity_next_btn' and method 'onClick'");
    target.activity_next_btn = Utils.castView(view, R.id.activity_next_btn, "field 'activity_next_btn'", Button.class);
    view2131296504 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap on
    // next does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_login_choose_country, "field 'activity_login_choose_country' and method 'onClick'");
    target.activity_login_choose_country = Utils.castView(view, R.id.activity_login_choose_country, "field 'activity_login_choose_country'", TextView.class);
    view2131296477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back image has no activity field; it is kept here only so its listener can be detached
    // later.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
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
    RegisterAndFindPwdActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_login_phone_edt = null;
    target.activity_next_btn = null;
    target.title_tv = null;
    target.activity_login_choose_country = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // classes.
    view2131296504.setOnClickListener(null);
    view2131296504 = null;
    view2131296477.setOnClickListener(null);
    view2131296477 = null;
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
  }
}
