/*
 * Connects LiveDetailActivity to its inflated layout. The constructor looks up each required view
 * under one root, casts it, and assigns it to a field of the activity. Five views also get
 * debouncing listeners that all call the activity's OnClick method, with a capital O. Those five
 * views are kept in this object's own fields so that unbind, which may run only once, can detach
 * the listeners after clearing the activity's fields.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.ui.widget.SpiderWebChart;
import com.evvatec.studyabroad.student.view.doodle.DoodleView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiveDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind; a null value marks the bindings as
   * already cleared.
   */
  private LiveDetailActivity target;

  /**
   * Each View field of this class holds one of the five clickable views, so unbind can remove its
   * listener even for views the activity keeps no field for.
   */
  private View view2131296685;

  private View view2131298069;

  private View view2131296460;

  private View view2131297898;

  private View view2131296476;

  public LiveDetailActivity_ViewBinding(LiveDetailActivity target) {
    // Searches the window's decor view, so the activity's content view must already contain every
    // id below, or findRequiredView throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id; each lookup fails with an exception naming the field
   * when its id is missing or the view has the wrong class.
   */
  public LiveDetailActivity_ViewBinding(final LiveDetailActivity target, View source) {
    this.target = target;

    View view;
    // SpiderWebChart is a custom widget; the cast fails if the layout uses another class under
    // this id.
    target.spiderwebchart = Utils.findRequiredViewAsType(source, R.id.spiderwebchart, "field 'spiderwebchart'", SpiderWebChart.class);
    target.video_rel = Utils.findRequiredViewAsType(source, R.id.video_rel, "field 'video_rel'", RelativeLayout.class);
    // catalogue_tv is both a field and a click source: it is found once as a View, cast for the
    // field, and the same object is kept for unbind.
    view = Utils.findRequiredView(source, R.id.catalogue_tv, "field 'catalogue_tv' and method 'OnClick'");
    target.catalogue_tv = Utils.castView(view, R.id.catalogue_tv, "field 'catalogue_tv'", TextView.class);
    view2131296685 = view;
    // The debouncing listener drops a repeat tap that arrives before clicks are enabled again, so
    // OnClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All five listeners call the same OnClick, which has to branch on the clicked view to
        // tell catalogue, buy, fullscreen, share and zixun apart.
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_buy_tv, "field 'to_buy_tv' and method 'OnClick'");
    target.to_buy_tv = Utils.castView(view, R.id.to_buy_tv, "field 'to_buy_tv'", TextView.class);
    view2131298069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    // From here to the fullscreen view, the views are fields only, with no listener.
    target.activity_live_detail_title_tv = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_title_tv, "field 'activity_live_detail_title_tv'", TextView.class);
    target.activity_live_detail_money_tv = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_money_tv, "field 'activity_live_detail_money_tv'", TextView.class);
    target.activity_live_detail_open_time = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_open_time, "field 'activity_live_detail_open_time'", TextView.class);
    target.activity_live_detail_pay_num = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_pay_num, "field 'activity_live_detail_pay_num'", TextView.class);
    target.activity_live_detail_intro = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_intro, "field 'activity_live_detail_intro'", TextView.class);
    target.activity_live_detail_teacher_name = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_teacher_name, "field 'activity_live_detail_teacher_name'", TextView.class);
    target.activity_live_detail_civ = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_civ, "field 'activity_live_detail_civ'", CircleImageView.class);
    // The WebView is only bound here; content is loaded into it elsewhere.
    target.activity_live_detail_webview = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_webview, "field 'activity_live_detail_webview'", WebView.class);
    target.activity_live_detail_cb = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_cb, "field 'activity_live_detail_cb'", CheckBox.class);
    target.activity_live_detail_bottom = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_bottom, "field 'activity_live_detail_bottom'", LinearLayout.class);
    target.activity_live_detail_doodle_rl = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_doodle_rl, "field 'activity_live_detail_doodle_rl'", RelativeLayout.class);
    target.activity_live_detail_doodle_pic_iv = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_doodle_pic_iv, "field 'activity_live_detail_doodle_pic_iv'", ImageView.class);
    target.activity_live_detail_doodle_ponter_rl = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_doodle_ponter_rl, "field 'activity_live_detail_doodle_ponter_rl'", RelativeLayout.class);
    target.activity_live_detail_doodle_view = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_doodle_view, "field 'activity_live_detail_doodle_view'", DoodleView.class);
    // activity_live_detail_fullscreen_iv is the third view that is both a field and a click
    // source.
    view = Utils.findRequiredView(source, R.id.activity_live_detail_fullscreen_iv, "field 'activity_live_detail_fullscreen_iv' and method 'OnClick'");
    target.activity_live_detail_fullscreen_iv = Utils.castView(view, R.id.activity_live_detail_fullscreen_iv, "field 'activity_live_detail_fullscreen_iv'", ImageView.class);
    view2131296460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.activity_live_detail_pic_rl = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_pic_rl, "field 'activity_live_detail_pic_rl'", RelativeLayout.class);
    target.activity_live_detail_pic_iv = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_pic_iv, "field 'activity_live_detail_pic_iv'", ImageView.class);
    // In this class the start-class image is a plain field with no click listener, unlike in
    // LiveBuyDetailTwoActivity_ViewBinding.
    target.activity_live_detail_start_class_iv = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_start_class_iv, "field 'activity_live_detail_start_class_iv'", ImageView.class);
    target.activity_live_detail_video_rl = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_video_rl, "field 'activity_live_detail_video_rl'", RelativeLayout.class);
    target.activity_classroom_my_fl = Utils.findRequiredViewAsType(source, R.id.activity_classroom_my_fl, "field 'activity_classroom_my_fl'", FrameLayout.class);
    // activity_live_detail_lianmai_tv is likewise only a field here, so taps on it do not reach
    // OnClick through this binding.
    target.activity_live_detail_lianmai_tv = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_lianmai_tv, "field 'activity_live_detail_lianmai_tv'", TextView.class);
    target.activity_live_detail_intro_tv = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_intro_tv, "field 'activity_live_detail_intro_tv'", TextView.class);
    target.activity_live_detail_intro_ll = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_intro_ll, "field 'activity_live_detail_intro_ll'", LinearLayout.class);
    // StandardGSYVideoPlayer is found and cast like the other views; binding fails if the layout
    // declares a different player class under this id.
    target.activity_live_detail_gsy = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_gsy, "field 'activity_live_detail_gsy'", StandardGSYVideoPlayer.class);
    // share_tv is click-only; the activity keeps no field for it, so view2131297898 is its only
    // reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.share_tv, "method 'OnClick'");
    view2131297898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    // activity_live_detail_zixun is the last view bound, and it is click-only as well.
    view = Utils.findRequiredView(source, R.id.activity_live_detail_zixun, "method 'OnClick'");
    view2131296476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target before anything else makes a second unbind throw IllegalStateException
    // instead of running the clearing again.
    LiveDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields lets the layout be released; activity code that runs
    // after unbind sees null here.
    target.spiderwebchart = null;
    target.video_rel = null;
    target.catalogue_tv = null;
    target.to_buy_tv = null;
    target.activity_live_detail_title_tv = null;
    target.activity_live_detail_money_tv = null;
    target.activity_live_detail_open_time = null;
    target.activity_live_detail_pay_num = null;
    target.activity_live_detail_intro = null;
    target.activity_live_detail_teacher_name = null;
    target.activity_live_detail_civ = null;
    target.activity_live_detail_webview = null;
    target.activity_live_detail_cb = null;
    target.activity_live_detail_bottom = null;
    target.activity_live_detail_doodle_rl = null;
    target.activity_live_detail_doodle_pic_iv = null;
    target.activity_live_detail_doodle_ponter_rl = null;
    target.activity_live_detail_doodle_view = null;
    target.activity_live_detail_fullscreen_iv = null;
    target.activity_live_detail_pic_rl = null;
    target.activity_live_detail_pic_iv = null;
    target.activity_live_detail_start_class_iv = null;
    target.activity_live_detail_video_rl = null;
    target.activity_classroom_my_fl = null;
    target.activity_live_detail_lianmai_tv = null;
    target.activity_live_detail_intro_tv = null;
    target.activity_live_detail_intro_ll = null;
    target.activity_live_detail_gsy = null;

    // Each listener captures target, so removing them stops these views from holding the activity;
    // the view fields are then nulled as well.
    view2131296685.setOnClickListener(null);
    view2131296685 = null;
    view2131298069.setOnClickListener(null);
    view2131298069 = null;
    view2131296460.setOnClickListener(null);
    view2131296460 = null;
    view2131297898.setOnClickListener(null);
    view2131297898 = null;
    view2131296476.setOnClickListener(null);
    view2131296476 = null;
  }
}
