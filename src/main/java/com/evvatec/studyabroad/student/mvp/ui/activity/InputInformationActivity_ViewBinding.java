/*
 * Binds the views of InputInformationActivity's layout to its fields and routes clicks on four of
 * them to its onClick. The constructor looks up each view by id and fails if any is absent. It
 * keeps the clickable ones so that unbind can detach their listeners. unbind then clears every
 * field and can run only once.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;

public class InputInformationActivity_ViewBinding implements Unbinder {
  private InputInformationActivity target;

  /**
   * Holds the next-button view so unbind can remove its listener; the three fields below do the
   * same for the study-abroad label, birthday label and back image.
   */
  private View view2131296422;

  private View view2131296731;

  private View view2131296729;

  private View view2131296421;

  public InputInformationActivity_ViewBinding(InputInformationActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public InputInformationActivity_ViewBinding(final InputInformationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.activity_input_information_next, "field 'activity_input_information_next' and method 'onClick'");
    target.activity_input_information_next = Utils.castView(view, R.id.activity_input_information_next, "field 'activity_input_information_next'", TextView.class);
    view2131296422 = view;
    // The debouncing listener filters repeated clicks before forwarding to the activity's onClick,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_study_abroad_tv, "field 'choose_study_abroad_tv' and method 'onClick'");
    target.choose_study_abroad_tv = Utils.castView(view, R.id.choose_study_abroad_tv, "field 'choose_study_abroad_tv'", TextView.class);
    view2131296731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_birthday_tv, "field 'choose_birthday_tv' and method 'onClick'");
    target.choose_birthday_tv = Utils.castView(view, R.id.choose_birthday_tv, "field 'choose_birthday_tv'", TextView.class);
    view2131296729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The radio views get no listener here; the activity attaches the group's change listener
    // itself in initListener.
    target.sex_girl_rb = Utils.findRequiredViewAsType(source, R.id.sex_girl_rb, "field 'sex_girl_rb'", RadioButton.class);
    target.sex_boy_rb = Utils.findRequiredViewAsType(source, R.id.sex_boy_rb, "field 'sex_boy_rb'", RadioButton.class);
    target.sex_rg = Utils.findRequiredViewAsType(source, R.id.sex_rg, "field 'sex_rg'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.activity_input_information_back, "field 'activity_input_information_back' and method 'onClick'");
    target.activity_input_information_back = Utils.castView(view, R.id.activity_input_information_back, "field 'activity_input_information_back'", ImageView.class);
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputInformationActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_input_information_next = null;
    target.choose_study_abroad_tv = null;
    target.choose_birthday_tv = null;
    target.sex_girl_rb = null;
    target.sex_boy_rb = null;
    target.sex_rg = null;
    target.activity_input_information_back = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold the
    // activity through their click handlers.
    view2131296422.setOnClickListener(null);
    view2131296422 = null;
    view2131296731.setOnClickListener(null);
    view2131296731 = null;
    view2131296729.setOnClickListener(null);
    view2131296729 = null;
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
  }
}
