/*
 * Binds eleven views of FullScreenActivity from the window's decor view, each by its own id and
 * expected type, and sets them to null again on unbind. No click handlers are attached here, so
 * unbind only clears fields; a second call throws because target is already null.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.view.doodle.DoodleView;

public class FullScreenActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is null after unbind, which is how a repeated unbind
   * is detected.
   */
  private FullScreenActivity target;

  @UiThread
  public FullScreenActivity_ViewBinding(FullScreenActivity target) {
    // Uses the decor view as the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullScreenActivity_ViewBinding(FullScreenActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, naming the quoted
    // field, and the lookups after it are not reached.
    target.activity_full_screen_rl = Utils.findRequiredViewAsType(source, R.id.activity_full_screen_rl, "field 'activity_full_screen_rl'", RelativeLayout.class);
    target.activity_full_screen_pic_iv = Utils.findRequiredViewAsType(source, R.id.activity_full_screen_pic_iv, "field 'activity_full_screen_pic_iv'", ImageView.class);
    target.activity_full_screen_pointer_rl = Utils.findRequiredViewAsType(source, R.id.activity_full_screen_pointer_rl, "field 'activity_full_screen_pointer_rl'", RelativeLayout.class);
    // activity_full_screen_doodle_view must be a DoodleView from the app's doodle package.
    target.activity_full_screen_doodle_view = Utils.findRequiredViewAsType(source, R.id.activity_full_screen_doodle_view, "field 'activity_full_screen_doodle_view'", DoodleView.class);
    target.activity_full_screen_video_rl = Utils.findRequiredViewAsType(source, R.id.activity_full_screen_video_rl, "field 'activity_full_screen_video_rl'", RelativeLayout.class);
    target.activity_full_screen_video_fl = Utils.findRequiredViewAsType(source, R.id.activity_full_screen_video_fl, "field 'activity_full_screen_video_fl'", FrameLayout.class);
    // activity_full_screen_back_iv is looked up as a RelativeLayout, not an ImageView, so the view
    // with that id in the layout must be one.
    target.activity_full_screen_back_iv = Utils.findRequiredViewAsType(source, R.id.activity_full_screen_back_iv, "field 'activity_full_screen_back_iv'", RelativeLayout.class);
    target.activity_full_screen_title_tv = Utils.findRequiredViewAsType(source, R.id.activity_full_screen_title_tv, "field 'activity_full_screen_title_tv'", TextView.class);
    target.activity_full_screen_lianmai_tv = Utils.findRequiredViewAsType(source, R.id.activity_full_screen_lianmai_tv, "field 'activity_full_screen_lianmai_tv'", TextView.class);
    target.signal_img = Utils.findRequiredViewAsType(source, R.id.signal_img, "field 'signal_img'", ImageView.class);
    target.activity_live_buy_detail_lianmai = Utils.findRequiredViewAsType(source, R.id.activity_live_buy_detail_lianmai, "field 'activity_live_buy_detail_lianmai'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound, so after unbind the activity holds no
    // references to these views.
    target.activity_full_screen_rl = null;
    target.activity_full_screen_pic_iv = null;
    target.activity_full_screen_pointer_rl = null;
    target.activity_full_screen_doodle_view = null;
    target.activity_full_screen_video_rl = null;
    target.activity_full_screen_video_fl = null;
    target.activity_full_screen_back_iv = null;
    target.activity_full_screen_title_tv = null;
    target.activity_full_screen_lianmai_tv = null;
    target.signal_img = null;
    target.activity_live_buy_detail_lianmai = null;
  }
}
