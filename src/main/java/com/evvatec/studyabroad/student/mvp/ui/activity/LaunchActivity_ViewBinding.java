/*
 * Binds LaunchActivity's single tv_ceshi text view from a root view, throwing if the id is missing
 * or the view is not a TextView. unbind clears that field once and throws on a second call.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;

public class LaunchActivity_ViewBinding implements Unbinder {
  private LaunchActivity target;

  /**
   * Uses the window's decor view as the root, so call it only after the content view is set.
   */
  public LaunchActivity_ViewBinding(LaunchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LaunchActivity_ViewBinding(LaunchActivity target, View source) {
    this.target = target;

    target.tv_ceshi = Utils.findRequiredViewAsType(source, R.id.tv_ceshi, "field 'tv_ceshi'", TextView.class);
  }

  @Override
  public void unbind() {
    LaunchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ceshi = null;
  }
}
