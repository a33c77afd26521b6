/*
 * Binds SignActivity's views by resource id and wires its back button. The two-argument
 * constructor looks up each required view in the source view, casts it to the field's type and
 * stores it on the activity. The back button gets a DebouncingOnClickListener that forwards to
 * SignActivity.onClick, which closes the screen. unbind reverses all of this, and a second call
 * throws.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.ui.widget.InnerGridView;

public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;

  /**
   * Keeps the back button so unbind can remove its click listener.
   */
  private View view2131296594;

  public SignActivity_ViewBinding(SignActivity target) {
    // Uses the window's decor view as the root, so every bound id must be somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has a different type. The
    // quoted field name is what appears in that error.
    target.data_gr = Utils.findRequiredViewAsType(source, R.id.data_gr, "field 'data_gr'", InnerGridView.class);
    target.month_tv = Utils.findRequiredViewAsType(source, R.id.month_tv, "field 'month_tv'", TextView.class);
    target.activity_sign_tv = Utils.findRequiredViewAsType(source, R.id.activity_sign_tv, "field 'activity_sign_tv'", TextView.class);
    target.activity_sign_today = Utils.findRequiredViewAsType(source, R.id.activity_sign_today, "field 'activity_sign_today'", TextView.class);
    target.sign_num = Utils.findRequiredViewAsType(source, R.id.sign_num, "field 'sign_num'", TextView.class);
    target.activity_sign_1 = Utils.findRequiredViewAsType(source, R.id.activity_sign_1, "field 'activity_sign_1'", TextView.class);
    target.activity_sign_2 = Utils.findRequiredViewAsType(source, R.id.activity_sign_2, "field 'activity_sign_2'", TextView.class);
    target.activity_sign_3 = Utils.findRequiredViewAsType(source, R.id.activity_sign_3, "field 'activity_sign_3'", TextView.class);
    target.activity_sign_4 = Utils.findRequiredViewAsType(source, R.id.activity_sign_4, "field 'activity_sign_4'", TextView.class);
    target.activity_sign_day_1 = Utils.findRequiredViewAsType(source, R.id.activity_sign_day_1, "field 'activity_sign_day_1'", TextView.class);
    target.activity_sign_day_2 = Utils.findRequiredViewAsType(source, R.id.activity_sign_day_2, "field 'activity_sign_day_2'", TextView.class);
    target.activity_sign_day_3 = Utils.findRequiredViewAsType(source, R.id.activity_sign_day_3, "field 'activity_sign_day_3'", TextView.class);
    target.activity_sign_day_4 = Utils.findRequiredViewAsType(source, R.id.activity_sign_day_4, "field 'activity_sign_day_4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    view2131296594 = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat taps, so one burst of taps
    // triggers finish() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here and does not null the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.data_gr = null;
    target.month_tv = null;
    target.activity_sign_tv = null;
    target.activity_sign_today = null;
    target.sign_num = null;
    target.activity_sign_1 = null;
    target.activity_sign_2 = null;
    target.activity_sign_3 = null;
    target.activity_sign_4 = null;
    target.activity_sign_day_1 = null;
    target.activity_sign_day_2 = null;
    target.activity_sign_day_3 = null;
    target.activity_sign_day_4 = null;

    // Detaching the listener stops the button from keeping a reference to the activity after
    // unbind.
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
  }
}
