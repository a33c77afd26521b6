/*
 * Looks up the login screen's views under a root view and stores them in the activity's fields.
 * Clicks on seven of those views go to the activity's single onClick, so that method must tell
 * them apart by view id. The constructors bind everything at once, and unbind later reverses it by
 * nulling the activity fields and detaching the listeners held in this class's own view fields.
 * Every lookup is required, so a layout that lacks any of these ids fails here rather than later
 * with a null field.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;

/**
 * Holds the bound activity and, for each clickable view, a reference that is kept only so unbind
 * can remove its listener.
 */
public class NewLodingActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null here marks the bindings as already cleared.
   */
  private NewLodingActivity target;

  private View loginTvView;

  private View loginJapanView;

  private View chooseCountryView;

  private View forgotPwdView;

  private View loginCloseView;

  private View loginWechatView;

  private View imgCheckView;

  /**
   * Binds against the activity's decor view, so it must run after the content view is set;
   * otherwise the required lookups cannot find the ids.
   */
  public NewLodingActivity_ViewBinding(NewLodingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewLodingActivity_ViewBinding(final NewLodingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting the field and method in the
    // description string, when the id is absent; castView throws if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.activity_login_tv, "field 'activity_login_tv' and method 'onClick'");
    target.activity_login_tv = Utils.castView(view, R.id.activity_login_tv, "field 'activity_login_tv'", Button.class);
    loginTvView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run its queued
    // re-enable, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_japan, "field 'activity_login_japan' and method 'onClick'");
    target.activity_login_japan = Utils.castView(view, R.id.activity_login_japan, "field 'activity_login_japan'", TextView.class);
    loginJapanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_choose_country, "field 'activity_login_choose_country' and method 'onClick'");
    target.activity_login_choose_country = Utils.castView(view, R.id.activity_login_choose_country, "field 'activity_login_choose_country'", TextView.class);
    chooseCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_pwd_tv, "field 'forgot_pwd_tv' and method 'onClick'");
    target.forgot_pwd_tv = Utils.castView(view, R.id.forgot_pwd_tv, "field 'forgot_pwd_tv'", TextView.class);
    forgotPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views take no click handler, so they are found and cast in one call and are not
    // kept in this class.
    target.activity_login_phone_edt = Utils.findRequiredViewAsType(source, R.id.activity_login_phone_edt, "field 'activity_login_phone_edt'", EditText.class);
    target.activity_login_password_edt = Utils.findRequiredViewAsType(source, R.id.activity_login_password_edt, "field 'activity_login_password_edt'", EditText.class);
    target.activity_login_hidden_or_show_cb = Utils.findRequiredViewAsType(source, R.id.activity_login_hidden_or_show_cb, "field 'activity_login_hidden_or_show_cb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.activity_login_close, "field 'activity_login_close' and method 'onClick'");
    target.activity_login_close = Utils.castView(view, R.id.activity_login_close, "field 'activity_login_close'", ImageView.class);
    loginCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_wechat, "field 'activity_login_wechat' and method 'onClick'");
    target.activity_login_wechat = Utils.castView(view, R.id.activity_login_wechat, "field 'activity_login_wechat'", ImageView.class);
    loginWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // agreement_tv is only stored, with no listener; img_check below also gets a click handler.
    target.agreement_tv = Utils.findRequiredViewAsType(source, R.id.agreement_tv, "field 'agreement_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_check, "field 'img_check' and method 'onClick'");
    target.img_check = Utils.castView(view, R.id.img_check, "field 'img_check'", ImageView.class);
    imgCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading the field into a local and nulling it first makes a second unbind throw instead of
    // clearing everything twice.
    NewLodingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_login_tv = null;
    target.activity_login_japan = null;
    target.activity_login_choose_country = null;
    target.forgot_pwd_tv = null;
    target.activity_login_phone_edt = null;
    target.activity_login_password_edt = null;
    target.activity_login_hidden_or_show_cb = null;
    target.activity_login_close = null;
    target.activity_login_wechat = null;
    target.agreement_tv = null;
    target.img_check = null;

    // Removing the listeners breaks their captured references to the activity, so views that
    // outlive it do not keep it alive.
    loginTvView.setOnClickListener(null);
    loginTvView = null;
    loginJapanView.setOnClickListener(null);
    loginJapanView = null;
    chooseCountryView.setOnClickListener(null);
    chooseCountryView = null;
    forgotPwdView.setOnClickListener(null);
    forgotPwdView = null;
    loginCloseView.setOnClickListener(null);
    loginCloseView = null;
    loginWechatView.setOnClickListener(null);
    loginWechatView = null;
    imgCheckView.setOnClickListener(null);
    imgCheckView = null;
  }
}
