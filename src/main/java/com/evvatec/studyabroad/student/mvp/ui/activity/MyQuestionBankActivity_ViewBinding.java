/*
 * Connects MyQuestionBankActivity to its layout with ButterKnife. The constructor assigns five
 * views to the activity's fields, and puts debounced click listeners on once_day_rl,
 * wrong_topic_set_rl and back_one, all forwarding to the one onClick method, which switches on the
 * view id. unbind clears those fields, removes the three listeners and may run only once.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class MyQuestionBankActivity_ViewBinding implements Unbinder {
  /**
   * Held so the listeners and unbind can reach the activity; unbind sets it to null.
   */
  private MyQuestionBankActivity target;

  /**
   * The three view fields keep the clickable views, in the order once_day_rl, wrong_topic_set_rl
   * and back_one, so unbind can detach each listener.
   */
  private View view2131297572;

  private View view2131298464;

  private View view2131296594;

  @UiThread
  public MyQuestionBankActivity_ViewBinding(MyQuestionBankActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQuestionBankActivity_ViewBinding(final MyQuestionBankActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or its view is of another class; the quoted text
    // names the field in that error.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.Completed_today = Utils.findRequiredViewAsType(source, R.id.Completed_today, "field 'Completed_today'", TextView.class);
    target.Wrong_question_number = Utils.findRequiredViewAsType(source, R.id.Wrong_question_number, "field 'Wrong_question_number'", TextView.class);
    target.smartrefresh = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
    // All three clickable views share onClick, so adding a button means adding both a binding here
    // and a case in onClick.
    view = Utils.findRequiredView(source, R.id.once_day_rl, "method 'onClick'");
    view2131297572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wrong_topic_set_rl, "method 'onClick'");
    view2131298464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_one, "method 'onClick'");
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
    MyQuestionBankActivity target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.recyclerView = null;
    target.Completed_today = null;
    target.Wrong_question_number = null;
    target.smartrefresh = null;

    // Removing the listeners drops the anonymous classes' references to the activity, along with
    // the views themselves.
    view2131297572.setOnClickListener(null);
    view2131297572 = null;
    view2131298464.setOnClickListener(null);
    view2131298464 = null;
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
  }
}
