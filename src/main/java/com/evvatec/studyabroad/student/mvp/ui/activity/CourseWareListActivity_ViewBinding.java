/*
 * Binds CourseWareListActivity's views to its fields under the given root view and routes clicks
 * on right_tv, the download button and back_iv through debouncing listeners to the activity's
 * onClick. back_iv is bound only for its click and gets no field. unbind clears the six fields and
 * all three click listeners, and it may run once; a second call throws.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;

public class CourseWareListActivity_ViewBinding implements Unbinder {
  private CourseWareListActivity target;

  /**
   * These three fields hold the views that received click listeners, so unbind can remove each
   * listener again.
   */
  private View view2131297767;

  private View view2131296385;

  private View view2131296594;

  @UiThread
  public CourseWareListActivity_ViewBinding(CourseWareListActivity target) {
    // Uses the window's decor view as the root of every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseWareListActivity_ViewBinding(final CourseWareListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with the given description, if the layout lacks the id or the
    // view has a different type.
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'right_tv' and method 'onClick'");
    target.right_tv = Utils.castView(view, R.id.right_tv, "field 'right_tv'", TextView.class);
    view2131297767 = view;
    // The debouncing listener drops a click that follows another too closely, then calls the
    // activity's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activity_course_ware_list_rv = Utils.findRequiredViewAsType(source, R.id.activity_course_ware_list_rv, "field 'activity_course_ware_list_rv'", RecyclerView.class);
    target.activity_course_ware_list_ll = Utils.findRequiredViewAsType(source, R.id.activity_course_ware_list_ll, "field 'activity_course_ware_list_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_course_ware_list_download, "field 'activity_course_ware_list_download' and method 'onClick'");
    target.activity_course_ware_list_download = Utils.castView(view, R.id.activity_course_ware_list_download, "field 'activity_course_ware_list_download'", TextView.class);
    view2131296385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activity_course_ware_list_download_all = Utils.findRequiredViewAsType(source, R.id.activity_course_ware_list_download_all, "field 'activity_course_ware_list_download_all'", CheckBox.class);
    // back_iv has no field in the activity, so it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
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
    CourseWareListActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv = null;
    target.right_tv = null;
    target.activity_course_ware_list_rv = null;
    target.activity_course_ware_list_ll = null;
    target.activity_course_ware_list_download = null;
    target.activity_course_ware_list_download_all = null;

    // The listeners are removed after the fields are cleared, because these views are still held
    // here.
    view2131297767.setOnClickListener(null);
    view2131297767 = null;
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
  }
}
