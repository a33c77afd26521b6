/*
 * Binds fourteen view fields of XiaoYuAttendActivity to its layout and sends clicks on thirteen
 * views to its single onClick, which has to tell them apart by view id. A view that is both a
 * field and clickable is looked up once and then cast. Views that are only clickable are kept in
 * the numbered fields. unbind nulls every field and removes every listener in one pass, and it can
 * run just once.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class XiaoYuAttendActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value afterwards marks the binding as
   * spent.
   */
  private XiaoYuAttendActivity target;

  /**
   * One private reference per clickable view, held only so that unbind can remove that view's
   * listener.
   */
  private View view2131296675;

  private View view2131297511;

  private View view2131297624;

  private View view2131297227;

  private View view2131297568;

  private View view2131296682;

  private View view2131296594;

  private View view2131297233;

  private View view2131296808;

  private View view2131298242;

  private View view2131296685;

  private View view2131296784;

  private View view2131297898;

  @UiThread
  public XiaoYuAttendActivity_ViewBinding(XiaoYuAttendActivity target) {
    // Uses the decor view as the root, so the whole activity window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XiaoYuAttendActivity_ViewBinding(final XiaoYuAttendActivity target, View source) {
    this.target = target;

    View view;
    // Views that are only fields get no listener and are found and type-checked in one call; a
    // missing id or a wrong type throws here.
    target.video_rel = Utils.findRequiredViewAsType(source, R.id.video_rel, "field 'video_rel'", LinearLayout.class);
    // For a view that is both a field and a click target, findRequiredView runs once and castView
    // then checks its type, so the field and the listener share one lookup.
    view = Utils.findRequiredView(source, R.id.camera_img, "field 'camera_img' and method 'onClick'");
    target.camera_img = Utils.castView(view, R.id.camera_img, "field 'camera_img'", ImageView.class);
    view2131296675 = view;
    // Every listener forwards the clicked view to target.onClick. Debouncing drops a repeated
    // click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mute_img, "field 'mute_img' and method 'onClick'");
    target.mute_img = Utils.castView(view, R.id.mute_img, "field 'mute_img'", ImageView.class);
    view2131297511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pc_tv, "field 'pc_tv' and method 'onClick'");
    target.pc_tv = Utils.castView(view, R.id.pc_tv, "field 'pc_tv'", TextView.class);
    view2131297624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.class_number_tv = Utils.findRequiredViewAsType(source, R.id.class_number_tv, "field 'class_number_tv'", TextView.class);
    target.class_Tips = Utils.findRequiredViewAsType(source, R.id.class_Tips, "field 'class_Tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.input_tv, "field 'input_tv' and method 'onClick'");
    target.input_tv = Utils.castView(view, R.id.input_tv, "field 'input_tv'", TextView.class);
    view2131297227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout must declare this view as CustomerPlayer or a subclass, otherwise the type check
    // throws while binding.
    target.video_player = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'video_player'", CustomerPlayer.class);
    target.smallLabel = Utils.findRequiredViewAsType(source, R.id.smallLabel, "field 'smallLabel'", SmartRefreshLayout.class);
    target.catalogue_rv = Utils.findRequiredViewAsType(source, R.id.catalogue_rv, "field 'catalogue_rv'", RecyclerView.class);
    target.select_ll = Utils.findRequiredViewAsType(source, R.id.select_ll, "field 'select_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ok_btn_tv, "field 'ok_btn_tv' and method 'onClick'");
    target.ok_btn_tv = Utils.castView(view, R.id.ok_btn_tv, "field 'ok_btn_tv'", TextView.class);
    view2131297568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancel_tv' and method 'onClick'");
    target.cancel_tv = Utils.castView(view, R.id.cancel_tv, "field 'cancel_tv'", TextView.class);
    view2131296682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // options1 is bound as a WheelView field only; no click handling is attached to it.
    target.options1 = Utils.findRequiredViewAsType(source, R.id.options1, "field 'options1'", WheelView.class);
    // From here on the views are click targets only, with no matching activity field, so the kept
    // reference is all that unbind needs.
    view = Utils.findRequiredView(source, R.id.backView, "method 'onClick'");
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.introduce_tv, "method 'onClick'");
    view2131297233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_tv, "method 'onClick'");
    view2131296808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_comment, "method 'onClick'");
    view2131298242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.catalogue_tv, "method 'onClick'");
    view2131296685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_utiles_tv, "method 'onClick'");
    view2131296784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_tv, "method 'onClick'");
    view2131297898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Works in two steps, first nulling the fields and then detaching each listener. A second call
   * throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    XiaoYuAttendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds these views after unbinding.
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

    // Clearing each listener drops the anonymous class that captures target, and the kept
    // reference is nulled right after, so neither side keeps the other alive.
    view2131296675.setOnClickListener(null);
    view2131296675 = null;
    view2131297511.setOnClickListener(null);
    view2131297511 = null;
    view2131297624.setOnClickListener(null);
    view2131297624 = null;
    view2131297227.setOnClickListener(null);
    view2131297227 = null;
    view2131297568.setOnClickListener(null);
    view2131297568 = null;
    view2131296682.setOnClickListener(null);
    view2131296682 = null;
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131297233.setOnClickListener(null);
    view2131297233 = null;
    view2131296808.setOnClickListener(null);
    view2131296808 = null;
    view2131298242.setOnClickListener(null);
    view2131298242 = null;
    view2131296685.setOnClickListener(null);
    view2131296685 = null;
    view2131296784.setOnClickListener(null);
    view2131296784 = null;
    view2131297898.setOnClickListener(null);
    view2131297898 = null;
  }
}
