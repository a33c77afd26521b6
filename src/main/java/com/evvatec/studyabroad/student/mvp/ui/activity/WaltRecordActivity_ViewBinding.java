/*
 * Connects WaltRecordActivity's title, list and refresh-layout fields to the views in its layout,
 * and sends clicks on the back view to the activity's onClick. The constructor fills the fields
 * and attaches a debouncing listener. unbind clears those fields, removes the listener, and may
 * run only once.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WaltRecordActivity_ViewBinding implements Unbinder {
  private WaltRecordActivity target;

  /**
   * Kept only so unbind can remove the back view's click listener.
   */
  private View view2131296594;

  public WaltRecordActivity_ViewBinding(WaltRecordActivity target) {
    // With no root given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WaltRecordActivity_ViewBinding(final WaltRecordActivity target, View source) {
    this.target = target;

    View view;
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    // A missing or wrongly typed view makes the lookup throw an exception that names the field.
    target.walt_record_rv = Utils.findRequiredViewAsType(source, R.id.walt_record_rv, "field 'walt_record_rv'", RecyclerView.class);
    target.activity_walt_record_refresh = Utils.findRequiredViewAsType(source, R.id.activity_walt_record_refresh, "field 'activity_walt_record_refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131296594 = view;
    // Rapid repeat clicks are collapsed before reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WaltRecordActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv = null;
    target.walt_record_rv = null;
    target.activity_walt_record_refresh = null;

    // Detaching the listener stops the back view from referring back to the activity.
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
  }
}
