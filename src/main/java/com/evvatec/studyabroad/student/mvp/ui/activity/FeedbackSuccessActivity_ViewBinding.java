/*
 * Connects FeedbackSuccessActivity to its layout: it finds title_tv and routes clicks on iv_back
 * and back_setting to the activity's onClick. It keeps both clicked views so that unbind can
 * detach their listeners; unbind may run once, and a second call throws.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;

public class FeedbackSuccessActivity_ViewBinding implements Unbinder {
  private FeedbackSuccessActivity target;

  private View view2131296594;

  private View view2131296597;

  @UiThread
  public FeedbackSuccessActivity_ViewBinding(FeedbackSuccessActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackSuccessActivity_ViewBinding(final FeedbackSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of the wrong type throws an exception that
    // names the quoted field or method.
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_setting, "method 'onClick'");
    view2131296597 = view;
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
    FeedbackSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind hit the exception above instead of
    // clearing the fields twice.
    this.target = null;

    target.title_tv = null;

    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131296597.setOnClickListener(null);
    view2131296597 = null;
  }
}
