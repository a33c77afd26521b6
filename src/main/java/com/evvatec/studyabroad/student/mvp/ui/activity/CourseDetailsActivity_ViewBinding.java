/*
 * Connects CourseDetailsActivity to its layout. The constructor looks up each view by id, casts it
 * and stores it in the activity's fields, and gives the five clickable views debouncing listeners
 * that pass every click to the activity's onClick. It keeps those five views so that unbind can
 * later remove the listeners and clear the fields. Every lookup uses the required form, so a
 * layout without one of these ids fails during binding.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.chat.widget.CircleImageView;

public class CourseDetailsActivity_ViewBinding implements Unbinder {
  private CourseDetailsActivity target;

  private View likeImgView;
  private View backImgView;
  private View commentTvView;
  private View commentImgView;
  private View transmitImgView;

  /**
   * Uses the window's decor view as the root, so it must run after the activity's content view has
   * been set.
   */
  public CourseDetailsActivity_ViewBinding(CourseDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseDetailsActivity_ViewBinding(final CourseDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.teacher_name_tv = Utils.findRequiredViewAsType(source, R.id.teacher_name_tv, "field 'teacher_name_tv'", TextView.class);
    target.teacher_img = Utils.findRequiredViewAsType(source, R.id.teacher_img, "field 'teacher_img'", CircleImageView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // like_img is both a field and a click target, so it is bound to the field and also gets a
    // listener.
    view = Utils.findRequiredView(source, R.id.like_img, "field 'like_img' and method 'onClick'");
    target.like_img = Utils.castView(view, R.id.like_img, "field 'like_img'", ImageView.class);
    likeImgView = view;
    // The debouncing listener filters rapid repeated clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // back_img, comment_tv, comment_img and transmit_img only take clicks. They have no field in
    // the activity and are kept here only for unbind.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_tv, "method 'onClick'");
    commentTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_img, "method 'onClick'");
    commentImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.transmit_img, "method 'onClick'");
    transmitImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CourseDetailsActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv = null;
    target.time_tv = null;
    target.teacher_name_tv = null;
    target.teacher_img = null;
    target.webview = null;
    target.like_img = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes that capture target.
    likeImgView.setOnClickListener(null);
    likeImgView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    commentTvView.setOnClickListener(null);
    commentTvView = null;
    commentImgView.setOnClickListener(null);
    commentImgView = null;
    transmitImgView.setOnClickListener(null);
    transmitImgView = null;
  }
}
