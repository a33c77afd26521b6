/*
 * Butter Knife binder for SetActivity. It assigns title_tv and attaches a debounced click listener
 * to img_return that calls the activity's onClick. It keeps the clicked view so unbind can detach
 * that listener.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  /**
   * Holds the return view only so unbind can remove the listener set in the constructor.
   */
  private View view7f090152;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    // Throws if img_return is missing; the quoted text names the handler method in the error.
    view = Utils.findRequiredView(source, R.id.img_return, "method 'onClick'");
    view7f090152 = view;
    // Filters rapid repeated taps before forwarding a click to SetActivity.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv = null;

    // Removing the listener drops its reference to the activity before the view reference is
    // cleared.
    view7f090152.setOnClickListener(null);
    view7f090152 = null;
  }
}
