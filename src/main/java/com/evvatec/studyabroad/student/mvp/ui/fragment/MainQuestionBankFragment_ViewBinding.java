/*
 * Connects the layout's views to MainQuestionBankFragment. Each required view is looked up by id
 * and stored in the fragment's field. The grade title, search and settings views each get a
 * debouncing click listener that forwards to the fragment's onClick. The clickable views are kept
 * in fields so that unbind can detach their listeners and clear every reference; calling unbind a
 * second time throws.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.view.NoScrollViewPager;

public class MainQuestionBankFragment_ViewBinding implements Unbinder {
  private MainQuestionBankFragment target;

  private View view2131298044;

  private View view2131297870;

  private View view2131297476;

  @UiThread
  public MainQuestionBankFragment_ViewBinding(final MainQuestionBankFragment target, View source) {
    this.target = target;

    View view;
    target.mTabLayout_2 = Utils.findRequiredViewAsType(source, R.id.mTabLayout_2, "field 'mTabLayout_2'", SlidingTabLayout.class);
    target.viewPger = Utils.findRequiredViewAsType(source, R.id.viewPger, "field 'viewPger'", NoScrollViewPager.class);
    target.header_bg_iv = Utils.findRequiredViewAsType(source, R.id.header_bg_iv, "field 'header_bg_iv'", ImageView.class);
    // tiku_text is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tiku_text, "field 'tiku_text' and method 'onClick'");
    target.tiku_text = Utils.castView(view, R.id.tiku_text, "field 'tiku_text'", TextView.class);
    view2131298044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // search_rl and message_rl are only click targets and get no fragment field.
    view = Utils.findRequiredView(source, R.id.search_rl, "method 'onClick'");
    view2131297870 = view;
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
  @CallSuper
  public void unbind() {
    MainQuestionBankFragment target = this.target;
    // Clearing target first makes any later unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout_2 = null;
    target.viewPger = null;
    target.header_bg_iv = null;
    target.tiku_text = null;

    // Detaching the listeners drops their references to the fragment.
    view2131298044.setOnClickListener(null);
    view2131298044 = null;
    view2131297870.setOnClickListener(null);
    view2131297870 = null;
    view2131297476.setOnClickListener(null);
    view2131297476 = null;
  }
}
