/*
 * Binds CourseWareInfoActivity's views to its fields by looking them up under the given root view
 * and routes back_iv clicks through a debouncing listener to onClick. unbind clears those fields
 * and the click listener, and it may run once per binding; a second call throws.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.evvatec.studyabroad.student.R;

public class CourseWareInfoActivity_ViewBinding implements Unbinder {
  private CourseWareInfoActivity target;

  /**
   * Keeps the back button so unbind can remove its click listener.
   */
  private View view2131296594;

  @UiThread
  public CourseWareInfoActivity_ViewBinding(CourseWareInfoActivity target) {
    // Uses the window's decor view as the root of every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseWareInfoActivity_ViewBinding(final CourseWareInfoActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup throws, naming the field and method in the description, if the layout
    // lacks this id.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.activity_course_ware_info_rv = Utils.findRequiredViewAsType(source, R.id.activity_course_ware_info_rv, "field 'activity_course_ware_info_rv'", RecyclerView.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseWareInfoActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_iv = null;
    target.title_tv = null;
    target.activity_course_ware_info_rv = null;
    target.pdfView = null;

    view2131296594.setOnClickListener(null);
    view2131296594 = null;
  }
}
