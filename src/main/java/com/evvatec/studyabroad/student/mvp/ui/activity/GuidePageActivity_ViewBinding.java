/*
 * Binds GuidePageActivity's views by id from the given root. chick_view is both stored and given a
 * debouncing click listener that forwards to the activity's onClick, while radioGroup and
 * video_pager are only stored. unbind clears the three fields and removes the listener. A second
 * unbind throws, because the target is set to null on the first call.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;

public class GuidePageActivity_ViewBinding implements Unbinder {
  private GuidePageActivity target;

  /**
   * Kept only so unbind can remove the click listener from chick_view.
   */
  private View view2131296725;

  @UiThread
  public GuidePageActivity_ViewBinding(GuidePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuidePageActivity_ViewBinding(final GuidePageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.chick_view, "field 'chick_view' and method 'onClick'");
    target.chick_view = view;
    view2131296725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.video_pager = Utils.findRequiredViewAsType(source, R.id.video_pager, "field 'video_pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuidePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chick_view = null;
    target.radioGroup = null;
    target.video_pager = null;

    view2131296725.setOnClickListener(null);
    view2131296725 = null;
  }
}
