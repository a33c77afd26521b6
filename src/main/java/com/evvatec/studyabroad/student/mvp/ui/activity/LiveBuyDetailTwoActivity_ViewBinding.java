/*
 * Connects LiveBuyDetailTwoActivity to its inflated layout. The constructor looks up each required
 * view under one root, casts it, and stores it in a field of the activity. Clicks on eleven views
 * go to the activity's single onClick method through debouncing listeners. Those eleven views are
 * also kept in this object's own fields so unbind can detach their listeners, including the four
 * the activity has no field for. Binding needs every id below to exist in the layout, and unbind
 * may run only once; after that the activity's view fields are null.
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

public class LiveBuyDetailTwoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; a null value here is how unbind
   * detects that it was already called.
   */
  private LiveBuyDetailTwoActivity target;

  /**
   * Each View field of this class keeps one clickable view found in the constructor, only so
   * unbind can remove its listener; these are separate from the activity's own fields and stay set
   * until unbind.
   */
  private View view2131296471;

  private View view2131297233;

  private View view2131296685;

  private View view2131296449;

  private View view2131296460;

  private View view2131296446;

  private View view2131296450;

  private View view2131296448;

  private View view2131296808;

  private View view2131297898;

  private View view2131296465;

  public LiveBuyDetailTwoActivity_ViewBinding(LiveBuyDetailTwoActivity target) {
    // Uses the window's decor view as the search root, so the content view holding every id below
    // must already be set, or findRequiredView throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id, so any view tree that contains all of them can be
   * bound to this activity's fields.
   */
  public LiveBuyDetailTwoActivity_ViewBinding(final LiveBuyDetailTwoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step; the quoted text only goes into the
    // exception message when the id is missing or the view is not a RelativeLayout.
    target.video_rel = Utils.findRequiredViewAsType(source, R.id.video_rel, "field 'video_rel'", RelativeLayout.class);
    target.activity_live_detail_video_rl = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_video_rl, "field 'activity_live_detail_video_rl'", RelativeLayout.class);
    target.activity_live_detail_doodle_rl = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_doodle_rl, "field 'activity_live_detail_doodle_rl'", RelativeLayout.class);
    // A view that is both a field and a click source is fetched once as a plain View. castView
    // then checks its type for the activity field, while the same View object is kept here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.activity_live_detail_start_class_iv, "field 'activity_live_detail_start_class_iv' and method 'onClick'");
    target.activity_live_detail_start_class_iv = Utils.castView(view, R.id.activity_live_detail_start_class_iv, "field 'activity_live_detail_start_class_iv'", ImageView.class);
    view2131296471 = view;
    // DebouncingOnClickListener forwards to doClick only while clicks are enabled and disables
    // them briefly after each one, so a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener in this class calls the same onClick, so the activity has to tell the
        // clicked views apart itself, for example by id.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_live_buy_detail_lianmai, "field 'activity_live_buy_detail_lianmai' and method 'onClick'");
    target.activity_live_buy_detail_lianmai = Utils.castView(view, R.id.activity_live_buy_detail_lianmai, "field 'activity_live_buy_detail_lianmai'", ImageView.class);
    view2131296449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_live_detail_fullscreen_iv, "field 'activity_live_detail_fullscreen_iv' and method 'onClick'");
    target.activity_live_detail_fullscreen_iv = Utils.castView(view, R.id.activity_live_detail_fullscreen_iv, "field 'activity_live_detail_fullscreen_iv'", ImageView.class);
    view2131296460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views from here to the next findRequiredView are fields only and get no listener; they are
    // looked up in this order, and the first missing one stops binding with an exception.
    target.activity_live_detail_pic_iv = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_pic_iv, "field 'activity_live_detail_pic_iv'", ImageView.class);
    target.activity_live_detail_doodle_view = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_doodle_view, "field 'activity_live_detail_doodle_view'", DoodleView.class);
    target.activity_live_detail_pic_rl = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_pic_rl, "field 'activity_live_detail_pic_rl'", RelativeLayout.class);
    target.activity_live_detail_doodle_ponter_rl = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_doodle_ponter_rl, "field 'activity_live_detail_doodle_ponter_rl'", RelativeLayout.class);
    target.activity_classroom_my_fl = Utils.findRequiredViewAsType(source, R.id.activity_classroom_my_fl, "field 'activity_classroom_my_fl'", FrameLayout.class);
    target.activity_live_detail_doodle_pic_iv = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_doodle_pic_iv, "field 'activity_live_detail_doodle_pic_iv'", ImageView.class);
    // Both back and return are RelativeLayouts used as click targets; castView fails if the layout
    // gives either id to another view class.
    view = Utils.findRequiredView(source, R.id.activity_live_buy_detail_back, "field 'activity_live_buy_detail_back' and method 'onClick'");
    target.activity_live_buy_detail_back = Utils.castView(view, R.id.activity_live_buy_detail_back, "field 'activity_live_buy_detail_back'", RelativeLayout.class);
    view2131296446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_live_buy_detail_return, "field 'activity_live_buy_detail_return' and method 'onClick'");
    target.activity_live_buy_detail_return = Utils.castView(view, R.id.activity_live_buy_detail_return, "field 'activity_live_buy_detail_return'", RelativeLayout.class);
    view2131296450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // editTextMessage is only bound here; what is typed into it is read elsewhere, and this class
    // attaches no listener to it.
    target.editTextMessage = Utils.findRequiredViewAsType(source, R.id.editTextMessage, "field 'editTextMessage'", EditText.class);
    target.chat_rl = Utils.findRequiredViewAsType(source, R.id.chat_rl, "field 'chat_rl'", RelativeLayout.class);
    target.activity_live_buy_detail_bg_rl = Utils.findRequiredViewAsType(source, R.id.activity_live_buy_detail_bg_rl, "field 'activity_live_buy_detail_bg_rl'", RelativeLayout.class);
    target.activity_live_buy_detail_yugao_ll = Utils.findRequiredViewAsType(source, R.id.activity_live_buy_detail_yugao_ll, "field 'activity_live_buy_detail_yugao_ll'", LinearLayout.class);
    target.activity_live_buy_detail_yugao_tv = Utils.findRequiredViewAsType(source, R.id.activity_live_buy_detail_yugao_tv, "field 'activity_live_buy_detail_yugao_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_live_buy_detail_courseware_iv, "field 'activity_live_buy_detail_courseware_iv' and method 'onClick'");
    target.activity_live_buy_detail_courseware_iv = Utils.castView(view, R.id.activity_live_buy_detail_courseware_iv, "field 'activity_live_buy_detail_courseware_iv'", ImageView.class);
    view2131296448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // CustomerPlayer is cast like any other view, so binding fails here if the layout declares a
    // different class under video_player.
    target.video_player = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'video_player'", CustomerPlayer.class);
    target.live_rl = Utils.findRequiredViewAsType(source, R.id.live_rl, "field 'live_rl'", RelativeLayout.class);
    // comment_tv is the last view that is both an activity field and a click source; the views
    // after it are click-only.
    view = Utils.findRequiredView(source, R.id.comment_tv, "field 'comment_tv' and method 'onClick'");
    target.comment_tv = Utils.castView(view, R.id.comment_tv, "field 'comment_tv'", TextView.class);
    view2131296808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.signal_img = Utils.findRequiredViewAsType(source, R.id.signal_img, "field 'signal_img'", ImageView.class);
    // introduce_tv only triggers onClick. The activity has no field for it, so this class's field
    // is the only reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.introduce_tv, "method 'onClick'");
    view2131297233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.catalogue_tv, "method 'onClick'");
    view2131296685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_tv, "method 'onClick'");
    view2131297898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // activity_live_detail_lianmai_tv is a separate view from activity_live_buy_detail_lianmai
    // bound above; both send clicks to the same onClick.
    view = Utils.findRequiredView(source, R.id.activity_live_detail_lianmai_tv, "method 'onClick'");
    view2131296465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field before any other work makes a second unbind
    // throw instead of clearing views again.
    LiveBuyDetailTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the view tree be released while the activity object
    // may live on; any activity code that runs after unbind sees null here.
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
    target.activity_live_buy_detail_bg_rl = null;
    target.activity_live_buy_detail_yugao_ll = null;
    target.activity_live_buy_detail_yugao_tv = null;
    target.activity_live_buy_detail_courseware_iv = null;
    target.video_player = null;
    target.live_rl = null;
    target.comment_tv = null;
    target.signal_img = null;

    // Listeners are removed through this class's own fields because four of these views have no
    // activity field. Each anonymous listener captures target, so leaving it attached would keep a
    // path from the view back to the activity.
    view2131296471.setOnClickListener(null);
    view2131296471 = null;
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
