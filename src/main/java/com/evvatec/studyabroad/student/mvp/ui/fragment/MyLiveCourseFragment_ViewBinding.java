/*
 * Binds MyLiveCourseFragment's RecyclerView and SmartRefreshLayout fields from a root view, and
 * throws if either id is missing or has the wrong type. unbind() sets both fields to null, which
 * is why the fragment checks the refresh layout for null, and a second unbind() call throws.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyLiveCourseFragment_ViewBinding implements Unbinder {
  private MyLiveCourseFragment target;

  public MyLiveCourseFragment_ViewBinding(MyLiveCourseFragment target, View source) {
    this.target = target;

    target.my_course_rv = Utils.findRequiredViewAsType(source, R.id.my_course_rv, "field 'my_course_rv'", RecyclerView.class);
    target.fragment_my_video_course_refresh = Utils.findRequiredViewAsType(source, R.id.fragment_my_video_course_refresh, "field 'fragment_my_video_course_refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyLiveCourseFragment target = this.target;
    // target is null only after an earlier unbind(), so this marks a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_course_rv = null;
    target.fragment_my_video_course_refresh = null;
  }
}
