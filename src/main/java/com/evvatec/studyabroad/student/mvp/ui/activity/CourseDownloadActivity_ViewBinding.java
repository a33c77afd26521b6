/*
 * Looks up CourseDownloadActivity's views by id, assigns them to its fields, and sends clicks on
 * right_tv, back and the download button to its onClick. unbind undoes this by clearing the fields
 * and listeners.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;

public class CourseDownloadActivity_ViewBinding implements Unbinder {
  private CourseDownloadActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View view2131297767;

  private View view2131296594;

  private View view2131298070;

  @UiThread
  public CourseDownloadActivity_ViewBinding(CourseDownloadActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDownloadActivity_ViewBinding(final CourseDownloadActivity target, View source) {
    this.target = target;

    View view;
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    // right_tv is both assigned to a field and given a click listener, so it is looked up first
    // and then cast.
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'right_tv' and method 'onClick'");
    target.right_tv = Utils.castView(view, R.id.right_tv, "field 'right_tv'", TextView.class);
    view2131297767 = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.download_rv = Utils.findRequiredViewAsType(source, R.id.download_rv, "field 'download_rv'", RecyclerView.class);
    target.activity_course_download_all = Utils.findRequiredViewAsType(source, R.id.activity_course_download_all, "field 'activity_course_download_all'", CheckBox.class);
    // back and to_download_tv only get click listeners; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_download_tv, "method 'onClick'");
    view2131298070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseDownloadActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv = null;
    target.right_tv = null;
    target.download_rv = null;
    target.activity_course_download_all = null;

    view2131297767.setOnClickListener(null);
    view2131297767 = null;
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131298070.setOnClickListener(null);
    view2131298070 = null;
  }
}
