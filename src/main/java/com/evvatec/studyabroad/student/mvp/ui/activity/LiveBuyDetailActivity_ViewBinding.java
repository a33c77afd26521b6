/*
 * Binds a LiveBuyDetailActivity's live-class views to its fields and sends clicks on eleven views
 * to its onClick method. The constructor looks up each view by id under a root view, casts it to
 * the field's type, and installs a debouncing listener on the clickable ones. It also keeps every
 * clickable view in a field of its own, so unbind can detach the listeners. unbind may run once;
 * it nulls the activity's fields and clears the listeners, and a repeated call throws.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.view.CustomerPlayer;
import com.evvatec.studyabroad.student.view.doodle.DoodleView;

public class LiveBuyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind; a null value marks the bindings as cleared and makes a further unbind
   * call throw.
   */
  private LiveBuyDetailActivity target;

  /**
   * Keeps the view carrying a click listener, because unbind needs it to remove that listener.
   */
  private View view2131296449;

  private View view2131296460;

  private View view2131296446;

  private View view2131296450;

  private View view2131296448;

  private View view2131296808;

  private View view2131296675;

  private View view2131297233;

  private View view2131296685;

  private View view2131297898;

  private View view2131296465;

  /**
   * Searches the whole window through its decor view; the activity's layout must already be set,
   * or the first missing required view throws.
   */
  public LiveBuyDetailActivity_ViewBinding(LiveBuyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding runs top to bottom, so a failed lookup partway leaves earlier fields assigned and
   * earlier listeners installed, with later ones untouched.
   */
  public LiveBuyDetailActivity_ViewBinding(final LiveBuyDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException if the id is not found under source or the view is not a
    // RelativeLayout; the quoted description is used in that message.
    target.video_rel = Utils.findRequiredViewAsType(source, R.id.video_rel, "field 'video_rel'", RelativeLayout.class);
    target.activity_live_detail_video_rl = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_video_rl, "field 'activity_live_detail_video_rl'", RelativeLayout.class);
    target.activity_live_detail_doodle_rl = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_doodle_rl, "field 'activity_live_detail_doodle_rl'", RelativeLayout.class);
    target.activity_live_detail_start_class_iv = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_start_class_iv, "field 'activity_live_detail_start_class_iv'", ImageView.class);
    // Fetched untyped first because this view is both a click source and a field; the cast is done
    // separately for the field.
    view = Utils.findRequiredView(source, R.id.activity_live_buy_detail_lianmai, "field 'activity_live_buy_detail_lianmai' and method 'onClick'");
    target.activity_live_buy_detail_lianmai = Utils.castView(view, R.id.activity_live_buy_detail_lianmai, "field 'activity_live_buy_detail_lianmai'", ImageView.class);
    view2131296449 = view;
    // The debouncing listener ignores clicks until it re-enables itself through a runnable it
    // posts, so rapid repeated taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the single onClick with the tapped view, so onClick must
        // dispatch on which view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_live_detail_fullscreen_iv, "field 'activity_live_detail_fullscreen_iv' and method 'onClick'");
    target.activity_live_detail_fullscreen_iv = Utils.castView(view, R.id.activity_live_detail_fullscreen_iv, "field 'activity_live_detail_fullscreen_iv'", ImageView.class);
    view2131296460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activity_live_detail_pic_iv = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_pic_iv, "field 'activity_live_detail_pic_iv'", ImageView.class);
    // Must resolve to a DoodleView, or the cast check throws when the activity is bound.
    target.activity_live_detail_doodle_view = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_doodle_view, "field 'activity_live_detail_doodle_view'", DoodleView.class);
    target.activity_live_detail_pic_rl = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_pic_rl, "field 'activity_live_detail_pic_rl'", RelativeLayout.class);
    target.activity_live_detail_doodle_ponter_rl = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_doodle_ponter_rl, "field 'activity_live_detail_doodle_ponter_rl'", RelativeLayout.class);
    target.activity_classroom_my_fl = Utils.findRequiredViewAsType(source, R.id.activity_classroom_my_fl, "field 'activity_classroom_my_fl'", FrameLayout.class);
    target.activity_live_detail_doodle_pic_iv = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_doodle_pic_iv, "field 'activity_live_detail_doodle_pic_iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_live_buy_detail_back, "field 'activity_live_buy_detail_back' and method 'onClick'");
    target.activity_live_buy_detail_back = Utils.castView(view, R.id.activity_live_buy_detail_back, "field 'activity_live_buy_detail_back'", RelativeLayout.class);
    view2131296446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_live_buy_detail_return, "field 'activity_live_buy_detail_return' and method 'onClick'");
    target.activity_live_buy_detail_return = Utils.castView(view, R.id.activity_live_buy_detail_return, "field 'activity_live_buy_detail_return'", RelativeLayout.class);
    view2131296450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The message input and chat container are bound as plain fields with no click handler.
    target.editTextMessage = Utils.findRequiredViewAsType(source, R.id.editTextMessage, "field 'editTextMessage'", EditText.class);
    target.chat_rl = Utils.findRequiredViewAsType(source, R.id.chat_rl, "field 'chat_rl'", RelativeLayout.class);
    target.activity_live_buy_detail_yugao_ll = Utils.findRequiredViewAsType(source, R.id.activity_live_buy_detail_yugao_ll, "field 'activity_live_buy_detail_yugao_ll'", LinearLayout.class);
    target.activity_live_buy_detail_yugao_tv = Utils.findRequiredViewAsType(source, R.id.activity_live_buy_detail_yugao_tv, "field 'activity_live_buy_detail_yugao_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_live_buy_detail_courseware_iv, "field 'activity_live_buy_detail_courseware_iv' and method 'onClick'");
    target.activity_live_buy_detail_courseware_iv = Utils.castView(view, R.id.activity_live_buy_detail_courseware_iv, "field 'activity_live_buy_detail_courseware_iv'", ImageView.class);
    view2131296448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.video_player = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'video_player'", CustomerPlayer.class);
    target.live_rl = Utils.findRequiredViewAsType(source, R.id.live_rl, "field 'live_rl'", RelativeLayout.class);
    // The comment view is both a field and a click source, like the lianmai and fullscreen views
    // above.
    view = Utils.findRequiredView(source, R.id.comment_tv, "field 'comment_tv' and method 'onClick'");
    target.comment_tv = Utils.castView(view, R.id.comment_tv, "field 'comment_tv'", TextView.class);
    view2131296808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.signal_img = Utils.findRequiredViewAsType(source, R.id.signal_img, "field 'signal_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.camera_img, "field 'camera_img' and method 'onClick'");
    target.camera_img = Utils.castView(view, R.id.camera_img, "field 'camera_img'", ImageView.class);
    view2131296675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The introduce, catalogue, share and lianmai-text views get listeners but no activity fields,
    // so the fields kept in this class are their only references here.
    view = Utils.findRequiredView(source, R.id.introduce_tv, "method 'onClick'");
    view2131297233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Here the catalogue view is click-only, with no activity field, so the activity can receive
    // its clicks but cannot reach it through a field.
    view = Utils.findRequiredView(source, R.id.catalogue_tv, "method 'onClick'");
    view2131296685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_tv, "method 'onClick'");
    view2131297898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last lookup; if it fails, all earlier bindings in the constructor have already taken effect.
    view = Utils.findRequiredView(source, R.id.activity_live_detail_lianmai_tv, "method 'onClick'");
    view2131296465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Takes the target into a local before clearing the field, so the activity's fields can still
    // be nulled through it.
    LiveBuyDetailActivity target = this.target;
    // A second call finds target null and throws, because everything was released the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each of the fields the constructor assigned, so the activity stops holding its views
    // after unbinding.
    target.video_rel = null;
    target.activity_live_detail_video_rl = null;
    target.activity_live_detail_doodle_rl = null;
    target.activity_live_detail_start_class_iv = null;
    target.activity_live_buy_detail_lianmai = null;
    target.activity_live_detail_fullscreen_iv = null;
    target.activity_live_detail_pic_iv = null;
    target.activity_live_detail_doodle_view = null;
    target.activity_live_detail_pic_rl = null;
    target.activity_live_detail_doodle_ponter_rl = null;
    target.activity_classroom_my_fl = null;
    target.activity_live_detail_doodle_pic_iv = null;
    target.activity_live_buy_detail_back = null;
    target.activity_live_buy_detail_return = null;
    target.editTextMessage = null;
    target.chat_rl = null;
    target.activity_live_buy_detail_yugao_ll = null;
    target.activity_live_buy_detail_yugao_tv = null;
    target.activity_live_buy_detail_courseware_iv = null;
    target.video_player = null;
    target.live_rl = null;
    target.comment_tv = null;
    target.signal_img = null;
    target.camera_img = null;

    // Every listener captures the activity through target. Removing the listener from each kept
    // view and then dropping that view breaks the chain from the views back to the activity,
    // including for the four click-only views.
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
    view2131296460.setOnClickListener(null);
    view2131296460 = null;
    view2131296446.setOnClickListener(null);
    view2131296446 = null;
    view2131296450.setOnClickListener(null);
    view2131296450 = null;
    view2131296448.setOnClickListener(null);
    view2131296448 = null;
    view2131296808.setOnClickListener(null);
    view2131296808 = null;
    view2131296675.setOnClickListener(null);
    view2131296675 = null;
    view2131297233.setOnClickListener(null);
    view2131297233 = null;
    view2131296685.setOnClickListener(null);
    view2131296685 = null;
    view2131297898.setOnClickListener(null);
    view2131297898 = null;
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
  }
}
