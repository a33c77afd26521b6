/*
 * Binds the learn-detail screen's views to the matching fields of a LearnDetailActivity and sends
 * clicks on nine of them to its OnClick method. The constructor looks up every view by id under a
 * root view, casts it to its field's type and installs a debouncing click listener where a handler
 * is bound. Each clickable view is also kept in a field here so that unbind can later remove its
 * listener. unbind must be called at most once: it clears the activity's view fields and detaches
 * every listener, and a second call throws.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.ui.widget.SpiderWebChart;
import com.evvatec.studyabroad.student.view.CustomerPlayer;
import com.evdebex.hbanner.HBanner;

import de.hdodenhof.circleimageview.CircleImageView;

public class LearnDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads it to detect a repeated call, and its
   * null value is what makes that second call throw.
   */
  private LearnDetailActivity target;

  /**
   * Holds the view that got a click listener, so unbind can remove that listener; each field of
   * this kind is set once in the constructor.
   */
  private View view2131296685;

  private View view2131296866;

  private View view2131296808;

  private View view2131298069;

  private View view2131296445;

  private View view2131296930;

  private View view2131296746;

  private View view2131297898;

  private View view2131296593;

  /**
   * Uses the window's decor view as the search root, so the lookups cover the whole window. The
   * activity's content must already be set, or the first required lookup throws.
   */
  public LearnDetailActivity_ViewBinding(LearnDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns in source order, so if one lookup fails, the fields before it stay set and any
   * listeners already installed stay attached.
   */
  public LearnDetailActivity_ViewBinding(final LearnDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException when the id is absent under source or the view is not a
    // SpiderWebChart; the quoted text names the field in that message.
    target.spiderwebchart = Utils.findRequiredViewAsType(source, R.id.spiderwebchart, "field 'spiderwebchart'", SpiderWebChart.class);
    target.video_rel = Utils.findRequiredViewAsType(source, R.id.video_rel, "field 'video_rel'", RelativeLayout.class);
    // The view is needed both as a field and as a click source, so it is fetched untyped first and
    // then cast separately for the field.
    view = Utils.findRequiredView(source, R.id.catalogue_tv, "field 'catalogue_tv' and method 'OnClick'");
    target.catalogue_tv = Utils.castView(view, R.id.catalogue_tv, "field 'catalogue_tv'", TextView.class);
    view2131296685 = view;
    // The debouncing listener drops further clicks until it is re-enabled by a runnable it posts,
    // so a fast double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler here forwards to the same OnClick with the clicked view, so OnClick has to
        // tell the views apart itself.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.courseware_tv, "field 'courseware_tv' and method 'OnClick'");
    target.courseware_tv = Utils.castView(view, R.id.courseware_tv, "field 'courseware_tv'", TextView.class);
    view2131296866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_tv, "field 'comment_tv' and method 'OnClick'");
    target.comment_tv = Utils.castView(view, R.id.comment_tv, "field 'comment_tv'", TextView.class);
    view2131296808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Display-only views: these get fields but no listeners, so unbind only has to null them.
    target.activity_learn_detail_title_tv = Utils.findRequiredViewAsType(source, R.id.activity_learn_detail_title_tv, "field 'activity_learn_detail_title_tv'", TextView.class);
    target.activity_learn_detail_monty_tv = Utils.findRequiredViewAsType(source, R.id.activity_learn_detail_monty_tv, "field 'activity_learn_detail_monty_tv'", TextView.class);
    target.activity_learn_detail_study_tv = Utils.findRequiredViewAsType(source, R.id.activity_learn_detail_study_tv, "field 'activity_learn_detail_study_tv'", TextView.class);
    target.activity_learn_detail_study_tv2 = Utils.findRequiredViewAsType(source, R.id.activity_learn_detail_study_tv2, "field 'activity_learn_detail_study_tv2'", TextView.class);
    target.activity_learn_detail_intro_tv = Utils.findRequiredViewAsType(source, R.id.activity_learn_detail_intro_tv, "field 'activity_learn_detail_intro_tv'", TextView.class);
    target.activity_learn_detail_teacher_name = Utils.findRequiredViewAsType(source, R.id.activity_learn_detail_teacher_name, "field 'activity_learn_detail_teacher_name'", TextView.class);
    target.activity_learn_detail_teacher_civ = Utils.findRequiredViewAsType(source, R.id.activity_learn_detail_teacher_civ, "field 'activity_learn_detail_teacher_civ'", CircleImageView.class);
    target.activity_banner_detail = Utils.findRequiredViewAsType(source, R.id.activity_banner_detail, "field 'activity_banner_detail'", WebView.class);
    target.video_player = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'video_player'", CustomerPlayer.class);
    target.activity_learn_detail_like = Utils.findRequiredViewAsType(source, R.id.activity_learn_detail_like, "field 'activity_learn_detail_like'", CheckBox.class);
    target.activity_live_detail_bottom = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_bottom, "field 'activity_live_detail_bottom'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", HBanner.class);
    target.ctl_banner = Utils.findRequiredViewAsType(source, R.id.ctl_banner, "field 'ctl_banner'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.to_buy_tv, "field 'to_buy_tv' and method 'OnClick'");
    target.to_buy_tv = Utils.castView(view, R.id.to_buy_tv, "field 'to_buy_tv'", TextView.class);
    view2131298069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_learn_detail_zixun, "field 'activity_learn_detail_zixun' and method 'OnClick'");
    target.activity_learn_detail_zixun = Utils.castView(view, R.id.activity_learn_detail_zixun, "field 'activity_learn_detail_zixun'", TextView.class);
    view2131296445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.download_tv, "field 'download_tv' and method 'OnClick'");
    target.download_tv = Utils.castView(view, R.id.download_tv, "field 'download_tv'", TextView.class);
    view2131296930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_kecheng_jishao = Utils.findRequiredViewAsType(source, R.id.tv_kecheng_jishao, "field 'tv_kecheng_jishao'", TextView.class);
    target.ll_web_detail = Utils.findRequiredViewAsType(source, R.id.ll_web_detail, "field 'll_web_detail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cl_choose, "field 'cl_choose' and method 'OnClick'");
    target.cl_choose = Utils.castView(view, R.id.cl_choose, "field 'cl_choose'", ConstraintLayout.class);
    view2131296746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Bound as a plain View, so no cast is made and no type check can fail for it.
    target.vw_line_start = Utils.findRequiredView(source, R.id.vw_line_start, "field 'vw_line_start'");
    // The share view gets a listener but no activity field, so it is reachable only through the
    // field kept here.
    view = Utils.findRequiredView(source, R.id.share_tv, "method 'OnClick'");
    view2131297898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The back view is handled like the share view: click only, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.back_banner, "method 'OnClick'");
    view2131296593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target before clearing the field, so the activity's fields can still be nulled
    // through the local.
    LearnDetailActivity target = this.target;
    // Rejects a second unbind, since the views and listeners were already released by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field the constructor set, so the activity no longer holds its views once binding
    // ends.
    target.spiderwebchart = null;
    target.video_rel = null;
    target.catalogue_tv = null;
    target.courseware_tv = null;
    target.comment_tv = null;
    target.activity_learn_detail_title_tv = null;
    target.activity_learn_detail_monty_tv = null;
    target.activity_learn_detail_study_tv = null;
    target.activity_learn_detail_study_tv2 = null;
    target.activity_learn_detail_intro_tv = null;
    target.activity_learn_detail_teacher_name = null;
    target.activity_learn_detail_teacher_civ = null;
    target.activity_banner_detail = null;
    target.video_player = null;
    target.activity_learn_detail_like = null;
    target.activity_live_detail_bottom = null;
    target.banner = null;
    target.ctl_banner = null;
    target.to_buy_tv = null;
    target.activity_learn_detail_zixun = null;
    target.download_tv = null;
    target.tv_kecheng_jishao = null;
    target.ll_web_detail = null;
    target.cl_choose = null;
    target.vw_line_start = null;

    // Each listener captures the activity, so leaving it on a view would keep the activity
    // reachable from that view. Clearing the listener and then the held view breaks both links.
    view2131296685.setOnClickListener(null);
    view2131296685 = null;
    view2131296866.setOnClickListener(null);
    view2131296866 = null;
    view2131296808.setOnClickListener(null);
    view2131296808 = null;
    view2131298069.setOnClickListener(null);
    view2131298069 = null;
    view2131296445.setOnClickListener(null);
    view2131296445 = null;
    view2131296930.setOnClickListener(null);
    view2131296930 = null;
    view2131296746.setOnClickListener(null);
    view2131296746 = null;
    view2131297898.setOnClickListener(null);
    view2131297898 = null;
    view2131296593.setOnClickListener(null);
    view2131296593 = null;
  }
}
