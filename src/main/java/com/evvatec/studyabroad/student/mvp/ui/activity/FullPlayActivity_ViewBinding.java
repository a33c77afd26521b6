/*
 * Binds FullPlayActivity's video player view from the window's decor view and clears it again on
 * unbind, which throws if it has already run.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class FullPlayActivity_ViewBinding implements Unbinder {
  private FullPlayActivity target;

  @UiThread
  public FullPlayActivity_ViewBinding(FullPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullPlayActivity_ViewBinding(FullPlayActivity target, View source) {
    this.target = target;

    // A missing id, or a view that is not a StandardGSYVideoPlayer, makes this throw with the
    // quoted field name.
    target.activity_full_play_gsy = Utils.findRequiredViewAsType(source, R.id.activity_full_play_gsy, "field 'activity_full_play_gsy'", StandardGSYVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail at the check above.
    this.target = null;

    target.activity_full_play_gsy = null;
  }
}
