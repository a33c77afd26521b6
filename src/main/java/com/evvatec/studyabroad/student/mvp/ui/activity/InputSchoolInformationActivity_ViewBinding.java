/*
 * Binds the activity's views: it looks up the three selection buttons plus the "next" and "back"
 * views in the window's decor view, assigns the three buttons to the activity's fields and routes
 * clicks on all five views to the activity's onClick. unbind undoes this by clearing those fields
 * and detaching every listener.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;

public class InputSchoolInformationActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which also marks that the bindings have been
   * cleared.
   */
  private InputSchoolInformationActivity target;

  /**
   * Kept so that unbind can detach the listener from each view it was set on.
   */
  private View view2131296427;

  private View view2131296423;

  private View view2131296426;

  private View view2131296425;

  private View view2131296424;

  public InputSchoolInformationActivity_ViewBinding(InputSchoolInformationActivity target) {
    // Searches the whole window, so the layout must already be set on the activity when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public InputSchoolInformationActivity_ViewBinding(final InputSchoolInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout, and castView fails if the view
    // is not a RadioButton.
    view = Utils.findRequiredView(source, R.id.activity_input_school_information_type, "field 'activity_input_school_information_type' and method 'onClick'");
    target.activity_input_school_information_type = Utils.castView(view, R.id.activity_input_school_information_type, "field 'activity_input_school_information_type'", RadioButton.class);
    view2131296427 = view;
    // The debouncing listener drops a click that comes right after another one, which keeps a fast
    // double tap from, for example, opening a picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_input_school_information_area, "field 'activity_input_school_information_area' and method 'onClick'");
    target.activity_input_school_information_area = Utils.castView(view, R.id.activity_input_school_information_area, "field 'activity_input_school_information_area'", RadioButton.class);
    view2131296423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_input_school_information_school, "field 'activity_input_school_information_school' and method 'onClick'");
    target.activity_input_school_information_school = Utils.castView(view, R.id.activity_input_school_information_school, "field 'activity_input_school_information_school'", RadioButton.class);
    view2131296426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // "next" and "back" only need click handling, so they are stored for unbind but assigned to no
    // activity field.
    view = Utils.findRequiredView(source, R.id.activity_input_school_information_next, "method 'onClick'");
    view2131296425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_input_school_information_back, "method 'onClick'");
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputSchoolInformationActivity target = this.target;
    // A second call to unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_input_school_information_type = null;
    target.activity_input_school_information_area = null;
    target.activity_input_school_information_school = null;

    // Detaching the listeners releases their references to the activity held by the anonymous
    // classes.
    view2131296427.setOnClickListener(null);
    view2131296427 = null;
    view2131296423.setOnClickListener(null);
    view2131296423 = null;
    view2131296426.setOnClickListener(null);
    view2131296426 = null;
    view2131296425.setOnClickListener(null);
    view2131296425 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
  }
}
