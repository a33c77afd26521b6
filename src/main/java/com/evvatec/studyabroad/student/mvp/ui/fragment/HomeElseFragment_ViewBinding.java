/*
 * Binds HomeElseFragment's list and refresh layout to views found under the given root view, and
 * unbind clears them so the fragment no longer holds those views.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeElseFragment_ViewBinding implements Unbinder {
  private HomeElseFragment target;

  @UiThread
  public HomeElseFragment_ViewBinding(HomeElseFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smart_refresh = Utils.findRequiredViewAsType(source, com.evvatec.studyabroad.student.R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeElseFragment target = this.target;
    // A second unbind throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smart_refresh = null;
  }
}
