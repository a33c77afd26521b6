/*
 * Connects a BuyCourseActivity to its layout. Each view field is looked up by id and cast to its
 * declared type, and the agreement text, back button and submit button all route clicks to the
 * activity's OnClick. The three click views are kept in fields so unbind can remove their
 * listeners along with the activity's view references. After unbind the binding cannot be used
 * again.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class BuyCourseActivity_ViewBinding implements Unbinder {
  private BuyCourseActivity target;

  private View view2131296559;

  private View view2131296594;

  private View view2131296810;

  @UiThread
  public BuyCourseActivity_ViewBinding(BuyCourseActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyCourseActivity_ViewBinding(final BuyCourseActivity target, View source) {
    this.target = target;

    View view;
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    // findRequiredView fails with the quoted description when the id is missing, so a layout
    // without one of these views stops binding immediately.
    view = Utils.findRequiredView(source, R.id.agreement_tv, "field 'agreement_tv' and method 'OnClick'");
    target.agreement_tv = Utils.castView(view, R.id.agreement_tv, "field 'agreement_tv'", TextView.class);
    view2131296559 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession after the first,
    // which limits repeated taps on submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.activity_buy_course_account_phone = Utils.findRequiredViewAsType(source, R.id.activity_buy_course_account_phone, "field 'activity_buy_course_account_phone'", TextView.class);
    target.activity_buy_course_account_name = Utils.findRequiredViewAsType(source, R.id.activity_buy_course_account_name, "field 'activity_buy_course_account_name'", TextView.class);
    target.activity_buy_course_title = Utils.findRequiredViewAsType(source, R.id.activity_buy_course_title, "field 'activity_buy_course_title'", TextView.class);
    target.activity_buy_course_time = Utils.findRequiredViewAsType(source, R.id.activity_buy_course_time, "field 'activity_buy_course_time'", TextView.class);
    target.activity_buy_course_money = Utils.findRequiredViewAsType(source, R.id.activity_buy_course_money, "field 'activity_buy_course_money'", TextView.class);
    target.activity_buy_course_total = Utils.findRequiredViewAsType(source, R.id.activity_buy_course_total, "field 'activity_buy_course_total'", TextView.class);
    target.activity_buy_course_pay_money = Utils.findRequiredViewAsType(source, R.id.activity_buy_course_pay_money, "field 'activity_buy_course_pay_money'", TextView.class);
    target.course_icon = Utils.findRequiredViewAsType(source, R.id.course_icon, "field 'course_icon'", RoundedImageView.class);
    target.item_courseware_rv_cb = Utils.findRequiredViewAsType(source, R.id.item_courseware_rv_cb, "field 'item_courseware_rv_cb'", CheckBox.class);
    target.agreement_ll = Utils.findRequiredViewAsType(source, R.id.agreement_ll, "field 'agreement_ll'", LinearLayout.class);
    // The back button has no field in the activity; it is looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_order_tv, "method 'OnClick'");
    view2131296810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyCourseActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv = null;
    target.agreement_tv = null;
    target.activity_buy_course_account_phone = null;
    target.activity_buy_course_account_name = null;
    target.activity_buy_course_title = null;
    target.activity_buy_course_time = null;
    target.activity_buy_course_money = null;
    target.activity_buy_course_total = null;
    target.activity_buy_course_pay_money = null;
    target.course_icon = null;
    target.item_courseware_rv_cb = null;
    target.agreement_ll = null;

    // Listeners are removed so these views no longer hold the anonymous listeners that reference
    // the activity.
    view2131296559.setOnClickListener(null);
    view2131296559 = null;
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131296810.setOnClickListener(null);
    view2131296810 = null;
  }
}
