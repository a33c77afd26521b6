/*
 * Connects MyMessageActivity to its layout: the constructor finds each required view by id in a
 * source view, stores it in the activity's field, and sends clicks on tv_right, the delete button,
 * iv_back and the read button to target.onClick through debouncing listeners. unbind clears those
 * fields and listeners and can run only once.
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

public class MyMessageActivity_ViewBinding implements Unbinder {
  private MyMessageActivity target;

  /**
   * Clickable views are kept here so that unbind can detach their listeners.
   */
  private View rightTvClickView;

  private View deleteClickView;

  private View backClickView;

  private View readClickView;

  @UiThread
  public MyMessageActivity_ViewBinding(MyMessageActivity target) {
    // Uses the window's decor view as the source, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMessageActivity_ViewBinding(final MyMessageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title_tv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'right_tv' and method 'onClick'");
    target.right_tv = Utils.castView(view, R.id.tv_right, "field 'right_tv'", TextView.class);
    rightTvClickView = view;
    // Debouncing drops further clicks that arrive while one click is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.my_message_rv = Utils.findRequiredViewAsType(source, R.id.my_message_rv, "field 'my_message_rv'", RecyclerView.class);
    target.activity_my_message_refresh = Utils.findRequiredViewAsType(source, R.id.activity_my_message_refresh, "field 'activity_my_message_refresh'", SmartRefreshLayout.class);
    target.activity_my_message_ll = Utils.findRequiredViewAsType(source, R.id.activity_my_message_ll, "field 'activity_my_message_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_my_message_delete, "field 'activity_my_message_delete' and method 'onClick'");
    target.activity_my_message_delete = Utils.castView(view, R.id.activity_my_message_delete, "field 'activity_my_message_delete'", TextView.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_back and the read button have no field in the activity; only their click listener is
    // bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_my_message_read, "method 'onClick'");
    readClickView = view;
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
    MyMessageActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv = null;
    target.right_tv = null;
    target.my_message_rv = null;
    target.activity_my_message_refresh = null;
    target.activity_my_message_ll = null;
    target.activity_my_message_delete = null;

    // Listeners are removed before the references are dropped so these views no longer call the
    // activity.
    rightTvClickView.setOnClickListener(null);
    rightTvClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    readClickView.setOnClickListener(null);
    readClickView = null;
  }
}
