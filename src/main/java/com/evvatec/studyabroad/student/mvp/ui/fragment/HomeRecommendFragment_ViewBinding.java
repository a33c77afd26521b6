/*
 * Connects HomeRecommendFragment's view fields to the views of its layout and later releases them.
 * The constructor looks up each id under the root view passed in, casts the view to the field's
 * type and stores it on the target. unbind sets each of those fields back to null and drops the
 * target. Both methods list the same fields in the same order, so a field added to one must also
 * be added to the other.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.view.DZStickyNavLayouts;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeRecommendFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null means the bindings are already gone.
   */
  private HomeRecommendFragment target;

  /**
   * Must run on the UI thread, as the annotation marks, because it reads the view tree.
   */
  @UiThread
  public HomeRecommendFragment_ViewBinding(HomeRecommendFragment target, View source) {
    this.target = target;

    // Every lookup below is required: a missing id or a view of the wrong class throws, and the
    // quoted field name appears in the error. The layout must therefore contain all of these ids.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.audition_recycler = Utils.findRequiredViewAsType(source, R.id.audition_recycler, "field 'audition_recycler'", RecyclerView.class);
    target.open_recycler = Utils.findRequiredViewAsType(source, R.id.open_recycler, "field 'open_recycler'", RecyclerView.class);
    target.free_lessons_recycler = Utils.findRequiredViewAsType(source, R.id.free_lessons_recycler, "field 'free_lessons_recycler'", RecyclerView.class);
    target.top_teacher_recycler = Utils.findRequiredViewAsType(source, R.id.top_teacher_recycler, "field 'top_teacher_recycler'", RecyclerView.class);
    target.rv_hot_type = Utils.findRequiredViewAsType(source, R.id.rv_hot_type, "field 'rv_hot_type'", RecyclerView.class);
    target.rv_list_second = Utils.findRequiredViewAsType(source, R.id.rv_list_second, "field 'rv_list_second'", RecyclerView.class);
    // The cycle pager, the sticky layouts and the banner must be declared in the layout with
    // exactly these classes, or the cast fails.
    target.viewpager_list = Utils.findRequiredViewAsType(source, R.id.viewpager_list, "field 'viewpager_list'", HorizontalInfiniteCycleViewPager.class);
    target.dzsticky = Utils.findRequiredViewAsType(source, R.id.dzsticky, "field 'dzsticky'", DZStickyNavLayouts.class);
    // Here the field name differs from the layout id; free_charge_dzsticky is the id the layout
    // must contain, and the field keeps its own name.
    target.dzsfree_charge_dzstickyticky = Utils.findRequiredViewAsType(source, R.id.free_charge_dzsticky, "field 'dzsfree_charge_dzstickyticky'", DZStickyNavLayouts.class);
    target.famous_teacher_dzs = Utils.findRequiredViewAsType(source, R.id.famous_teacher_dzs, "field 'famous_teacher_dzs'", DZStickyNavLayouts.class);
    target.cl_dzsticky = Utils.findRequiredViewAsType(source, R.id.cl_dzsticky, "field 'cl_dzsticky'", ConstraintLayout.class);
    target.cl_free_charge_dzsticky = Utils.findRequiredViewAsType(source, R.id.cl_free_charge_dzsticky, "field 'cl_free_charge_dzsticky'", ConstraintLayout.class);
    target.cl_famous_teacher_dzs = Utils.findRequiredViewAsType(source, R.id.cl_famous_teacher_dzs, "field 'cl_famous_teacher_dzs'", ConstraintLayout.class);
    target.cl_rv_hot_type = Utils.findRequiredViewAsType(source, R.id.cl_rv_hot_type, "field 'cl_rv_hot_type'", ConstraintLayout.class);
    target.cl_open = Utils.findRequiredViewAsType(source, R.id.cl_open, "field 'cl_open'", ConstraintLayout.class);
    target.ll_father = Utils.findRequiredViewAsType(source, R.id.ll_father, "field 'll_father'", LinearLayout.class);
    target.ll_Popular_inquiries = Utils.findRequiredViewAsType(source, R.id.ll_Popular_inquiries, "field 'll_Popular_inquiries'", LinearLayout.class);
    target.tv_tit = Utils.findRequiredViewAsType(source, R.id.tv_tit, "field 'tv_tit'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.tv_open_more = Utils.findRequiredViewAsType(source, R.id.tv_open_more, "field 'tv_open_more'", TextView.class);
    target.xuanke_rl = Utils.findRequiredViewAsType(source, R.id.xuanke_rl, "field 'xuanke_rl'", RelativeLayout.class);
    target.liaojie_rl = Utils.findRequiredViewAsType(source, R.id.liaojie_rl, "field 'liaojie_rl'", RelativeLayout.class);
    target.vip_rl = Utils.findRequiredViewAsType(source, R.id.vip_rl, "field 'vip_rl'", RelativeLayout.class);
    // The refresh layout is only bound here; no listener is attached.
    target.smartrefresh = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
    target.view_flipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'view_flipper'", ViewFlipper.class);
    // The views with a today_ prefix have their own ids and fields, separate from the similarly
    // named views above.
    target.today_cl_dzsticky = Utils.findRequiredViewAsType(source, R.id.today_cl_dzsticky, "field 'today_cl_dzsticky'", ConstraintLayout.class);
    target.today_tv_11 = Utils.findRequiredViewAsType(source, R.id.today_tv_11, "field 'today_tv_11'", TextView.class);
    target.today_view_flipper = Utils.findRequiredViewAsType(source, R.id.today_view_flipper, "field 'today_view_flipper'", ViewFlipper.class);
    target.today_dzsticky = Utils.findRequiredViewAsType(source, R.id.today_dzsticky, "field 'today_dzsticky'", DZStickyNavLayouts.class);
    target.today_audition_recycler = Utils.findRequiredViewAsType(source, R.id.today_audition_recycler, "field 'today_audition_recycler'", RecyclerView.class);
  }

  /**
   * Releases the fragment's view references so it no longer holds its views.
   */
  @Override
  public void unbind() {
    HomeRecommendFragment target = this.target;
    // Calling unbind twice throws here instead of clearing a target that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is reset here, in the same order.
    target.banner = null;
    target.audition_recycler = null;
    target.open_recycler = null;
    target.free_lessons_recycler = null;
    target.top_teacher_recycler = null;
    target.rv_hot_type = null;
    target.rv_list_second = null;
    target.viewpager_list = null;
    target.dzsticky = null;
    target.dzsfree_charge_dzstickyticky = null;
    target.famous_teacher_dzs = null;
    target.cl_dzsticky = null;
    target.cl_free_charge_dzsticky = null;
    target.cl_famous_teacher_dzs = null;
    target.cl_rv_hot_type = null;
    target.cl_open = null;
    target.ll_father = null;
    target.ll_Popular_inquiries = null;
    target.tv_tit = null;
    target.desc = null;
    target.tv_open_more = null;
    target.xuanke_rl = null;
    target.liaojie_rl = null;
    target.vip_rl = null;
    target.smartrefresh = null;
    target.view_flipper = null;
    target.today_cl_dzsticky = null;
    target.today_tv_11 = null;
    target.today_view_flipper = null;
    target.today_dzsticky = null;
    target.today_audition_recycler = null;
  }
}
