/*
 * Connects MyOrderActivity to its layout with ButterKnife. The constructor looks up four views by
 * id, assigns them to the activity's fields, and puts debounced click listeners on back_one and
 * img_lxkf that forward to initListener. unbind undoes all of this and may run only once per
 * binding.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.evvatec.studyabroad.student.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held so the click listeners and unbind can reach the activity; unbind sets it to null.
   */
  private MyOrderActivity target;

  /**
   * The back_one view is kept so unbind can detach its listener; view2131297194 does the same for
   * img_lxkf.
   */
  private View view2131296594;

  private View view2131297194;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or its view is of another class; the
    // quoted text names the field in that error.
    target.smallLabel = Utils.findRequiredViewAsType(source, R.id.smallLabel, "field 'smallLabel'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.tl_tab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tl_tab'", CommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.back_one, "method 'initListener'");
    view2131296594 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick passes the view on, so
    // initListener can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_lxkf, "method 'initListener'");
    view2131297194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smallLabel = null;
    target.recyclerView = null;
    target.title_tv = null;
    target.tl_tab = null;

    // Removing the listeners drops the anonymous classes' references to the activity along with
    // the view references.
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131297194.setOnClickListener(null);
    view2131297194 = null;
  }
}
