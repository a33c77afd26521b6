/*
 * Binds FamousTeacherListActivity's tab layout, list and refresh layout from the activity's
 * window. Clicks on back, search_ll and message_rl go through debounced listeners to the
 * activity's onClick, which switches on the view id. The binding keeps the activity and the three
 * clickable views so unbind can null the fields and remove each listener. Calling unbind twice
 * throws.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.evvatec.studyabroad.student.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FamousTeacherListActivity_ViewBinding implements Unbinder {
  private FamousTeacherListActivity target;

  private View view2131296594;

  private View view2131297765;

  private View view2131297476;

  public FamousTeacherListActivity_ViewBinding(FamousTeacherListActivity target) {
    // Searches the decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public FamousTeacherListActivity_ViewBinding(final FamousTeacherListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description if the id is missing or the view has another
    // type.
    target.mTabLayout_2 = Utils.findRequiredViewAsType(source, R.id.mTabLayout_2, "field 'mTabLayout_2'", CommonTabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartrefresh = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
    // These three views have no field in the activity; they are kept here only so unbind can
    // detach their listeners.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_ll, "method 'onClick'");
    view2131297765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_rl, "method 'onClick'");
    view2131297476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FamousTeacherListActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout_2 = null;
    target.recyclerView = null;
    target.smartrefresh = null;

    // Removing the listeners breaks the path from the views back to the activity.
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131297765.setOnClickListener(null);
    view2131297765 = null;
    view2131297476.setOnClickListener(null);
    view2131297476 = null;
  }
}
