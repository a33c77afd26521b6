/*
 * Binds BannerDetailActivity's WebView and two image views into its fields and routes clicks on
 * the share and back views to the activity's onClick. The back view gets only a listener and no
 * field, so unbind detaches its listener but has no field of its own to clear. unbind must be
 * called at most once.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;

public class BannerDetailActivity_ViewBinding implements Unbinder {
  private BannerDetailActivity target;

  private View view2131296369;

  private View view2131296367;

  /**
   * Searches from the window's decor view, so the content view must be set before this constructor
   * runs.
   */
  public BannerDetailActivity_ViewBinding(BannerDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BannerDetailActivity_ViewBinding(final BannerDetailActivity target, View source) {
    this.target = target;

    View view;
    target.activity_banner_detail = Utils.findRequiredViewAsType(source, R.id.activity_banner_detail, "field 'activity_banner_detail'", WebView.class);
    target.activity_banner_detail_bg = Utils.findRequiredViewAsType(source, R.id.activity_banner_detail_bg, "field 'activity_banner_detail_bg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_banner_detail_share, "field 'activity_banner_detail_share' and method 'onClick'");
    target.activity_banner_detail_share = Utils.castView(view, R.id.activity_banner_detail_share, "field 'activity_banner_detail_share'", ImageView.class);
    view2131296369 = view;
    // A click that comes right after another is dropped before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the listener needs this view, but a missing back view still makes the lookup throw.
    view = Utils.findRequiredView(source, R.id.activity_banner_detail_back, "method 'onClick'");
    view2131296367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BannerDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check above instead of clearing
    // fields again.
    this.target = null;

    target.activity_banner_detail = null;
    target.activity_banner_detail_bg = null;
    target.activity_banner_detail_share = null;

    view2131296369.setOnClickListener(null);
    view2131296369 = null;
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
  }
}
