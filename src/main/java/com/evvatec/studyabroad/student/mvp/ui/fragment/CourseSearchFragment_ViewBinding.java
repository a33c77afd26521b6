/*
 * Wires CourseSearchFragment's two bound fields to views found by id in the inflated layout, and
 * clears them again on unbind. The constructor throws if a view is missing or has the wrong type.
 * unbind works once; a second call throws.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseSearchFragment_ViewBinding implements Unbinder {
  private CourseSearchFragment target;

  @UiThread
  public CourseSearchFragment_ViewBinding(CourseSearchFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smart_refresh = Utils.findRequiredViewAsType(source, com.evvatec.studyabroad.student.R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseSearchFragment target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smart_refresh = null;
  }
}
