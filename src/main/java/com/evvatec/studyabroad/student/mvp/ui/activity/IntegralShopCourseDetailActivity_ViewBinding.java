/*
 * Looks up the course detail screen's views under a root view, stores each one in a field of
 * IntegralShopCourseDetailActivity, and sends taps on six views to the activity's single OnClick
 * method. The constructor must run after the activity's layout is inflated. Every lookup is
 * required, so a missing id or a wrong widget type throws at bind time, with the quoted field
 * description in the message. unbind reverses the work by clearing the activity's view fields and
 * detaching the six listeners, and it may be called only once per binding.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.ui.widget.SpiderWebChart;
import com.evvatec.studyabroad.student.view.CustomerPlayer;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the target and the six clickable views. unbind needs these views to reach the listeners,
 * even for views that have no field on the activity.
 */
public class IntegralShopCourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value afterwards marks the binding as
   * already released.
   */
  private IntegralShopCourseDetailActivity target;

  private View catalogueTvView;
  private View commentTvView;
  private View downloadTvView;
  private View coursewareTvView;
  private View toBuyTvView;
  private View shareTvView;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole window
   * content. The activity's content view must be set before this is called.
   */
  public IntegralShopCourseDetailActivity_ViewBinding(
      IntegralShopCourseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntegralShopCourseDetailActivity_ViewBinding(final IntegralShopCourseDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException naming 'spiderwebchart' if the id is absent or the view is
    // not a SpiderWebChart.
    target.spiderwebchart = Utils.findRequiredViewAsType(source, R.id.spiderwebchart, "field 'spiderwebchart'", SpiderWebChart.class);
    target.video_rel = Utils.findRequiredViewAsType(source, R.id.video_rel, "field 'video_rel'", RelativeLayout.class);
    // The view is fetched as a plain View first, so the same object can be cast into the field and
    // also get the click listener. The description mentions the method because a missing view
    // breaks both bindings.
    view = Utils.findRequiredView(source, R.id.catalogue_tv, "field 'catalogue_tv' and method 'OnClick'");
    target.catalogue_tv = Utils.castView(view, R.id.catalogue_tv, "field 'catalogue_tv'", TextView.class);
    catalogueTvView = view;
    // Butter Knife's debouncing listener drops a repeat tap that arrives before the previous one
    // is handled, so a double tap does not run OnClick twice. OnClick must tell the views apart by
    // the View it receives, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.activity_integral_shop_course_detail_title_tv = Utils.findRequiredViewAsType(source, R.id.activity_integral_shop_course_detail_title_tv, "field 'activity_integral_shop_course_detail_title_tv'", TextView.class);
    target.activity_integral_shop_course_detail_socre_tv = Utils.findRequiredViewAsType(source, R.id.activity_integral_shop_course_detail_socre_tv, "field 'activity_integral_shop_course_detail_socre_tv'", TextView.class);
    target.activity_integral_shop_course_detail_time_tv = Utils.findRequiredViewAsType(source, R.id.activity_integral_shop_course_detail_time_tv, "field 'activity_integral_shop_course_detail_time_tv'", TextView.class);
    target.activity_integral_shop_course_detail_intro_tv = Utils.findRequiredViewAsType(source, R.id.activity_integral_shop_course_detail_intro_tv, "field 'activity_integral_shop_course_detail_intro_tv'", TextView.class);
    target.activity_integral_shop_course_detail_teacher_name_tv = Utils.findRequiredViewAsType(source, R.id.activity_integral_shop_course_detail_teacher_name_tv, "field 'activity_integral_shop_course_detail_teacher_name_tv'", TextView.class);
    target.activity_integral_shop_course_detail_learn_num_tv = Utils.findRequiredViewAsType(source, R.id.activity_integral_shop_course_detail_learn_num_tv, "field 'activity_integral_shop_course_detail_learn_num_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.comment_tv, "field 'comment_tv' and method 'OnClick'");
    target.comment_tv = Utils.castView(view, R.id.comment_tv, "field 'comment_tv'", TextView.class);
    commentTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.bottom_buy_ll = Utils.findRequiredViewAsType(source, R.id.bottom_buy_ll, "field 'bottom_buy_ll'", LinearLayout.class);
    target.activity_integral_shop_course_detail_intro = Utils.findRequiredViewAsType(source, R.id.activity_integral_shop_course_detail_intro, "field 'activity_integral_shop_course_detail_intro'", TextView.class);
    target.activity_banner_detail = Utils.findRequiredViewAsType(source, R.id.activity_banner_detail, "field 'activity_banner_detail'", WebView.class);
    target.activity_integral_shop_course_detail_teacher_civ = Utils.findRequiredViewAsType(source, R.id.activity_integral_shop_course_detail_teacher_civ, "field 'activity_integral_shop_course_detail_teacher_civ'", CircleImageView.class);
    target.video_player = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'video_player'", CustomerPlayer.class);
    view = Utils.findRequiredView(source, R.id.download_tv, "field 'download_tv' and method 'OnClick'");
    target.download_tv = Utils.castView(view, R.id.download_tv, "field 'download_tv'", TextView.class);
    downloadTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.courseware_tv, "field 'courseware_tv' and method 'OnClick'");
    target.courseware_tv = Utils.castView(view, R.id.courseware_tv, "field 'courseware_tv'", TextView.class);
    coursewareTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // to_buy_tv and share_tv have no field on the activity. They are looked up only to attach the
    // click handler, so unbind clears only their listener.
    view = Utils.findRequiredView(source, R.id.to_buy_tv, "method 'OnClick'");
    toBuyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_tv, "method 'OnClick'");
    shareTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    IntegralShopCourseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing these view references lets the activity drop its hold on the view tree once it is
    // unbound.
    target.spiderwebchart = null;
    target.video_rel = null;
    target.catalogue_tv = null;
    target.activity_integral_shop_course_detail_title_tv = null;
    target.activity_integral_shop_course_detail_socre_tv = null;
    target.activity_integral_shop_course_detail_time_tv = null;
    target.activity_integral_shop_course_detail_intro_tv = null;
    target.activity_integral_shop_course_detail_teacher_name_tv = null;
    target.activity_integral_shop_course_detail_learn_num_tv = null;
    target.comment_tv = null;
    target.bottom_buy_ll = null;
    target.activity_integral_shop_course_detail_intro = null;
    target.activity_banner_detail = null;
    target.activity_integral_shop_course_detail_teacher_civ = null;
    target.video_player = null;
    target.download_tv = null;
    target.courseware_tv = null;

    // Clearing each listener breaks the link from the view to the anonymous listener, which
    // captures the activity. Without this, a view that outlives the activity would keep the
    // activity reachable.
    catalogueTvView.setOnClickListener(null);
    catalogueTvView = null;
    commentTvView.setOnClickListener(null);
    commentTvView = null;
    downloadTvView.setOnClickListener(null);
    downloadTvView = null;
    coursewareTvView.setOnClickListener(null);
    coursewareTvView = null;
    toBuyTvView.setOnClickListener(null);
    toBuyTvView = null;
    shareTvView.setOnClickListener(null);
    shareTvView = null;
  }
}
