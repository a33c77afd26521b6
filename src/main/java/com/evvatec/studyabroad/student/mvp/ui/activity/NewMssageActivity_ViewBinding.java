/*
 * Connects the message screen's layout to NewMssageActivity. It stores the back button and six
 * text views in the activity's fields and routes clicks on the back button and the three ll_ rows
 * to the activity's Onclick. unbind clears those fields, removes the four listeners, and throws if
 * it is called a second time.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;

public class NewMssageActivity_ViewBinding implements Unbinder {
  private NewMssageActivity target;

  private View backIvView;

  private View llKefuView;

  private View llKechengView;

  private View llPingtaiView;

  /**
   * Uses the decor view as the root, so the activity's content view must already be set.
   */
  public NewMssageActivity_ViewBinding(NewMssageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewMssageActivity_ViewBinding(final NewMssageActivity target, View source) {
    this.target = target;

    View view;
    // back_iv is both stored and clickable, so it is also kept in backIvView for unbind.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'Onclick'");
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.tv_pingtai = Utils.findRequiredViewAsType(source, R.id.tv_pingtai, "field 'tv_pingtai'", TextView.class);
    target.tv_kecheng = Utils.findRequiredViewAsType(source, R.id.tv_kecheng, "field 'tv_kecheng'", TextView.class);
    target.tv_kefu = Utils.findRequiredViewAsType(source, R.id.tv_kefu, "field 'tv_kefu'", TextView.class);
    target.tv_red_spot = Utils.findRequiredViewAsType(source, R.id.tv_red_spot, "field 'tv_red_spot'", TextView.class);
    target.tv_red_spot_platform = Utils.findRequiredViewAsType(source, R.id.tv_red_spot_platform, "field 'tv_red_spot_platform'", TextView.class);
    // The three rows are bound only for clicks: no activity field receives them, and this class
    // holds them only to detach their listeners later.
    view = Utils.findRequiredView(source, R.id.ll_kefu, "method 'Onclick'");
    llKefuView = view;
    // Onclick switches on the view id, so each row's id must match a case there or the tap does
    // nothing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kecheng, "method 'Onclick'");
    llKechengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pingtai, "method 'Onclick'");
    llPingtaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target before clearing the fields makes any repeated unbind fail fast with
    // IllegalStateException.
    NewMssageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_iv = null;
    target.title_tv = null;
    target.tv_pingtai = null;
    target.tv_kecheng = null;
    target.tv_kefu = null;
    target.tv_red_spot = null;
    target.tv_red_spot_platform = null;

    // Clearing the listeners drops their references to the activity, which they hold through the
    // captured target.
    backIvView.setOnClickListener(null);
    backIvView = null;
    llKefuView.setOnClickListener(null);
    llKefuView = null;
    llKechengView.setOnClickListener(null);
    llKechengView = null;
    llPingtaiView.setOnClickListener(null);
    llPingtaiView = null;
  }
}
