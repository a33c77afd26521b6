/*
 * Binds CourseWareActivity's header views, list, selection panel and select-all box to its fields.
 * It routes clicks on the header button, back icon and download button to the activity's onClick
 * through debounced listeners. unbind reverses this by clearing the fields and detaching the
 * listeners. After unbind the binder can no longer be used.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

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

public class CourseWareActivity_ViewBinding implements Unbinder {
  private CourseWareActivity target;

  private View view2131297767;

  private View view2131296594;

  private View view2131296385;

  /**
   * Uses the window's decor view as the root in which every required view id is looked up.
   */
  public CourseWareActivity_ViewBinding(CourseWareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup requires the view to exist in the layout. The three clickable views are kept in
   * fields so unbind can remove their listeners.
   */
  public CourseWareActivity_ViewBinding(final CourseWareActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'right_tv' and method 'onClick'");
    target.right_tv = Utils.castView(view, R.id.right_tv, "field 'right_tv'", TextView.class);
    view2131297767 = view;
    // The debouncing listener passes the clicked view to onClick, which picks the action from the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    view2131296594 = view;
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
    // The download button only gets a click listener; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.activity_course_ware_list_download, "method 'onClick'");
    view2131296385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseWareActivity target = this.target;
    // A second call fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.right_tv = null;
    target.back_iv = null;
    target.title_tv = null;
    target.activity_course_ware_rv = null;
    target.activity_course_ware_list_ll = null;
    target.activity_course_ware_list_download_all = null;

    view2131297767.setOnClickListener(null);
    view2131297767 = null;
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
  }
}
