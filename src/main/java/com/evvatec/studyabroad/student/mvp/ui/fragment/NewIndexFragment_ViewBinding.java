/*
 * Butter Knife binding for NewIndexFragment. The constructor finds each view by id in the inflated
 * root and stores it in the fragment's field. For the clickable views, it also installs a
 * debouncing listener that forwards to the fragment's single onClick. Every view that gets a
 * listener is also kept in a view2131... field here, so unbind can remove the listener. unbind
 * must be called once; it nulls the fragment's fields first and then detaches the listeners.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.view.CustomerPlayer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class NewIndexFragment_ViewBinding implements Unbinder {
  private NewIndexFragment target;

  /**
   * Kept only so unbind can detach the listener on message_rl; the same pattern holds for each
   * view2131... field below.
   */
  private View view2131297476;

  private View view2131297188;

  private View view2131297187;

  private View view2131297185;

  private View view2131296753;

  private View view2131298071;

  private View view2131296575;

  /**
   * target is final because each anonymous listener captures it.
   */
  public NewIndexFragment_ViewBinding(final NewIndexFragment target, View source) {
    this.target = target;

    // Scratch variable reused for every view that receives a click listener.
    View view;
    target.today_course_recycler = Utils.findRequiredViewAsType(source, R.id.today_course_recycler, "field 'today_course_recycler'", RecyclerView.class);
    target.give_preference_recycler = Utils.findRequiredViewAsType(source, R.id.give_preference_recycler, "field 'give_preference_recycler'", RecyclerView.class);
    target.hot_information = Utils.findRequiredViewAsType(source, R.id.hot_information, "field 'hot_information'", RecyclerView.class);
    target.rv_hot_type = Utils.findRequiredViewAsType(source, R.id.rv_hot_type, "field 'rv_hot_type'", RecyclerView.class);
    target.rv_Subject = Utils.findRequiredViewAsType(source, R.id.rv_Subject, "field 'rv_Subject'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.header_bg_iv = Utils.findRequiredViewAsType(source, R.id.header_bg_iv, "field 'header_bg_iv'", ImageView.class);
    // findRequiredView throws when the id is absent, so the layout must contain every id bound
    // here; message_rl is stored as a plain View, not cast.
    view = Utils.findRequiredView(source, R.id.message_rl, "field 'message_rl' and method 'onClick'");
    target.message_rl = view;
    view2131297476 = view;
    // DebouncingOnClickListener drops further clicks until its re-enable task runs on the main
    // thread. doClick passes the clicked view on, so the shared onClick can tell the sources
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_hot_huodong = Utils.findRequiredViewAsType(source, R.id.ll_hot_huodong, "field 'll_hot_huodong'", LinearLayout.class);
    target.floor_one = Utils.findRequiredViewAsType(source, R.id.floor_one, "field 'floor_one'", TextView.class);
    target.tv_floor_two = Utils.findRequiredViewAsType(source, R.id.tv_floor_two, "field 'tv_floor_two'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_floor_two, "field 'img_floor_two' and method 'onClick'");
    // castView checks the found view against ImageView and throws if the type differs; the field
    // is typed while the listener still goes on the raw view.
    target.img_floor_two = Utils.castView(view, R.id.img_floor_two, "field 'img_floor_two'", ImageView.class);
    view2131297188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_floor_three, "field 'img_floor_three' and method 'onClick'");
    target.img_floor_three = Utils.castView(view, R.id.img_floor_three, "field 'img_floor_three'", ImageView.class);
    view2131297187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_floor_three = Utils.findRequiredViewAsType(source, R.id.tv_floor_three, "field 'tv_floor_three'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_floor_four, "field 'img_floor_four' and method 'onClick'");
    target.img_floor_four = Utils.castView(view, R.id.img_floor_four, "field 'img_floor_four'", ImageView.class);
    view2131297185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_floor_four = Utils.findRequiredViewAsType(source, R.id.tv_floor_four, "field 'tv_floor_four'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_floor_one, "field 'cl_floor_one' and method 'onClick'");
    target.cl_floor_one = Utils.castView(view, R.id.cl_floor_one, "field 'cl_floor_one'", ConstraintLayout.class);
    view2131296753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_floor_one = Utils.findRequiredViewAsType(source, R.id.img_floor_one, "field 'img_floor_one'", ImageView.class);
    target.video_player = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'video_player'", CustomerPlayer.class);
    // red_spot is bound as a plain View with no type check.
    target.red_spot = Utils.findRequiredView(source, R.id.red_spot, "field 'red_spot'");
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.tv_today_course = Utils.findRequiredViewAsType(source, R.id.tv_today_course, "field 'tv_today_course'", TextView.class);
    // to_search_ll and all_tv get click handling but no fragment field; the view2131... field is
    // their only reference here, needed to detach the listener in unbind.
    view = Utils.findRequiredView(source, R.id.to_search_ll, "method 'onClick'");
    view2131298071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_tv, "method 'onClick'");
    view2131296575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewIndexFragment target = this.target;
    // Guards against a second unbind, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before the listeners, so the fragment keeps no view references after
    // unbind.
    target.today_course_recycler = null;
    target.give_preference_recycler = null;
    target.hot_information = null;
    target.rv_hot_type = null;
    target.rv_Subject = null;
    target.banner = null;
    target.header_bg_iv = null;
    target.message_rl = null;
    target.ll_hot_huodong = null;
    target.floor_one = null;
    target.tv_floor_two = null;
    target.img_floor_two = null;
    target.img_floor_three = null;
    target.tv_floor_three = null;
    target.img_floor_four = null;
    target.tv_floor_four = null;
    target.cl_floor_one = null;
    target.img_floor_one = null;
    target.video_player = null;
    target.red_spot = null;
    target.refresh_layout = null;
    target.tv_today_course = null;

    // Removing each listener drops the anonymous classes that capture target, so the views no
    // longer reference the fragment.
    view2131297476.setOnClickListener(null);
    view2131297476 = null;
    view2131297188.setOnClickListener(null);
    view2131297188 = null;
    view2131297187.setOnClickListener(null);
    view2131297187 = null;
    view2131297185.setOnClickListener(null);
    view2131297185 = null;
    view2131296753.setOnClickListener(null);
    view2131296753 = null;
    view2131298071.setOnClickListener(null);
    view2131298071 = null;
    view2131296575.setOnClickListener(null);
    view2131296575 = null;
  }
}
