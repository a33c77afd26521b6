/*
 * Butter Knife binding that finds the fragment's RecyclerView and SmartRefreshLayout in its
 * inflated root and clears them on unbind.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OpenClassSeekFragment_ViewBinding implements Unbinder {
  private OpenClassSeekFragment target;

  public OpenClassSeekFragment_ViewBinding(OpenClassSeekFragment target, View source) {
    this.target = target;

    // The recyclerView id comes from the R class imported from com.luck.picture.lib, while
    // smart_refresh uses the app's own R.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smart_refresh = Utils.findRequiredViewAsType(source, com.evvatec.studyabroad.student.R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OpenClassSeekFragment target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smart_refresh = null;
  }
}
