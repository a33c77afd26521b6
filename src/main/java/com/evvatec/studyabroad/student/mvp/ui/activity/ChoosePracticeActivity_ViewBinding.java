/*
 * Wires ChoosePracticeActivity's views and clicks. The constructor looks up six views by id and
 * stores them in the activity's fields. It attaches a debouncing listener to four clickable views,
 * each forwarding to the activity's single onClick. unbind reverses all of this and may run only
 * once.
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

public class ChoosePracticeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which also marks the binding as released.
   */
  private ChoosePracticeActivity target;

  /**
   * Kept only so unbind can detach the listeners later.
   */
  private View view_back_iv;
  private View view_start_ll;
  private View view_practice_is_ll;
  private View view_look_parsing;

  @UiThread
  public ChoosePracticeActivity_ViewBinding(ChoosePracticeActivity target) {
    // Binds against the activity's decor view, so every id must exist somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoosePracticeActivity_ViewBinding(final ChoosePracticeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is of another type, so the layout must
    // contain all six views.
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.completeness_tv = Utils.findRequiredViewAsType(source, R.id.completeness_tv, "field 'completeness_tv'", TextView.class);
    target.accuracy_tv = Utils.findRequiredViewAsType(source, R.id.accuracy_tv, "field 'accuracy_tv'", TextView.class);
    target.Elapsed_time = Utils.findRequiredViewAsType(source, R.id.Elapsed_time, "field 'Elapsed_time'", TextView.class);
    target.Practice_prediction = Utils.findRequiredViewAsType(source, R.id.Practice_prediction, "field 'Practice_prediction'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    view_back_iv = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_ll, "method 'onClick'");
    view_start_ll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.practice_is_ll, "method 'onClick'");
    view_practice_is_ll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.look_parsing, "method 'onClick'");
    view_look_parsing = view;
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
    ChoosePracticeActivity target = this.target;
    // A second unbind call fails here instead of touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv = null;
    target.completeness_tv = null;
    target.accuracy_tv = null;
    target.Elapsed_time = null;
    target.Practice_prediction = null;
    target.recyclerView = null;

    // Removing listeners drops the anonymous classes' references to the activity held by the
    // views.
    view_back_iv.setOnClickListener(null);
    view_back_iv = null;
    view_start_ll.setOnClickListener(null);
    view_start_ll = null;
    view_practice_is_ll.setOnClickListener(null);
    view_practice_is_ll = null;
    view_look_parsing.setOnClickListener(null);
    view_look_parsing = null;
  }
}
