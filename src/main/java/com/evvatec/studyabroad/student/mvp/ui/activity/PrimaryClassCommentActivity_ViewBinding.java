/*
 * Binds the comment screen's six views to PrimaryClassCommentActivity's fields and routes clicks
 * on back_iv to its onClick through a debouncing listener. unbind clears the fields and removes
 * that listener. It may run only once, because target is set to null on the first call and a
 * second call throws.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PrimaryClassCommentActivity_ViewBinding implements Unbinder {
  private PrimaryClassCommentActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back view.
   */
  private View backIvView;

  public PrimaryClassCommentActivity_ViewBinding(PrimaryClassCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrimaryClassCommentActivity_ViewBinding(final PrimaryClassCommentActivity target, View source) {
    this.target = target;

    View view;
    // back_iv is looked up once as a plain View, so the same reference serves both the typed field
    // and the click listener. The description names both uses, so a failed lookup reports each of
    // them.
    view = Utils.findRequiredView(source, com.evvatec.studyabroad.student.R.id.back_iv, "field 'back_iv' and method 'onClick'");
    target.back_iv = Utils.castView(view, com.evvatec.studyabroad.student.R.id.back_iv, "field 'back_iv'", ImageView.class);
    backIvView = view;
    // The debouncing wrapper filters out rapid repeated clicks before they reach the activity's
    // onClick, so a quick double tap on back does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These lookups are plain field bindings with no listeners, so unbind only has to set them to
    // null.
    target.title_tv = Utils.findRequiredViewAsType(source, com.evvatec.studyabroad.student.R.id.title_tv, "field 'title_tv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smallLabel = Utils.findRequiredViewAsType(source, com.evvatec.studyabroad.student.R.id.smallLabel, "field 'smallLabel'", SmartRefreshLayout.class);
    target.comment_et = Utils.findRequiredViewAsType(source, com.evvatec.studyabroad.student.R.id.comment_et, "field 'comment_et'", EditText.class);
    target.comment_ll = Utils.findRequiredViewAsType(source, com.evvatec.studyabroad.student.R.id.comment_ll, "field 'comment_ll'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PrimaryClassCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_iv = null;
    target.title_tv = null;
    target.recyclerView = null;
    target.smallLabel = null;
    target.comment_et = null;
    target.comment_ll = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds the
    // activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
