/*
 * Binds ReportActivity's text field, title and submit button from the layout, and routes clicks on
 * the submit button and the back image to the activity's OnClick; unbind reverses both. Each
 * clickable view is kept in a field here only so unbind can clear its listener.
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
 * 评论举报
 *
 */
public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View view2131296530;

  private View view2131296594;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // The decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    target.activity_report_content_et = Utils.findRequiredViewAsType(source, R.id.activity_report_content_et, "field 'activity_report_content_et'", EditText.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    // The submit button is both a field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.activity_report_btn, "field 'activity_report_btn' and method 'OnClick'");
    target.activity_report_btn = Utils.castView(view, R.id.activity_report_btn, "field 'activity_report_btn'", Button.class);
    view2131296530 = view;
    // Clicks in quick succession are dropped, so a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'OnClick'");
    view2131296594 = view;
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
    ReportActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_report_content_et = null;
    target.title_tv = null;
    target.activity_report_btn = null;

    // Clearing the listeners drops the last references from these views back to the activity.
    view2131296530.setOnClickListener(null);
    view2131296530 = null;
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
  }
}
