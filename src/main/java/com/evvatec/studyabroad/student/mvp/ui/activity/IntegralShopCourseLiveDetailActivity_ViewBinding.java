/*
 * Binds the live course detail screen. It finds each required view under a root view and assigns
 * it to a field of IntegralShopCourseLiveDetailActivity. It also attaches a debounced click
 * listener to five views, and each listener calls the activity's one OnClick method. The lookups
 * cover a doodle overlay, a GSY video player, a web view and a checkbox. A missing id or a wrong
 * type throws an IllegalStateException during construction, with the quoted description in the
 * message. The constructor runs once after the layout is in place; unbind later nulls the fields
 * and removes the listeners, and a second unbind throws.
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

/**
 * Keeps the target and every view that got a listener, including share and zixun, which have no
 * activity field. unbind must reach all of them to clear their listeners.
 */
public class IntegralShopCourseLiveDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. unbind uses null to detect a repeated call.
   */
  private IntegralShopCourseLiveDetailActivity target;

  private View catalogueTvView;
  private View toBuyTvView;
  private View fullscreenIvView;
  private View shareTvView;
  private View zixunView;

  /**
   * Searches from the window's decor view, so this form works only after the activity's content
   * view has been set. The two-argument form lets a caller choose another root.
   */
  public IntegralShopCourseLiveDetailActivity_ViewBinding(
      IntegralShopCourseLiveDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntegralShopCourseLiveDetailActivity_ViewBinding(
      final IntegralShopCourseLiveDetailActivity target, View source) {
    this.target = target;

    View view;
    target.spiderwebchart = Utils.findRequiredViewAsType(source, R.id.spiderwebchart, "field 'spiderwebchart'", SpiderWebChart.class);
    // The description string is used only in the exception message. A wrong type here reports
    // "field 'video_rel'" together with the expected RelativeLayout class.
    target.video_rel = Utils.findRequiredViewAsType(source, R.id.video_rel, "field 'video_rel'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.catalogue_tv, "field 'catalogue_tv' and method 'OnClick'");
    target.catalogue_tv = Utils.castView(view, R.id.catalogue_tv, "field 'catalogue_tv'", TextView.class);
    catalogueTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // to_buy_tv is both a field and a click target. It is fetched once as a View, cast into the
    // field, and then given the listener. The same object is kept in toBuyTvView for unbind.
    view = Utils.findRequiredView(source, R.id.to_buy_tv, "field 'to_buy_tv' and method 'OnClick'");
    target.to_buy_tv = Utils.castView(view, R.id.to_buy_tv, "field 'to_buy_tv'", TextView.class);
    toBuyTvView = view;
    // Every listener forwards to the same OnClick, so that method must branch on the clicked view,
    // for example on its id. The debouncing base class ignores a second tap that arrives before
    // the first one has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.activity_live_detail_title_tv = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_title_tv, "field 'activity_live_detail_title_tv'", TextView.class);
    target.activity_live_detail_money_tv = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_money_tv, "field 'activity_live_detail_money_tv'", TextView.class);
    target.activity_live_detail_open_time = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_open_time, "field 'activity_live_detail_open_time'", TextView.class);
    target.activity_live_detail_pay_num = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_pay_num, "field 'activity_live_detail_pay_num'", TextView.class);
    target.activity_live_detail_intro = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_intro, "field 'activity_live_detail_intro'", TextView.class);
    target.activity_live_detail_teacher_name = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_teacher_name, "field 'activity_live_detail_teacher_name'", TextView.class);
    target.activity_live_detail_civ = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_civ, "field 'activity_live_detail_civ'", CircleImageView.class);
    target.activity_live_detail_webview = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_webview, "field 'activity_live_detail_webview'", WebView.class);
    target.activity_live_detail_cb = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_cb, "field 'activity_live_detail_cb'", CheckBox.class);
    target.activity_live_detail_bottom = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_bottom, "field 'activity_live_detail_bottom'", LinearLayout.class);
    target.activity_live_detail_doodle_rl = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_doodle_rl, "field 'activity_live_detail_doodle_rl'", RelativeLayout.class);
    target.activity_live_detail_doodle_pic_iv = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_doodle_pic_iv, "field 'activity_live_detail_doodle_pic_iv'", ImageView.class);
    target.activity_live_detail_doodle_ponter_rl = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_doodle_ponter_rl, "field 'activity_live_detail_doodle_ponter_rl'", RelativeLayout.class);
    target.activity_live_detail_doodle_view = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_doodle_view, "field 'activity_live_detail_doodle_view'", DoodleView.class);
    // The fullscreen image is both a field and a click target, handled the same way as
    // catalogue_tv and to_buy_tv.
    view = Utils.findRequiredView(source, R.id.activity_live_detail_fullscreen_iv, "field 'activity_live_detail_fullscreen_iv' and method 'OnClick'");
    target.activity_live_detail_fullscreen_iv = Utils.castView(view, R.id.activity_live_detail_fullscreen_iv, "field 'activity_live_detail_fullscreen_iv'", ImageView.class);
    fullscreenIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.activity_live_detail_pic_rl = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_pic_rl, "field 'activity_live_detail_pic_rl'", RelativeLayout.class);
    target.activity_live_detail_pic_iv = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_pic_iv, "field 'activity_live_detail_pic_iv'", ImageView.class);
    target.activity_live_detail_start_class_iv = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_start_class_iv, "field 'activity_live_detail_start_class_iv'", ImageView.class);
    target.activity_live_detail_video_rl = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_video_rl, "field 'activity_live_detail_video_rl'", RelativeLayout.class);
    target.activity_classroom_my_fl = Utils.findRequiredViewAsType(source, R.id.activity_classroom_my_fl, "field 'activity_classroom_my_fl'", FrameLayout.class);
    target.activity_live_detail_lianmai_tv = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_lianmai_tv, "field 'activity_live_detail_lianmai_tv'", TextView.class);
    target.activity_live_detail_intro_tv = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_intro_tv, "field 'activity_live_detail_intro_tv'", TextView.class);
    target.activity_live_detail_intro_ll = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_intro_ll, "field 'activity_live_detail_intro_ll'", LinearLayout.class);
    // Typed as StandardGSYVideoPlayer, so the layout must hold that player class or a subclass at
    // this id. Otherwise binding fails here.
    target.activity_live_detail_gsy = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_gsy, "field 'activity_live_detail_gsy'", StandardGSYVideoPlayer.class);
    // share_tv and activity_live_detail_zixun are bound only for clicks, and the activity gets no
    // field for them.
    view = Utils.findRequiredView(source, R.id.share_tv, "method 'OnClick'");
    shareTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_live_detail_zixun, "method 'OnClick'");
    zixunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    IntegralShopCourseLiveDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field set in the constructor is nulled here. A field added to the constructor
    // needs a matching line here, or the activity keeps holding that view.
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

    // Each of the five listeners captures the activity. Removing them stops a view that is still
    // referenced from keeping the activity alive, and the stored view fields are dropped as well.
    catalogueTvView.setOnClickListener(null);
    catalogueTvView = null;
    toBuyTvView.setOnClickListener(null);
    toBuyTvView = null;
    fullscreenIvView.setOnClickListener(null);
    fullscreenIvView = null;
    shareTvView.setOnClickListener(null);
    shareTvView = null;
    zixunView.setOnClickListener(null);
    zixunView = null;
  }
}
