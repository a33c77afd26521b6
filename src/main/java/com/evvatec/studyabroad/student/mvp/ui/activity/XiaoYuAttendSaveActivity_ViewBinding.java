/*
 * Wires the views of XiaoYuAttendSaveActivity's layout into the activity's fields and sends their
 * clicks to the activity's single onClick method. The constructor looks up each view by id under a
 * source view. It assigns the typed views to fields on the target and attaches a debouncing click
 * listener to thirteen of them. The views that carry a listener are also kept in this object's
 * private fields. unbind() undoes all of this once: it nulls the target's fields, detaches every
 * listener and drops the stored views, and a second call throws.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.view.CustomerPlayer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class XiaoYuAttendSaveActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); a null value marks that the bindings were already
   * cleared.
   */
  private XiaoYuAttendSaveActivity target;

  /**
   * Each view that carries a click listener is kept here so unbind() can detach it. Seven of them,
   * bare through share, are not stored on the activity at all.
   */
  private View cameraImgView;
  private View muteImgView;
  private View pcTvView;
  private View inputTvView;
  private View okBtnTvView;
  private View cancelTvView;
  private View bareView;
  private View introduceTvView;
  private View commentTvView;
  private View tvNewCommentView;
  private View catalogueTvView;
  private View classUtilesTvView;
  private View shareTvView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before this runs; otherwise the required-view lookups throw.
   */
  public XiaoYuAttendSaveActivity_ViewBinding(XiaoYuAttendSaveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XiaoYuAttendSaveActivity_ViewBinding(final XiaoYuAttendSaveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step. The quoted description is used only in
    // the exception raised when the id is absent or the view has the wrong type.
    target.video_rel = Utils.findRequiredViewAsType(source, R.id.video_rel, "field 'video_rel'", LinearLayout.class);
    // A view that is both a field and a click source is first looked up untyped. That one instance
    // can then be cast into the field, remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.camera_img, "field 'camera_img' and method 'onClick'");
    target.camera_img = Utils.castView(view, R.id.camera_img, "field 'camera_img'", ImageView.class);
    cameraImgView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick. The
    // anonymous listener captures target, so the view keeps the activity reachable until unbind
    // clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes on the clicked view itself, so target.onClick must tell the
        // thirteen sources apart from the view it receives.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mute_img, "field 'mute_img' and method 'onClick'");
    target.mute_img = Utils.castView(view, R.id.mute_img, "field 'mute_img'", ImageView.class);
    muteImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pc_tv, "field 'pc_tv' and method 'onClick'");
    target.pc_tv = Utils.castView(view, R.id.pc_tv, "field 'pc_tv'", TextView.class);
    pcTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.class_number_tv = Utils.findRequiredViewAsType(source, R.id.class_number_tv, "field 'class_number_tv'", TextView.class);
    target.class_Tips = Utils.findRequiredViewAsType(source, R.id.class_Tips, "field 'class_Tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.input_tv, "field 'input_tv' and method 'onClick'");
    target.input_tv = Utils.castView(view, R.id.input_tv, "field 'input_tv'", TextView.class);
    inputTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.video_player = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'video_player'", CustomerPlayer.class);
    target.smallLabel = Utils.findRequiredViewAsType(source, R.id.smallLabel, "field 'smallLabel'", SmartRefreshLayout.class);
    target.catalogue_rv = Utils.findRequiredViewAsType(source, R.id.catalogue_rv, "field 'catalogue_rv'", RecyclerView.class);
    target.select_ll = Utils.findRequiredViewAsType(source, R.id.select_ll, "field 'select_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ok_btn_tv, "field 'ok_btn_tv' and method 'onClick'");
    target.ok_btn_tv = Utils.castView(view, R.id.ok_btn_tv, "field 'ok_btn_tv'", TextView.class);
    okBtnTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancel_tv' and method 'onClick'");
    target.cancel_tv = Utils.castView(view, R.id.cancel_tv, "field 'cancel_tv'", TextView.class);
    cancelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.options1 = Utils.findRequiredViewAsType(source, R.id.options1, "field 'options1'", WheelView.class);
    // From here on the views are needed only as click sources, so nothing is assigned on the
    // target. Only this object's own field keeps each one for unbind.
    view = Utils.findRequiredView(source, R.id.bare, "method 'onClick'");
    bareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.introduce_tv, "method 'onClick'");
    introduceTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_tv, "method 'onClick'");
    commentTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_comment, "method 'onClick'");
    tvNewCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.catalogue_tv, "method 'onClick'");
    catalogueTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_utiles_tv, "method 'onClick'");
    classUtilesTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_tv, "method 'onClick'");
    shareTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes any later unbind() call hit the
    // IllegalStateException instead of clearing twice.
    XiaoYuAttendSaveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fourteen fields lets the activity drop its references to the layout's views.
    target.video_rel = null;
    target.camera_img = null;
    target.mute_img = null;
    target.pc_tv = null;
    target.class_number_tv = null;
    target.class_Tips = null;
    target.input_tv = null;
    target.video_player = null;
    target.smallLabel = null;
    target.catalogue_rv = null;
    target.select_ll = null;
    target.ok_btn_tv = null;
    target.cancel_tv = null;
    target.options1 = null;

    // Removing each listener breaks the chain from view to listener to activity, and the stored
    // view is then dropped too. These calls assume the constructor completed, because every stored
    // view is used here without a null check.
    cameraImgView.setOnClickListener(null);
    cameraImgView = null;
    muteImgView.setOnClickListener(null);
    muteImgView = null;
    pcTvView.setOnClickListener(null);
    pcTvView = null;
    inputTvView.setOnClickListener(null);
    inputTvView = null;
    okBtnTvView.setOnClickListener(null);
    okBtnTvView = null;
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
    bareView.setOnClickListener(null);
    bareView = null;
    introduceTvView.setOnClickListener(null);
    introduceTvView = null;
    commentTvView.setOnClickListener(null);
    commentTvView = null;
    tvNewCommentView.setOnClickListener(null);
    tvNewCommentView = null;
    catalogueTvView.setOnClickListener(null);
    catalogueTvView = null;
    classUtilesTvView.setOnClickListener(null);
    classUtilesTvView = null;
    shareTvView.setOnClickListener(null);
    shareTvView = null;
  }
}
