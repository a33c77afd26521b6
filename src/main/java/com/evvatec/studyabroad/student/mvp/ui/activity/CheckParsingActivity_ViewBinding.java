/*
 * Binds the tab bar tl_2 and the list recyclerView of CheckParsingActivity from the decor view,
 * failing with the quoted description if either view is absent. unbind nulls both fields and
 * throws on a second call, and no click listeners are registered.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.luck.picture.lib.R;

public class CheckParsingActivity_ViewBinding implements Unbinder {
  private CheckParsingActivity target;

  @UiThread
  public CheckParsingActivity_ViewBinding(CheckParsingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckParsingActivity_ViewBinding(CheckParsingActivity target, View source) {
    this.target = target;

    target.tl_2 = Utils.findRequiredViewAsType(source, com.evvatec.studyabroad.student.R.id.tl_2, "field 'tl_2'", CommonTabLayout.class);
    // recyclerView's id is resolved through the R imported from com.luck.picture.lib, while tl_2
    // uses the app's R.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckParsingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl_2 = null;
    target.recyclerView = null;
  }
}
