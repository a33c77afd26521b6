/*
 * Binds QuestionBankMainFragment's banner, list and refresh layout fields from its root view, and
 * sends clicks on the daily-practice, deviation-test and wrong-question views to the fragment's
 * onClick. Each clicked view is kept in a field so unbind can remove its listener and drop it,
 * along with the target's view fields. unbind may run only once, because a second call throws.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class QuestionBankMainFragment_ViewBinding implements Unbinder {
  private QuestionBankMainFragment target;

  /**
   * Holds a view that has a click listener so that unbind can detach the listener later.
   */
  private View view2131296883;

  private View view2131297771;

  private View view2131296301;

  public QuestionBankMainFragment_ViewBinding(final QuestionBankMainFragment target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartrefresh = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.daily_practice_rl, "method 'onClick'");
    view2131296883 = view;
    // ButterKnife's debouncing listener filters out rapid repeat clicks before forwarding the
    // click to the fragment's onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_Deviation_test, "method 'onClick'");
    view2131297771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.My_wrong_question, "method 'onClick'");
    view2131296301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionBankMainFragment target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.recyclerView = null;
    target.smartrefresh = null;

    // Removing the listeners stops these views from keeping a reference to the fragment after
    // unbind.
    view2131296883.setOnClickListener(null);
    view2131296883 = null;
    view2131297771.setOnClickListener(null);
    view2131297771 = null;
    view2131296301.setOnClickListener(null);
    view2131296301 = null;
  }
}
