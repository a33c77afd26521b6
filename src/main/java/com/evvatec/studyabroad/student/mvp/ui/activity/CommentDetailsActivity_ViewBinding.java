/*
 * Wires CommentDetailsActivity to its layout. The constructor looks up five views by id, stores
 * them in the activity's fields, and routes clicks on the back arrow and the send button to the
 * activity's onClick; unbind reverses all of it. Each view must exist with the expected type, or
 * the lookup throws.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;

/**
 * Binds the views of CommentDetailsActivity and sends clicks on back_iv and send_message_button
 * to its onClick. unbind undoes both.
 */
public class CommentDetailsActivity_ViewBinding implements Unbinder {
  private CommentDetailsActivity target;

  private View viewBackIv;

  private View viewSendMessageButton;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set.
   */
  public CommentDetailsActivity_ViewBinding(CommentDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommentDetailsActivity_ViewBinding(final CommentDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.index_rv = Utils.findRequiredViewAsType(source, R.id.index_rv, "field 'index_rv'", RecyclerView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.input_edt = Utils.findRequiredViewAsType(source, R.id.input_edt, "field 'input_edt'", EditText.class);
    target.back_iv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'back_iv'", ImageView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    // back_iv is fetched again as a plain View to hold its click listener, which unbind later
    // removes.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
    viewBackIv = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_message_button, "method 'onClick'");
    viewSendMessageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommentDetailsActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.index_rv = null;
    target.refresh_layout = null;
    target.input_edt = null;
    target.back_iv = null;
    target.title_tv = null;

    // Listeners are removed so the views no longer point at the activity.
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewSendMessageButton.setOnClickListener(null);
    viewSendMessageButton = null;
  }
}
