/*
 * Connects SureModifyPhoneActivity's view fields to the views in its layout and sends clicks on
 * four views to the activity's onClick. The constructor looks up each required view under the
 * source root, casts it and assigns it. Clickable views are kept in fields so that unbind can
 * later remove their listeners and clear every assigned activity field. unbind may run only once.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;

public class SureModifyPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a second unbind then throws IllegalStateException.
   */
  private SureModifyPhoneActivity target;

  /**
   * These view references exist only so unbind can detach the click listeners; their names come
   * from resource ids.
   */
  private View view2131296490;

  private View view2131296477;

  private View view2131296594;

  private View view2131296491;

  public SureModifyPhoneActivity_ViewBinding(SureModifyPhoneActivity target) {
    // When no root is given, the window's decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public SureModifyPhoneActivity_ViewBinding(final SureModifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing or has the wrong type; the description string
    // names the field in that error.
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_modify_bind_phone_getcode, "field 'activity_modify_bind_phone_getcode' and method 'onClick'");
    target.activity_modify_bind_phone_getcode = Utils.castView(view, R.id.activity_modify_bind_phone_getcode, "field 'activity_modify_bind_phone_getcode'", TextView.class);
    view2131296490 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks and forwards the rest to onClick with
    // the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_choose_country, "field 'activity_login_choose_country' and method 'onClick'");
    target.activity_login_choose_country = Utils.castView(view, R.id.activity_login_choose_country, "field 'activity_login_choose_country'", TextView.class);
    view2131296477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activity_modify_bind_phone_phone = Utils.findRequiredViewAsType(source, R.id.activity_modify_bind_phone_phone, "field 'activity_modify_bind_phone_phone'", EditText.class);
    target.activity_modify_bind_phone_code = Utils.findRequiredViewAsType(source, R.id.activity_modify_bind_phone_code, "field 'activity_modify_bind_phone_code'", EditText.class);
    // img_back has no field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_modify_bind_phone_next, "method 'onClick'");
    view2131296491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SureModifyPhoneActivity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv = null;
    target.activity_modify_bind_phone_getcode = null;
    target.activity_login_choose_country = null;
    target.activity_modify_bind_phone_phone = null;
    target.activity_modify_bind_phone_code = null;

    // Removing the listeners stops the views from referring back to the activity.
    view2131296490.setOnClickListener(null);
    view2131296490 = null;
    view2131296477.setOnClickListener(null);
    view2131296477 = null;
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131296491.setOnClickListener(null);
    view2131296491 = null;
  }
}
