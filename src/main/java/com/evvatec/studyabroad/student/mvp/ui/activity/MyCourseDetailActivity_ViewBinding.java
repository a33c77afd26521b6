/*
 * Fills MyCourseDetailActivity's fields with eleven views: the chart, video container, title,
 * study count, teacher avatar and name, intro text, web view, player and two tab texts. It
 * registers five debouncing click listeners, on catalogue_tv, comment_tv, download_tv, share_tv
 * and courseware_tv, and each forwards to the activity's OnClick. catalogue_tv and comment_tv are
 * both stored as fields and clickable. The other three clickable views are kept only inside the
 * binding. unbind nulls every field and detaches all five listeners, once.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.ui.widget.SpiderWebChart;
import com.evvatec.studyabroad.student.view.CustomerPlayer;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyCourseDetailActivity_ViewBinding implements Unbinder {
  private MyCourseDetailActivity target;

  /**
   * The five view fields hold exactly the views that received listeners, so unbind can remove
   * them.
   */
  private View view2131296685;

  private View view2131296808;

  private View view2131296930;

  private View view2131297898;

  private View view2131296866;

  @UiThread
  public MyCourseDetailActivity_ViewBinding(MyCourseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCourseDetailActivity_ViewBinding(final MyCourseDetailActivity target, View source) {
    this.target = target;

    View view;
    target.spiderwebchart = Utils.findRequiredViewAsType(source, R.id.spiderwebchart, "field 'spiderwebchart'", SpiderWebChart.class);
    target.video_rel = Utils.findRequiredViewAsType(source, R.id.video_rel, "field 'video_rel'", RelativeLayout.class);
    // The view is looked up once, then castView checks that it is a TextView and assigns the
    // field, and the same view gets the listener. The description names both the field and the
    // method so that a failed lookup message mentions both.
    view = Utils.findRequiredView(source, R.id.catalogue_tv, "field 'catalogue_tv' and method 'OnClick'");
    target.catalogue_tv = Utils.castView(view, R.id.catalogue_tv, "field 'catalogue_tv'", TextView.class);
    view2131296685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Same lookup, cast and listener sequence as catalogue_tv, for the comment tab.
    view = Utils.findRequiredView(source, R.id.comment_tv, "field 'comment_tv' and method 'OnClick'");
    target.comment_tv = Utils.castView(view, R.id.comment_tv, "field 'comment_tv'", TextView.class);
    view2131296808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These seven lookups assign fields only and attach no listeners.
    target.activity_my_course_detail_title = Utils.findRequiredViewAsType(source, R.id.activity_my_course_detail_title, "field 'activity_my_course_detail_title'", TextView.class);
    target.activity_my_course_study_number = Utils.findRequiredViewAsType(source, R.id.activity_my_course_study_number, "field 'activity_my_course_study_number'", TextView.class);
    target.activity_my_course_teacher_civ = Utils.findRequiredViewAsType(source, R.id.activity_my_course_teacher_civ, "field 'activity_my_course_teacher_civ'", CircleImageView.class);
    target.activity_my_course_teacher_name = Utils.findRequiredViewAsType(source, R.id.activity_my_course_teacher_name, "field 'activity_my_course_teacher_name'", TextView.class);
    target.activity_my_course_detail_intro_tv = Utils.findRequiredViewAsType(source, R.id.activity_my_course_detail_intro_tv, "field 'activity_my_course_detail_intro_tv'", TextView.class);
    target.activity_banner_detail = Utils.findRequiredViewAsType(source, R.id.activity_banner_detail, "field 'activity_banner_detail'", WebView.class);
    target.video_player = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'video_player'", CustomerPlayer.class);
    // download_tv, share_tv and courseware_tv have no activity field; the binding's own fields are
    // the only references kept to them.
    view = Utils.findRequiredView(source, R.id.download_tv, "method 'OnClick'");
    view2131296930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_tv, "method 'OnClick'");
    view2131297898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.courseware_tv, "method 'OnClick'");
    view2131296866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCourseDetailActivity target = this.target;
    // A repeated unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eleven activity fields are cleared, including catalogue_tv and comment_tv, whose
    // listeners are still removed below through the binding's own references.
    target.spiderwebchart = null;
    target.video_rel = null;
    target.catalogue_tv = null;
    target.comment_tv = null;
    target.activity_my_course_detail_title = null;
    target.activity_my_course_study_number = null;
    target.activity_my_course_teacher_civ = null;
    target.activity_my_course_teacher_name = null;
    target.activity_my_course_detail_intro_tv = null;
    target.activity_banner_detail = null;
    target.video_player = null;

    // Each listener is cleared and then its reference dropped, which releases the anonymous
    // listener that captured the target.
    view2131296685.setOnClickListener(null);
    view2131296685 = null;
    view2131296808.setOnClickListener(null);
    view2131296808 = null;
    view2131296930.setOnClickListener(null);
    view2131296930 = null;
    view2131297898.setOnClickListener(null);
    view2131297898 = null;
    view2131296866.setOnClickListener(null);
    view2131296866 = null;
  }
}
