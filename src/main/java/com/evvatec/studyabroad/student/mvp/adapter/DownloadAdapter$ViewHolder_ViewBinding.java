/*
 * Wires a DownloadAdapter.ViewHolder to the views of its item layout. The constructor looks up
 * each required child view in the source view and stores it in the holder's fields. It also
 * attaches debounced click listeners that call the holder's pause and remove methods. unbind
 * reverses this exactly once: it clears the fields and detaches both listeners, and a second call
 * throws.
 */
package com.evvatec.studyabroad.student.mvp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;

public class DownloadAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private DownloadAdapter.ViewHolder target;

  /**
   * Kept only so unbind can detach the pause/play click listener.
   */
  private View view2131297618;

  /**
   * Kept only so unbind can detach the remove click listener, since the holder has no field for
   * that view.
   */
  private View view2131297754;

  public DownloadAdapter$ViewHolder_ViewBinding(final DownloadAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field if the layout lacks the id, so every
    // one of these views must exist in the item layout.
    target.download_name = Utils.findRequiredViewAsType(source, R.id.download_name, "field 'download_name'", TextView.class);
    target.speed_tv = Utils.findRequiredViewAsType(source, R.id.speed, "field 'speed_tv'", TextView.class);
    target.speed_tv1 = Utils.findRequiredViewAsType(source, R.id.speed_tv, "field 'speed_tv1'", TextView.class);
    target.progesss1 = Utils.findRequiredViewAsType(source, R.id.progesss1, "field 'progesss1'", ProgressBar.class);
    target.progress_view_bg = Utils.findRequiredViewAsType(source, R.id.progress_view_bg, "field 'progress_view_bg'", RelativeLayout.class);
    // One lookup serves both the pause_play_iv field and the pause click handler, which is why the
    // description mentions both.
    view = Utils.findRequiredView(source, R.id.pause_play_iv, "field 'pause_play_iv' and method 'pause'");
    target.pause_play_iv = Utils.castView(view, R.id.pause_play_iv, "field 'pause_play_iv'", ImageView.class);
    view2131297618 = view;
    // The debouncing listener swallows rapid repeated taps, so a double tap does not toggle pause
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pause();
      }
    });
    view = Utils.findRequiredView(source, R.id.remove, "method 'remove'");
    view2131297754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.remove();
      }
    });
  }

  @Override
  public void unbind() {
    DownloadAdapter.ViewHolder target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on the
    // already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.download_name = null;
    target.speed_tv = null;
    target.speed_tv1 = null;
    target.progesss1 = null;
    target.progress_view_bg = null;
    target.pause_play_iv = null;

    view2131297618.setOnClickListener(null);
    view2131297618 = null;
    view2131297754.setOnClickListener(null);
    view2131297754 = null;
  }
}
