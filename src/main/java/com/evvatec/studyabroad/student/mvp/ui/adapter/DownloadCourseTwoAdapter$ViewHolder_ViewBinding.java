/*
 * Binds the views of one DownloadCourseTwoAdapter.ViewHolder to its fields and click handlers, and
 * later undoes that binding. The constructor looks up each view by id under source and casts it to
 * the field's type. It attaches debounced click listeners that call pause, look and remove on the
 * holder. The three clicked views are kept here so that unbind can detach their listeners, and
 * unbind then clears the holder's fields.
 */
package com.evvatec.studyabroad.student.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;

public class DownloadCourseTwoAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private DownloadCourseTwoAdapter.ViewHolder target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View pausePlayIvView;

  private View rootLlView;

  private View removeView;

  public DownloadCourseTwoAdapter$ViewHolder_ViewBinding(final DownloadCourseTwoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is not found under source; the description string
    // names the field in that error.
    target.download_name = Utils.findRequiredViewAsType(source, R.id.download_name, "field 'download_name'", TextView.class);
    target.speed_tv = Utils.findRequiredViewAsType(source, R.id.speed, "field 'speed_tv'", TextView.class);
    target.speed_tv1 = Utils.findRequiredViewAsType(source, R.id.speed_tv, "field 'speed_tv1'", TextView.class);
    target.progesss1 = Utils.findRequiredViewAsType(source, R.id.progesss1, "field 'progesss1'", ProgressBar.class);
    target.progress_view_bg = Utils.findRequiredViewAsType(source, R.id.progress_view_bg, "field 'progress_view_bg'", RelativeLayout.class);
    // Looked up once as a plain View because the same view serves both the pause_play_iv field and
    // the pause click handler.
    view = Utils.findRequiredView(source, R.id.pause_play_iv, "field 'pause_play_iv' and method 'pause'");
    target.pause_play_iv = Utils.castView(view, R.id.pause_play_iv, "field 'pause_play_iv'", ImageView.class);
    pausePlayIvView = view;
    // The debouncing listener drops extra taps that arrive before the previous click has been
    // handled, so pause cannot toggle twice from one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pause();
      }
    });
    view = Utils.findRequiredView(source, R.id.root_ll, "field 'root_ll' and method 'look'");
    target.root_ll = Utils.castView(view, R.id.root_ll, "field 'root_ll'", LinearLayout.class);
    rootLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.look();
      }
    });
    // The remove view gets only a click handler; the holder has no field for it.
    view = Utils.findRequiredView(source, R.id.remove, "method 'remove'");
    removeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.remove();
      }
    });
  }

  @Override
  public void unbind() {
    DownloadCourseTwoAdapter.ViewHolder target = this.target;
    // unbind is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.download_name = null;
    target.speed_tv = null;
    target.speed_tv1 = null;
    target.progesss1 = null;
    target.progress_view_bg = null;
    target.pause_play_iv = null;
    target.root_ll = null;

    // Clearing the listeners drops the anonymous listeners, which hold a reference to the holder.
    pausePlayIvView.setOnClickListener(null);
    pausePlayIvView = null;
    rootLlView.setOnClickListener(null);
    rootLlView = null;
    removeView.setOnClickListener(null);
    removeView = null;
  }
}
