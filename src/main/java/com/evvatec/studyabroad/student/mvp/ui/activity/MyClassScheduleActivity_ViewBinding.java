/*
 * Connects the five view fields of MyClassScheduleActivity to views found under a root view,
 * through ButterKnife's findRequiredViewAsType. That call fails with the quoted field name when a
 * view is missing or has the wrong type. The one-argument constructor uses the window's decor view
 * as the root. unbind reverses the wiring by nulling the same fields.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.view.nicespinner.NiceSpinner;

public class MyClassScheduleActivity_ViewBinding implements Unbinder {
  private MyClassScheduleActivity target;

  @UiThread
  public MyClassScheduleActivity_ViewBinding(MyClassScheduleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyClassScheduleActivity_ViewBinding(MyClassScheduleActivity target, View source) {
    this.target = target;

    target.back_iv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'back_iv'", ImageView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.current_class = Utils.findRequiredViewAsType(source, R.id.current_class, "field 'current_class'", TextView.class);
    target.nice_spinner = Utils.findRequiredViewAsType(source, R.id.nice_spinner, "field 'nice_spinner'", NiceSpinner.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyClassScheduleActivity target = this.target;
    // target is cleared after the first call, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_iv = null;
    target.title_tv = null;
    target.current_class = null;
    target.nice_spinner = null;
    // The activity must not use pdfView or the other views after this point.
    target.pdfView = null;
  }
}
