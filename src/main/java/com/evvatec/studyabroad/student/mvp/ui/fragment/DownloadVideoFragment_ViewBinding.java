/*
 * Binds the fragment's download_rv field to the RecyclerView with id download_rv in the given
 * view, throwing if that view is missing or has another type. unbind nulls the field and drops the
 * target, so a second unbind throws IllegalStateException.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;

public class DownloadVideoFragment_ViewBinding implements Unbinder {
  private DownloadVideoFragment target;

  @UiThread
  public DownloadVideoFragment_ViewBinding(DownloadVideoFragment target, View source) {
    this.target = target;

    target.download_rv = Utils.findRequiredViewAsType(source, R.id.download_rv, "field 'download_rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DownloadVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.download_rv = null;
  }
}
