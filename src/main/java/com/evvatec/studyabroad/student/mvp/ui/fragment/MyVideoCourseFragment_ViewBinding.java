/*
 * Butter Knife binding that looks up the RecyclerView and SmartRefreshLayout by id in the
 * fragment's inflated root and stores them in its fields; unbind clears them again.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyVideoCourseFragment_ViewBinding implements Unbinder {
  private MyVideoCourseFragment target;

  public MyVideoCourseFragment_ViewBinding(MyVideoCourseFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type.
    target.my_course_rv = Utils.findRequiredViewAsType(source, R.id.my_course_rv, "field 'my_course_rv'", RecyclerView.class);
    target.fragment_my_video_course_refresh = Utils.findRequiredViewAsType(source, R.id.fragment_my_video_course_refresh, "field 'fragment_my_video_course_refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyVideoCourseFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_course_rv = null;
    target.fragment_my_video_course_refresh = null;
  }
}
