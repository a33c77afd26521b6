/*
 * Attaches InputCityInformationActivity's views and click handling to a view tree. The constructor
 * looks up the three labels and the name field by id and assigns them into the activity's fields.
 * It then attaches debounced listeners to five clickable views, each forwarding to the activity's
 * onClick. unbind reverses this once, clearing the fields and detaching the listeners.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;
import com.ruffian.library.widget.REditText;

public class InputCityInformationActivity_ViewBinding implements Unbinder {
  private InputCityInformationActivity target;

  /**
   * Each clickable view is kept so that unbind can remove its listener.
   */
  private View view2131296415;

  private View view2131296408;

  private View view2131296411;

  private View view2131296409;

  private View view2131296413;

  public InputCityInformationActivity_ViewBinding(InputCityInformationActivity target) {
    // The window's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public InputCityInformationActivity_ViewBinding(final InputCityInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup fails with an exception naming the field if the view is missing or is not a
    // TextView.
    target.activity_input_city_information_country_tv = Utils.findRequiredViewAsType(source, R.id.activity_input_city_information_country_tv, "field 'activity_input_city_information_country_tv'", TextView.class);
    target.activity_input_city_information_city_tv = Utils.findRequiredViewAsType(source, R.id.activity_input_city_information_city_tv, "field 'activity_input_city_information_city_tv'", TextView.class);
    target.activity_input_city_information_district_tv = Utils.findRequiredViewAsType(source, R.id.activity_input_city_information_district_tv, "field 'activity_input_city_information_district_tv'", TextView.class);
    target.rev_name = Utils.findRequiredViewAsType(source, R.id.rev_name, "field 'rev_name'", REditText.class);
    view = Utils.findRequiredView(source, R.id.activity_input_city_information_next, "method 'onClick'");
    view2131296415 = view;
    // The debouncing listener ignores a repeat click arriving right after one it just handled, so
    // a double tap on next starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_input_city_information_back, "method 'onClick'");
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_input_city_information_country_rl, "method 'onClick'");
    view2131296411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_input_city_information_city_rl, "method 'onClick'");
    view2131296409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_input_city_information_district_rl, "method 'onClick'");
    view2131296413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputCityInformationActivity target = this.target;
    // Bindings may be cleared only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views.
    target.activity_input_city_information_country_tv = null;
    target.activity_input_city_information_city_tv = null;
    target.activity_input_city_information_district_tv = null;
    target.rev_name = null;

    // Removing each listener drops the view's reference to the activity before the field is
    // cleared.
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131296411.setOnClickListener(null);
    view2131296411 = null;
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
    view2131296413.setOnClickListener(null);
    view2131296413 = null;
  }
}
