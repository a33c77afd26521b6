/*
 * Connects BindOtherLoginActivity to its layout. The constructor looks up each required view in
 * source and stores the five widget fields on the target. It routes clicks on the country view,
 * the Next button and the back view to target.onClick through debouncing listeners. unbind
 * reverses this by clearing the fields and listeners, and it may run only once.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;

public class BindOtherLoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private BindOtherLoginActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View view2131296477;

  private View view2131296504;

  private View view2131296594;

  public BindOtherLoginActivity_ViewBinding(BindOtherLoginActivity target) {
    // The single-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BindOtherLoginActivity_ViewBinding(final BindOtherLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the description text when an id is missing, so a layout lacking
    // any of these views cannot be bound.
    view = Utils.findRequiredView(source, R.id.activity_login_choose_country, "field 'activity_login_choose_country' and method 'onClick'");
    target.activity_login_choose_country = Utils.castView(view, R.id.activity_login_choose_country, "field 'activity_login_choose_country'", TextView.class);
    view2131296477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activity_login_hidden_or_show_cb = Utils.findRequiredViewAsType(source, R.id.activity_login_hidden_or_show_cb, "field 'activity_login_hidden_or_show_cb'", CheckBox.class);
    target.activity_login_password_edt = Utils.findRequiredViewAsType(source, R.id.activity_login_password_edt, "field 'activity_login_password_edt'", EditText.class);
    target.activity_login_phone_edt = Utils.findRequiredViewAsType(source, R.id.activity_login_phone_edt, "field 'activity_login_phone_edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_next_btn, "field 'activity_next_btn' and method 'onClick'");
    target.activity_next_btn = Utils.castView(view, R.id.activity_next_btn, "field 'activity_next_btn'", Button.class);
    view2131296504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view is looked up only for its click; no field on the target receives it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindOtherLoginActivity target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_login_choose_country = null;
    target.activity_login_hidden_or_show_cb = null;
    target.activity_login_password_edt = null;
    target.activity_login_phone_edt = null;
    target.activity_next_btn = null;

    // Removing the listeners drops their references to the target.
    view2131296477.setOnClickListener(null);
    view2131296477 = null;
    view2131296504.setOnClickListener(null);
    view2131296504 = null;
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
  }
}
