/*
 * Fills the fragment's grid and refresh-layout fields from the inflated view, then clears them
 * again. The constructor finds each id in source and casts it, and fails if a view is missing or
 * has the wrong type. unbind sets both fields to null and can run only once.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectVideoFragment_ViewBinding implements Unbinder {
  private CollectVideoFragment target;

  @UiThread
  public CollectVideoFragment_ViewBinding(CollectVideoFragment target, View source) {
    this.target = target;

    target.collect_video_rv = Utils.findRequiredViewAsType(source, R.id.collect_video_rv, "field 'collect_video_rv'", RecyclerView.class);
    target.fragment_collect_video_refresh = Utils.findRequiredViewAsType(source, R.id.fragment_collect_video_refresh, "field 'fragment_collect_video_refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectVideoFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collect_video_rv = null;
    target.fragment_collect_video_refresh = null;
  }
}
