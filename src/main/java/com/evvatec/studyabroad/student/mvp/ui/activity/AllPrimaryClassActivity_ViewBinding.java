/*
 * Wires the views of AllPrimaryClassActivity's layout into its fields and sends clicks on four of
 * them to the activity's single onClick method. The constructor finds each view under a root view
 * and casts it into the matching target field. For each clickable view it also keeps a private
 * reference, so unbind can later detach the listener. unbind clears the target, nulls every bound
 * field and removes each listener it set, and it works only once.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllPrimaryClassActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value here marks the bindings as already cleared.
   */
  private AllPrimaryClassActivity target;

  private View view2131296594;

  private View view2131297968;

  private View view2131297984;

  private View view2131297098;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public AllPrimaryClassActivity_ViewBinding(AllPrimaryClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllPrimaryClassActivity_ViewBinding(final AllPrimaryClassActivity target, View source) {
    this.target = target;

    View view;
    // A view missing from the layout makes this lookup throw with the given description in its
    // message, so a bad layout fails here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    view2131296594 = view;
    // The debouncing listener drops a click that comes right after another one, then passes the
    // clicked view to onClick, which tells the four clickable views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.index_rv = Utils.findRequiredViewAsType(source, R.id.index_rv, "field 'index_rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.state_tv, "field 'state_tv' and method 'onClick'");
    target.state_tv = Utils.castView(view, R.id.state_tv, "field 'state_tv'", TextView.class);
    view2131297968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.subject_tv, "field 'subject_tv' and method 'onClick'");
    target.subject_tv = Utils.castView(view, R.id.subject_tv, "field 'subject_tv'", TextView.class);
    view2131297984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // view_one is bound as a plain View, with no cast and no listener.
    target.view_one = Utils.findRequiredView(source, R.id.view_one, "field 'view_one'");
    view = Utils.findRequiredView(source, R.id.grade_tv, "field 'grade_tv' and method 'onClick'");
    target.grade_tv = Utils.castView(view, R.id.grade_tv, "field 'grade_tv'", TextView.class);
    view2131297098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AllPrimaryClassActivity target = this.target;
    // Because target is nulled right after this check, a second call to unbind reaches this line
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_iv = null;
    target.title_tv = null;
    target.refresh_layout = null;
    target.index_rv = null;
    target.state_tv = null;
    target.subject_tv = null;
    target.view_one = null;
    target.grade_tv = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners that capture it.
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131297968.setOnClickListener(null);
    view2131297968 = null;
    view2131297984.setOnClickListener(null);
    view2131297984 = null;
    view2131297098.setOnClickListener(null);
    view2131297098 = null;
  }
}
