/*
 * Binds views from the activity's layout to its fields and sends clicks on the title button, the
 * back icon and the download button to the activity's onClick. The one-argument constructor uses
 * the window's decor view as the search root. Each required lookup fails with the quoted field or
 * method description when the id is missing. unbind clears the fields and listeners, and a second
 * call throws IllegalStateException.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;

public class CourseWareTwoActivityActivity_ViewBinding implements Unbinder {
  private CourseWareTwoActivityActivity target;

  /**
   * These references are kept only so that unbind can detach their click listeners.
   */
  private View rightTvView;
  private View backIvView;
  private View downloadView;

  @UiThread
  public CourseWareTwoActivityActivity_ViewBinding(CourseWareTwoActivityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseWareTwoActivityActivity_ViewBinding(final CourseWareTwoActivityActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'right_tv' and method 'onClick'");
    target.right_tv = Utils.castView(view, R.id.right_tv, "field 'right_tv'", TextView.class);
    rightTvView = view;
    // The debouncing listener drops clicks that follow too closely, so a rapid double tap toggles
    // selection mode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.activity_course_ware_rv = Utils.findRequiredViewAsType(source, R.id.activity_course_ware_rv, "field 'activity_course_ware_rv'", RecyclerView.class);
    target.activity_course_ware_list_ll = Utils.findRequiredViewAsType(source, R.id.activity_course_ware_list_ll, "field 'activity_course_ware_list_ll'", LinearLayout.class);
    target.activity_course_ware_list_download_all = Utils.findRequiredViewAsType(source, R.id.activity_course_ware_list_download_all, "field 'activity_course_ware_list_download_all'", CheckBox.class);
    // The download button gets only a click handler and no field on the activity.
    view = Utils.findRequiredView(source, R.id.activity_course_ware_list_download, "method 'onClick'");
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseWareTwoActivityActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.right_tv = null;
    target.back_iv = null;
    target.title_tv = null;
    target.activity_course_ware_rv = null;
    target.activity_course_ware_list_ll = null;
    target.activity_course_ware_list_download_all = null;

    rightTvView.setOnClickListener(null);
    rightTvView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
  }
}
