/*
 * Wires the activity's views to its fields and click handler: the three choice buttons are found,
 * cast to RadioButton and stored on the activity, and those three plus the next and back views all
 * send clicks to onClick. Each listener is a DebouncingOnClickListener, so rapid repeated taps are
 * dropped. The views are also kept in fields here so that unbind can detach every listener and
 * release the activity.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;

public class InputCourseInformationActivity_ViewBinding implements Unbinder {
  private InputCourseInformationActivity target;

  /**
   * The five views are held only so unbind can remove their listeners.
   */
  private View view2131296417;

  private View view2131296418;

  private View view2131296419;

  private View view2131296420;

  private View view2131296416;

  public InputCourseInformationActivity_ViewBinding(InputCourseInformationActivity target) {
    // Without a given root, the activity's window decor view is searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public InputCourseInformationActivity_ViewBinding(final InputCourseInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view is not a RadioButton, so a layout change fails here at bind time.
    view = Utils.findRequiredView(source, R.id.activity_input_course_information_class, "field 'activity_input_course_information_class' and method 'onClick'");
    target.activity_input_course_information_class = Utils.castView(view, R.id.activity_input_course_information_class, "field 'activity_input_course_information_class'", RadioButton.class);
    view2131296417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_input_course_information_course, "field 'activity_input_course_information_course' and method 'onClick'");
    target.activity_input_course_information_course = Utils.castView(view, R.id.activity_input_course_information_course, "field 'activity_input_course_information_course'", RadioButton.class);
    view2131296418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_input_course_information_main, "field 'activity_input_course_information_main' and method 'onClick'");
    target.activity_input_course_information_main = Utils.castView(view, R.id.activity_input_course_information_main, "field 'activity_input_course_information_main'", RadioButton.class);
    view2131296419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The next and back views are only given click listeners; the activity keeps no field for
    // them.
    view = Utils.findRequiredView(source, R.id.activity_input_course_information_next, "method 'onClick'");
    view2131296420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_input_course_information_back, "method 'onClick'");
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputCourseInformationActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields and each listener breaks the references between the views and
    // the activity once it is done with them.
    target.activity_input_course_information_class = null;
    target.activity_input_course_information_course = null;
    target.activity_input_course_information_main = null;

    view2131296417.setOnClickListener(null);
    view2131296417 = null;
    view2131296418.setOnClickListener(null);
    view2131296418 = null;
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
    view2131296420.setOnClickListener(null);
    view2131296420 = null;
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
  }
}
