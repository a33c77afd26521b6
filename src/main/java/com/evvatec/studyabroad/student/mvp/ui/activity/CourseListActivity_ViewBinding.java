/*
 * Looks up CourseListActivity's views by id and assigns them to its fields. Clicks on the three
 * tab layouts and on back are sent to the activity's onClick through debouncing listeners. unbind
 * clears every field it set and removes each listener it added, so the activity stops referring to
 * the views. A missing required view makes the lookup fail while binding rather than leaving a
 * null field.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;

public class CourseListActivity_ViewBinding implements Unbinder {
  private CourseListActivity target;

  /**
   * The four clickable views are kept so unbind can remove their listeners; the other views are
   * stored only in activity fields.
   */
  private View view2131297335;

  private View view2131297063;

  private View view2131297739;

  private View view2131296594;

  @UiThread
  public CourseListActivity_ViewBinding(CourseListActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseListActivity_ViewBinding(final CourseListActivity target, View source) {
    this.target = target;

    View view;
    target.content_layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", FrameLayout.class);
    // Each tab layout is both a field and a click source, so it is found once, cast, stored and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.live_ll, "field 'live_ll' and method 'onClick'");
    target.live_ll = Utils.castView(view, R.id.live_ll, "field 'live_ll'", LinearLayout.class);
    view2131297335 = view;
    // The debouncing listener ignores rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.live_tv = Utils.findRequiredViewAsType(source, R.id.live_tv, "field 'live_tv'", TextView.class);
    // live_view and the other underline views are plain View fields, so no cast is needed.
    target.live_view = Utils.findRequiredView(source, R.id.live_view, "field 'live_view'");
    view = Utils.findRequiredView(source, R.id.fore_show_ll, "field 'fore_show_ll' and method 'onClick'");
    target.fore_show_ll = Utils.castView(view, R.id.fore_show_ll, "field 'fore_show_ll'", LinearLayout.class);
    view2131297063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fore_show_tv = Utils.findRequiredViewAsType(source, R.id.fore_show_tv, "field 'fore_show_tv'", TextView.class);
    target.fore_show_view = Utils.findRequiredView(source, R.id.fore_show_view, "field 'fore_show_view'");
    view = Utils.findRequiredView(source, R.id.record_ll, "field 'record_ll' and method 'onClick'");
    target.record_ll = Utils.castView(view, R.id.record_ll, "field 'record_ll'", LinearLayout.class);
    view2131297739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.record_tv = Utils.findRequiredViewAsType(source, R.id.record_tv, "field 'record_tv'", TextView.class);
    target.record_view = Utils.findRequiredView(source, R.id.record_view, "field 'record_view'");
    // back is only a click source; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseListActivity target = this.target;
    // Calling unbind twice throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content_layout = null;
    target.live_ll = null;
    target.live_tv = null;
    target.live_view = null;
    target.fore_show_ll = null;
    target.fore_show_tv = null;
    target.fore_show_view = null;
    target.record_ll = null;
    target.record_tv = null;
    target.record_view = null;

    // Listeners are removed so the views no longer point back to the activity.
    view2131297335.setOnClickListener(null);
    view2131297335 = null;
    view2131297063.setOnClickListener(null);
    view2131297063 = null;
    view2131297739.setOnClickListener(null);
    view2131297739 = null;
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
  }
}
