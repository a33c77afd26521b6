/*
 * Connects TeacherIntroducedFragment's three @BindView fields to views in its inflated layout, and
 * clears them again in unbind. The constructor binds once, and unbind may run only once after it.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.ui.widget.SpiderWebChart;

public class TeacherIntroducedFragment_ViewBinding implements Unbinder {
  private TeacherIntroducedFragment target;

  @UiThread
  public TeacherIntroducedFragment_ViewBinding(TeacherIntroducedFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id inside source and casts it. findRequiredViewAsType throws
    // if the id is absent or the view has another type, so the layout and field types must agree.
    target.spiderwebchart = Utils.findRequiredViewAsType(source, R.id.spiderwebchart, "field 'spiderwebchart'", SpiderWebChart.class);
    target.experience_web = Utils.findRequiredViewAsType(source, R.id.experience_web, "field 'experience_web'", WebView.class);
    target.special_web = Utils.findRequiredViewAsType(source, R.id.special_web, "field 'special_web'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherIntroducedFragment target = this.target;
    // The first unbind sets target to null, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views of a layout that is being torn
    // down.
    target.spiderwebchart = null;
    target.experience_web = null;
    target.special_web = null;
  }
}
