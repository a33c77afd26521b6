/*
 * Binds PaySuccessActivity's title text view and wires its back and finish buttons to onClick
 * through debouncing listeners. unbind clears the title field and both listeners, and a second
 * unbind call throws IllegalStateException.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  /**
   * The back_rl view is kept only so unbind can remove its click listener.
   */
  private View clickView;

  private View activityPaySuccessTvView;

  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // Searches from the decor view, so the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // Throws if login_title_tv is missing or is not a TextView.
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.login_title_tv, "field 'title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_rl, "method 'onClick'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_pay_success_tv, "method 'onClick'");
    activityPaySuccessTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaySuccessActivity target = this.target;
    // A null target means this binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv = null;

    // Clearing the listeners drops the views' references to the activity.
    clickView.setOnClickListener(null);
    clickView = null;
    activityPaySuccessTvView.setOnClickListener(null);
    activityPaySuccessTvView = null;
  }
}
