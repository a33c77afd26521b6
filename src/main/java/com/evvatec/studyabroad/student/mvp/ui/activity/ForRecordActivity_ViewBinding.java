/*
 * Connects ForRecordActivity to its layout: it finds the title, edit button, bottom bar, record
 * list and refresh layout, and routes clicks on right_tv and iv_back to the activity's onClick.
 * right_tv is both a field and a click source, so it is looked up once, cast, stored and given a
 * listener. unbind clears all five fields and both listeners, and throws if it is called again.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ForRecordActivity_ViewBinding implements Unbinder {
  private ForRecordActivity target;

  /**
   * Kept only so that unbind can remove right_tv's listener.
   */
  private View view2131297767;

  private View view2131296594;

  @UiThread
  public ForRecordActivity_ViewBinding(ForRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForRecordActivity_ViewBinding(final ForRecordActivity target, View source) {
    this.target = target;

    View view;
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    // Looked up as a plain View first because the same view also gets the listener; castView then
    // checks that it is a TextView and throws with the quoted field name if it is not.
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'right_tv' and method 'onClick'");
    target.right_tv = Utils.castView(view, R.id.right_tv, "field 'right_tv'", TextView.class);
    view2131297767 = view;
    // ButterKnife's debouncing wrapper passes each click it accepts to the activity's onClick,
    // which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottom_del_ll = Utils.findRequiredViewAsType(source, R.id.bottom_del_ll, "field 'bottom_del_ll'", LinearLayout.class);
    target.for_record_rv = Utils.findRequiredViewAsType(source, R.id.for_record_rv, "field 'for_record_rv'", RecyclerView.class);
    target.activity_for_record_refresh = Utils.findRequiredViewAsType(source, R.id.activity_for_record_refresh, "field 'activity_for_record_refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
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
    ForRecordActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv = null;
    target.right_tv = null;
    target.bottom_del_ll = null;
    target.for_record_rv = null;
    target.activity_for_record_refresh = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity.
    view2131297767.setOnClickListener(null);
    view2131297767 = null;
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
  }
}
