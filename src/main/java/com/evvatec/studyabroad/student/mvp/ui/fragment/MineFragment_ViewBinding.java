/*
 * Connects a MineFragment's view fields to views found in a root view and sends clicks on many of
 * those views to the fragment's single onClick(View) method. The constructor does all the binding
 * in one pass. It looks up each view by id, casts it when the fragment field has a narrower type,
 * and attaches a debouncing click listener where a click handler is wanted. Every view that gets a
 * listener is also kept in one of this class's own View fields, so that unbind() can detach the
 * listener later. The order of calls is construction, then one unbind(); calling unbind() a second
 * time throws.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements Unbinder so the fragment can undo the binding with a single unbind() call. Its state
 * is the fragment reference plus one field for each clickable view.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null at the start of unbind(). A null value is how unbind()
   * detects that the bindings were already cleared.
   */
  private MineFragment target;

  /**
   * This field and the other View fields below are each assigned once in the constructor. They
   * hold only views that received a click listener, including some that have no field in the
   * fragment. unbind() reads them to remove those listeners and then sets them to null.
   */
  private View view2131297483;

  private View view2131297407;

  private View view2131297077;

  private View view2131297515;

  private View view2131297520;

  private View view2131296720;

  private View view2131297521;

  private View view2131297516;

  private View view2131297517;

  private View view2131297524;

  private View view2131297228;

  private View view2131297484;

  private View view2131297736;

  private View view2131297105;

  private View view2131297526;

  private View view2131297076;

  private View view2131297126;

  private View view2131296300;

  private View view2131296289;

  private View view2131296298;

  private View view2131296268;

  private View view2131296297;

  /**
   * Source is the root view searched for every id. Each lookup is "required": a missing id makes
   * findRequiredView throw, and the description string (such as "field 'mine_icon' and method
   * 'onClick'") is used in that error message. Binding therefore succeeds only if the layout
   * contains every id listed here.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mine_icon, "field 'mine_icon' and method 'onClick'");
    // The cast is checked against CircleImageView. If the view found under this id has a different
    // type, castView throws instead of storing the wrong type in the field.
    target.mine_icon = Utils.castView(view, R.id.mine_icon, "field 'mine_icon'", CircleImageView.class);
    view2131297483 = view;
    // The debouncing listener drops a click that arrives before an earlier click's re-enable step
    // has run on the main thread. This keeps one fast double tap from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same target.onClick(View) and passes the
        // clicked view. The fragment has to tell the clicks apart from that view, for example by
        // its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv, "field 'login_tv' and method 'onClick'");
    target.login_tv = Utils.castView(view, R.id.login_tv, "field 'login_tv'", TextView.class);
    view2131297407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that are only displayed and need no listener are found and cast in one step by
    // findRequiredViewAsType. Nothing is stored for them in this class, because unbind() only
    // needs to set the fragment field to null.
    target.nick_name_tv = Utils.findRequiredViewAsType(source, R.id.nick_name_tv, "field 'nick_name_tv'", TextView.class);
    target.money_tv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'money_tv'", TextView.class);
    target.money_ll = Utils.findRequiredViewAsType(source, R.id.money_ll, "field 'money_ll'", LinearLayout.class);
    target.under_message_count_tv = Utils.findRequiredViewAsType(source, R.id.under_message_count_tv, "field 'under_message_count_tv'", TextView.class);
    target.jifen_tv = Utils.findRequiredViewAsType(source, R.id.jifen_tv, "field 'jifen_tv'", TextView.class);
    target.jifen_ll = Utils.findRequiredViewAsType(source, R.id.jifen_ll, "field 'jifen_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_mine_test, "field 'fragment_mine_test' and method 'onClick'");
    target.fragment_mine_test = Utils.castView(view, R.id.fragment_mine_test, "field 'fragment_mine_test'", LinearLayout.class);
    view2131297077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.probation_period_rl = Utils.findRequiredViewAsType(source, R.id.probation_period_rl, "field 'probation_period_rl'", RelativeLayout.class);
    target.probation_period_time_tv = Utils.findRequiredViewAsType(source, R.id.probation_period_time_tv, "field 'probation_period_time_tv'", TextView.class);
    target.member_time = Utils.findRequiredViewAsType(source, R.id.member_time, "field 'member_time'", TextView.class);
    target.user_xx = Utils.findRequiredViewAsType(source, R.id.user_xx, "field 'user_xx'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.my_class_schedule_ll, "field 'my_class_schedule_ll' and method 'onClick'");
    target.my_class_schedule_ll = Utils.castView(view, R.id.my_class_schedule_ll, "field 'my_class_schedule_ll'", LinearLayout.class);
    view2131297515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_courseware_ll, "field 'my_courseware_ll' and method 'onClick'");
    target.my_courseware_ll = Utils.castView(view, R.id.my_courseware_ll, "field 'my_courseware_ll'", LinearLayout.class);
    view2131297520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two fields are bound as plain View with no cast, so any view type under these ids is
    // accepted.
    target.view_kebiao = Utils.findRequiredView(source, R.id.view_kebiao, "field 'view_kebiao'");
    target.view_kejian = Utils.findRequiredView(source, R.id.view_kejian, "field 'view_kejian'");
    target.sm_refresh = Utils.findRequiredViewAsType(source, R.id.sm_refresh, "field 'sm_refresh'", SmartRefreshLayout.class);
    target.rv_type = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rv_type'", RecyclerView.class);
    target.huiyuan_img = Utils.findRequiredViewAsType(source, R.id.huiyuan_img, "field 'huiyuan_img'", ImageView.class);
    // From here on, the views are bound for clicks only: the description names just the method,
    // and the fragment gets no field. The listener stays reachable only through the View field
    // here.
    view = Utils.findRequiredView(source, R.id.check_day_iv, "method 'onClick'");
    view2131296720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_download_ll, "method 'onClick'");
    view2131297521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_collect_ll, "method 'onClick'");
    view2131297516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_course_ll, "method 'onClick'");
    view2131297517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_message_ll, "method 'onClick'");
    view2131297524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.integral_shop_ll, "method 'onClick'");
    view2131297228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting_iv, "method 'onClick'");
    view2131297484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_tv, "method 'onClick'");
    view2131297736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_ll, "method 'onClick'");
    view2131297105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_order_ll, "method 'onClick'");
    view2131297526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_guidance, "method 'onClick'");
    view2131297076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hobby, "method 'onClick'");
    view2131297126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.My_member, "method 'onClick'");
    view2131296300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Give_goodcomment, "method 'onClick'");
    view2131296289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.My_application, "method 'onClick'");
    view2131296298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Become_teacher, "method 'onClick'");
    view2131296268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.My_Profile, "method 'onClick'");
    view2131296297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every fragment field that the constructor assigned, then detaches the listeners from
   * the stored clickable views. It must be called at most once per instance.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second call finds target already null and throws, so a double unbind shows up as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target field is cleared before the fragment fields, so any later call sees the bindings
    // as cleared even if a step below throws.
    this.target = null;

    // Setting each bound field back to null means the fragment no longer holds these views after
    // unbinding. Code in the fragment that runs after this point has to expect null.
    target.mine_icon = null;
    target.login_tv = null;
    target.nick_name_tv = null;
    target.money_tv = null;
    target.money_ll = null;
    target.under_message_count_tv = null;
    target.jifen_tv = null;
    target.jifen_ll = null;
    target.fragment_mine_test = null;
    target.probation_period_rl = null;
    target.probation_period_time_tv = null;
    target.member_time = null;
    target.user_xx = null;
    target.my_class_schedule_ll = null;
    target.my_courseware_ll = null;
    target.view_kebiao = null;
    target.view_kejian = null;
    target.sm_refresh = null;
    target.rv_type = null;
    target.huiyuan_img = null;

    // Each stored view has its listener removed before its field is set to null, because the view
    // is reachable only through that field. Swapping the two lines would call setOnClickListener
    // on null.
    view2131297483.setOnClickListener(null);
    view2131297483 = null;
    view2131297407.setOnClickListener(null);
    view2131297407 = null;
    view2131297077.setOnClickListener(null);
    view2131297077 = null;
    view2131297515.setOnClickListener(null);
    view2131297515 = null;
    view2131297520.setOnClickListener(null);
    view2131297520 = null;
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
    view2131297521.setOnClickListener(null);
    view2131297521 = null;
    view2131297516.setOnClickListener(null);
    view2131297516 = null;
    view2131297517.setOnClickListener(null);
    view2131297517 = null;
    view2131297524.setOnClickListener(null);
    view2131297524 = null;
    view2131297228.setOnClickListener(null);
    view2131297228 = null;
    view2131297484.setOnClickListener(null);
    view2131297484 = null;
    view2131297736.setOnClickListener(null);
    view2131297736 = null;
    view2131297105.setOnClickListener(null);
    view2131297105 = null;
    view2131297526.setOnClickListener(null);
    view2131297526 = null;
    view2131297076.setOnClickListener(null);
    view2131297076 = null;
    view2131297126.setOnClickListener(null);
    view2131297126 = null;
    view2131296300.setOnClickListener(null);
    view2131296300 = null;
    view2131296289.setOnClickListener(null);
    view2131296289 = null;
    view2131296298.setOnClickListener(null);
    view2131296298 = null;
    view2131296268.setOnClickListener(null);
    view2131296268 = null;
    view2131296297.setOnClickListener(null);
    view2131296297 = null;
  }
}
