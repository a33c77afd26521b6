/*
 * Connects the four view fields of MoreCoursesActivity to views found under a root view. It uses
 * ButterKnife's findRequiredViewAsType, which fails with the quoted field name when a view is
 * missing or has the wrong type. The one-argument constructor uses the window's decor view as the
 * root.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoreCoursesActivity_ViewBinding implements Unbinder {
  private MoreCoursesActivity target;

  @UiThread
  public MoreCoursesActivity_ViewBinding(MoreCoursesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreCoursesActivity_ViewBinding(MoreCoursesActivity target, View source) {
    this.target = target;

    target.back_iv = Utils.findRequiredViewAsType(source, com.evvatec.studyabroad.student.R.id.back_iv, "field 'back_iv'", ImageView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, com.evvatec.studyabroad.student.R.id.title_tv, "field 'title_tv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smallLabel = Utils.findRequiredViewAsType(source, com.evvatec.studyabroad.student.R.id.smallLabel, "field 'smallLabel'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreCoursesActivity target = this.target;
    // target is cleared after the first call, so a second unbind throws rather than nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_iv = null;
    target.title_tv = null;
    // Once these are null, the activity must not touch its views again.
    target.recyclerView = null;
    target.smallLabel = null;
  }
}
