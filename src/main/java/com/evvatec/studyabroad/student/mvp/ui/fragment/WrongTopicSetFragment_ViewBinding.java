/*
 * Binds WrongTopicSetFragment's RecyclerView and count TextView to the inflated layout, and clears
 * both on unbind.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;

public class WrongTopicSetFragment_ViewBinding implements Unbinder {
  private WrongTopicSetFragment target;

  @UiThread
  public WrongTopicSetFragment_ViewBinding(WrongTopicSetFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the requested
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.number_tv = Utils.findRequiredViewAsType(source, com.evvatec.studyabroad.student.R.id.number_tv, "field 'number_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WrongTopicSetFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.number_tv = null;
  }
}
