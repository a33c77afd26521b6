/*
 * Wires the activity's views: it looks up the ability grid `RecyclerView` and the back and next
 * views in a root view, and sends clicks on both buttons to `target.onClick`. `unbind` undoes all
 * of this, and can only be called once.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;

public class InputAbilityInformationActivity_ViewBinding implements Unbinder {
  private InputAbilityInformationActivity target;

  private View backView;

  private View nextView;

  public InputAbilityInformationActivity_ViewBinding(InputAbilityInformationActivity target) {
    // Uses the window's decor view as the root to search, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public InputAbilityInformationActivity_ViewBinding(final InputAbilityInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time if the id is missing or the view is not a
    // `RecyclerView`.
    target.activity_input_ability_information_type_rv = Utils.findRequiredViewAsType(source, R.id.activity_input_ability_information_type_rv, "field 'activity_input_ability_information_type_rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.activity_input_ability_information_back, "method 'onClick'");
    backView = view;
    // The debouncing listener drops a click that arrives right after another one, so a double tap
    // triggers `onClick` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_input_ability_information_next, "method 'onClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    InputAbilityInformationActivity target = this.target;
    // A second `unbind` call finds `target` already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_input_ability_information_type_rv = null;

    backView.setOnClickListener(null);
    backView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
