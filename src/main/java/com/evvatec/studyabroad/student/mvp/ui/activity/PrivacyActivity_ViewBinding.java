/*
 * Binds the privacy screen's title, agreement text and WebView to the activity and sends taps on
 * the back icon to the activity's onClick. Lookups run under a root view and throw if an id is
 * missing or has the wrong type. unbind may run once; it clears the three fields and the back
 * icon's listener.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;

/**
 * Binds the views of PrivacyActivity and sends clicks on back_iv to its onClick. unbind undoes
 * both.
 */
public class PrivacyActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; the null marks the bindings as cleared.
   */
  private PrivacyActivity target;

  private View viewBackIv;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set.
   */
  public PrivacyActivity_ViewBinding(PrivacyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
    this.target = target;

    View view;
    target.tv_tit = Utils.findRequiredViewAsType(source, R.id.tv_tit, "field 'tv_tit'", TextView.class);
    // The WebView is bound under the id activity_about_us_webview, which is what the layout must
    // provide.
    target.activity_about_us_webview = Utils.findRequiredViewAsType(source, R.id.activity_about_us_webview, "field 'activity_about_us_webview'", WebView.class);
    target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    // Kept in viewBackIv so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    viewBackIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrivacyActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tit = null;
    target.activity_about_us_webview = null;
    target.tv_agreement = null;

    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
  }
}
