/*
 * Connects one download-row view holder to its layout and sends its clicks to the holder. The
 * constructor finds each required view by id and stores it in the holder's fields. It attaches
 * click listeners that call pause(), look() and remove(), and keeps the clicked views in its own
 * fields. unbind() reverses all of this exactly once, nulling the holder's fields and the
 * listeners, so it must run only after the constructor has finished.
 */
package com.evvatec.studyabroad.student.mvp.adapter;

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

public class DownloadCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null here is what marks the bindings as already cleared.
   */
  private DownloadCourseAdapter.ViewHolder target;

  /**
   * The three clickable views are kept only so unbind() can detach their listeners.
   */
  private View rootLlView;

  private View pausePlayIvView;

  private View removeView;

  public DownloadCourseAdapter$ViewHolder_ViewBinding(final DownloadCourseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the inflated row or the view is not
    // of the given class, so a layout change fails at bind time rather than later with a null
    // field.
    target.download_name = Utils.findRequiredViewAsType(source, R.id.download_name, "field 'download_name'", TextView.class);
    target.speed_tv = Utils.findRequiredViewAsType(source, R.id.speed, "field 'speed_tv'", TextView.class);
    // The ids and field names cross over: R.id.speed fills speed_tv, while R.id.speed_tv fills
    // speed_tv1.
    target.speed_tv1 = Utils.findRequiredViewAsType(source, R.id.speed_tv, "field 'speed_tv1'", TextView.class);
    target.progesss1 = Utils.findRequiredViewAsType(source, R.id.progesss1, "field 'progesss1'", ProgressBar.class);
    target.progress_view_bg = Utils.findRequiredViewAsType(source, R.id.progress_view_bg, "field 'progress_view_bg'", RelativeLayout.class);
    // One lookup serves both the field and the click handler, so the description names both.
    view = Utils.findRequiredView(source, R.id.pause_play_iv, "field 'pause_play_iv' and method 'pause'");
    target.pause_play_iv = Utils.castView(view, R.id.pause_play_iv, "field 'pause_play_iv'", ImageView.class);
    pausePlayIvView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap calls pause() once.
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
    // The remove button gets a listener but no holder field, so the holder can only react to its
    // clicks.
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
    DownloadCourseAdapter.ViewHolder target = this.target;
    // Calling unbind() a second time throws, because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.download_name = null;
    target.speed_tv = null;
    target.speed_tv1 = null;
    target.progesss1 = null;
    target.progress_view_bg = null;
    target.pause_play_iv = null;
    target.root_ll = null;

    // Clearing the listeners stops the views from keeping the holder reachable after it is
    // unbound.
    pausePlayIvView.setOnClickListener(null);
    pausePlayIvView = null;
    rootLlView.setOnClickListener(null);
    rootLlView = null;
    removeView.setOnClickListener(null);
    removeView = null;
  }
}
