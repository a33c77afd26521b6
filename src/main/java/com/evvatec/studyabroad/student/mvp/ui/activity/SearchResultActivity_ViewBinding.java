/*
 * Butter Knife binder for SearchResultActivity. The constructor looks up each view by id in a
 * source view and writes it into the activity's package-visible fields, and unbind nulls those
 * fields again. The activity's own code, such as initData, needs these fields set before it runs.
 * This class keeps the activity reference only so unbind can clear it.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.view.NoScrollViewPager;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // With no explicit source, views are looked up in the window's decor view, which holds the
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type; the quoted
    // field name appears in that error.
    target.noscrollpage = Utils.findRequiredViewAsType(source, R.id.noscrollpage, "field 'noscrollpage'", NoScrollViewPager.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.course_btn = Utils.findRequiredViewAsType(source, R.id.course_btn, "field 'course_btn'", RadioButton.class);
    target.open_class_btn = Utils.findRequiredViewAsType(source, R.id.open_class_btn, "field 'open_class_btn'", RadioButton.class);
    target.question_bank_btn = Utils.findRequiredViewAsType(source, R.id.question_bank_btn, "field 'question_bank_btn'", RadioButton.class);
    // The tab indicators are only shown or hidden, so they are bound as plain View without a type
    // check.
    target.course_view = Utils.findRequiredView(source, R.id.course_view, "field 'course_view'");
    target.open_class_view = Utils.findRequiredView(source, R.id.open_class_view, "field 'open_class_view'");
    target.question_bank_view = Utils.findRequiredView(source, R.id.question_bank_view, "field 'question_bank_view'");
    target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);
    target.return_img = Utils.findRequiredViewAsType(source, R.id.return_img, "field 'return_img'", ImageView.class);
    target.back_tv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'back_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference stops the activity holding views after unbinding.
    target.noscrollpage = null;
    target.radioGroup = null;
    target.course_btn = null;
    target.open_class_btn = null;
    target.question_bank_btn = null;
    target.course_view = null;
    target.open_class_view = null;
    target.question_bank_view = null;
    target.search_et = null;
    target.return_img = null;
    target.back_tv = null;
  }
}
