/*
 * Binds SearchActivity's search field, label view and list from the layout, and sends clicks on
 * the back/clear-text image and the clear-history text to the activity's onClick; unbind reverses
 * both. The two clickable views have no activity fields and are kept here only so their listeners
 * can be removed.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.evvatec.studyabroad.student.R;

/**
 * 搜索
 *
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View view2131296599;

  private View view2131296788;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Looks up every view from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type fails here, with the field's name in the message.
    target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);
    target.labeled = Utils.findRequiredViewAsType(source, R.id.labeled, "field 'labeled'", LabelsView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back_or_img_delete, "method 'onClick'");
    view2131296599 = view;
    // The debouncing listener drops clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_tv, "method 'onClick'");
    view2131296788 = view;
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
    SearchActivity target = this.target;
    // A second unbind throws rather than passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_et = null;
    target.labeled = null;
    target.recyclerView = null;

    // Detaching the listeners stops these views from keeping the activity reachable.
    view2131296599.setOnClickListener(null);
    view2131296599 = null;
    view2131296788.setOnClickListener(null);
    view2131296788 = null;
  }
}
