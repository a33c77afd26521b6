/*
 * Connects LoginActivity to its layout. The constructor finds each required view by id under the
 * given root and stores four of them in the activity's fields. It also gives five views a
 * debounced click listener that forwards to LoginActivity.onClick. unbind reverses all of this and
 * may run only once.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View progressbarView;

  private View imgCheckView;

  private View moerTvView;

  private View outImgView;

  private View oneClickLoginView;

  /**
   * Given only the activity, the binding searches the window's decor view, so the activity's
   * layout must already be set when this runs.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.agreement_tv = Utils.findRequiredViewAsType(source, R.id.agreement_tv, "field 'agreement_tv'", TextView.class);
    // The progress overlay is both a field and a click target, so the same found view is cast into
    // the field, kept for unbinding and given the listener.
    view = Utils.findRequiredView(source, R.id.progressbar, "field 'progressbars' and method 'onClick'");
    target.progressbars = Utils.castView(view, R.id.progressbar, "field 'progressbars'", ConstraintLayout.class);
    progressbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_check, "field 'img_check' and method 'onClick'");
    target.img_check = Utils.castView(view, R.id.img_check, "field 'img_check'", ImageView.class);
    imgCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    // moer_tv, out_img and One_click_login are only click targets; they are kept here, not in the
    // activity, so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.moer_tv, "method 'onClick'");
    moerTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.out_img, "method 'onClick'");
    outImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.One_click_login, "method 'onClick'");
    oneClickLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agreement_tv = null;
    target.progressbars = null;
    target.img_check = null;
    target.tv_phone = null;

    // Listeners are removed as well as the references dropped, so the views no longer reach the
    // activity through their listeners.
    progressbarView.setOnClickListener(null);
    progressbarView = null;
    imgCheckView.setOnClickListener(null);
    imgCheckView = null;
    moerTvView.setOnClickListener(null);
    moerTvView = null;
    outImgView.setOnClickListener(null);
    outImgView = null;
    oneClickLoginView.setOnClickListener(null);
    oneClickLoginView = null;
  }
}
