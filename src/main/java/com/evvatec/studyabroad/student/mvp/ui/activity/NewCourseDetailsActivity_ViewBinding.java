/*
 * Binds NewCourseDetailsActivity's view fields to views found by id under a root view. It wires
 * eleven clickable views to the activity's single OnClick method, and unbind undoes both. The
 * constructor looks up every view, casting most of them to the field's declared type, and assigns
 * each one straight into the activity's fields, so those fields must be reachable from this class
 * and the layout must already be inflated under the root. Each clickable view is also kept in a
 * field here, so unbind can still detach its listener after the activity's own fields are nulled.
 * unbind may run only once per binding.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.view.CustomerPlayer;
import com.evdebex.hbanner.HBanner;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * One instance covers one binding of one activity: construct it after the activity's layout
 * exists, and call unbind once when the views should be released.
 */
public class NewCourseDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. unbind sets this to null and uses the null as its sign
     * that the bindings were already cleared.
     */
    private NewCourseDetailsActivity target;

    /**
     * The eleven clickable views, each set once in the constructor and read only in unbind. Here
     * they remove the listeners and are then nulled, because the activity's matching fields are
     * already null by that point.
     */
    private View view2131296772;
    private View view2131297760;
    private View view2131297893;
    private View view2131298275;
    private View view2131297702;
    private View view2131298282;
    private View view2131298283;
    private View view2131298127;
    private View view2131298128;
    private View view2131298173;
    private View view2131298174;

    /**
     * Uses the window's decor view as the root, so every lookup searches the whole window,
     * including the content view. Calling this before the activity has set its content makes the
     * first required lookup throw.
     */
    public NewCourseDetailsActivity_ViewBinding(NewCourseDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against an explicit root. Every lookup is required: a missing id throws
     * IllegalStateException naming the field from the description string, and a view of the wrong
     * class also throws. A failure stops binding at that view, and fields assigned before it stay
     * set.
     */
    public NewCourseDetailsActivity_ViewBinding(final NewCourseDetailsActivity target, View source) {
        this.target = target;

        // Holds each clickable view through lookup, cast, saving and listener registration. It is
        // reused for all eleven.
        View view;
        // Plain field bindings look up and cast in one step; only the clickable views further down
        // keep the untyped view for a listener.
        target.sm_refresh = Utils.findRequiredViewAsType(source, R.id.sm_refresh, "field 'sm_refresh'", SmartRefreshLayout.class);
        target.popupwindow_comment_refresh = Utils.findRequiredViewAsType(source, R.id.popupwindow_comment_refresh, "field 'popupwindow_comment_refresh'", SmartRefreshLayout.class);
        target.rv_teacher_list = Utils.findRequiredViewAsType(source, R.id.rv_teacher_list, "field 'rv_teacher_list'", RecyclerView.class);
        target.catalogue_rv = Utils.findRequiredViewAsType(source, R.id.catalogue_rv, "field 'catalogue_rv'", RecyclerView.class);
        target.rv_teacherimpression = Utils.findRequiredViewAsType(source, R.id.rv_teacherimpression, "field 'rv_teacherimpression'", RecyclerView.class);
        target.sm_refresh2 = Utils.findRequiredViewAsType(source, R.id.sm_refresh2, "field 'sm_refresh2'", SmartRefreshLayout.class);
        target.sm_refresh3 = Utils.findRequiredViewAsType(source, R.id.sm_refresh3, "field 'sm_refresh3'", SmartRefreshLayout.class);
        target.tv_advisory = Utils.findRequiredViewAsType(source, R.id.tv_advisory, "field 'tv_advisory'", TextView.class);
        target.img_zx = Utils.findRequiredViewAsType(source, R.id.img_zx, "field 'img_zx'", ImageView.class);
        // The description names both the field and OnClick, so a failed lookup reports both. The
        // view is found untyped first and cast second, so the same reference can take the listener
        // and be saved for unbind.
        view = Utils.findRequiredView(source, R.id.cl_zx, "field 'cl_zx' and method 'OnClick'");
        target.cl_zx = Utils.castView(view, R.id.cl_zx, "field 'cl_zx'", ConstraintLayout.class);
        view2131296772 = view;
        // DebouncingOnClickListener ignores a click that arrives before clicks are re-enabled on
        // the main thread after the previous one. Every listener here passes the clicked view to
        // the same OnClick, which has to tell the eleven sources apart by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.one_scroll_view = Utils.findRequiredViewAsType(source, R.id.one_scroll_view, "field 'one_scroll_view'", NestedScrollView.class);
        // Bound as a plain View, so there is no type check and any view class under this id is
        // accepted.
        target.title_ll = Utils.findRequiredView(source, R.id.title_ll, "field 'title_ll'");
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        target.tv_teacher_num = Utils.findRequiredViewAsType(source, R.id.tv_teacher_num, "field 'tv_teacher_num'", TextView.class);
        target.popupwindow_comment_civ = Utils.findRequiredViewAsType(source, R.id.popupwindow_comment_civ, "field 'popupwindow_comment_civ'", CircleImageView.class);
        // Same lookup, cast, save and listener steps as above. The activity receives this click
        // through OnClick, with this view as the argument.
        view = Utils.findRequiredView(source, R.id.return_img, "field 'return_img' and method 'OnClick'");
        target.return_img = Utils.castView(view, R.id.return_img, "field 'return_img'", ImageView.class);
        view2131297760 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // Another OnClick source. Its listener is detached in unbind through the saved field, not
        // through target.share_img.
        view = Utils.findRequiredView(source, R.id.share_img, "field 'share_img' and method 'OnClick'");
        target.share_img = Utils.castView(view, R.id.share_img, "field 'share_img'", ImageView.class);
        view2131297893 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.comment_et = Utils.findRequiredViewAsType(source, R.id.comment_et, "field 'comment_et'", EditText.class);
        target.cl_all = Utils.findRequiredViewAsType(source, R.id.cl_all, "field 'cl_all'", ConstraintLayout.class);
        target.tv_coupon_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_coupon_price'", TextView.class);
        target.tv_coupon_type = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type, "field 'tv_coupon_type'", TextView.class);
        target.shuoming = Utils.findRequiredViewAsType(source, R.id.shuoming, "field 'shuoming'", TextView.class);
        target.coupon_time = Utils.findRequiredViewAsType(source, R.id.coupon_time, "field 'coupon_time'", TextView.class);
        // Cast to RTextView, so a plain TextView under this id would fail the cast and stop
        // binding here.
        view = Utils.findRequiredView(source, R.id.tv_shiyong, "field 'tv_shiyong' and method 'OnClick'");
        target.tv_shiyong = Utils.castView(view, R.id.tv_shiyong, "field 'tv_shiyong'", RTextView.class);
        view2131298275 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // Two separate button rows are bound as LinearLayouts; a different layout class under
        // either id throws.
        target.btn_ll = Utils.findRequiredViewAsType(source, R.id.btn_ll, "field 'btn_ll'", LinearLayout.class);
        target.btn_ll2 = Utils.findRequiredViewAsType(source, R.id.btn_ll2, "field 'btn_ll2'", LinearLayout.class);
        // The purchase view routes through OnClick like the others; it has no listener of its own
        // in the activity.
        view = Utils.findRequiredView(source, R.id.purchase_tv, "field 'purchase_tv' and method 'OnClick'");
        target.purchase_tv = Utils.castView(view, R.id.purchase_tv, "field 'purchase_tv'", TextView.class);
        view2131297702 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // Text and like fields below are bound without listeners. The CheckBox is only cast here,
        // and any checked-change handling would have to be added by the activity.
        target.course_name = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'course_name'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, 2131297686, "field 'tv_price'", TextView.class);
        target.tv_member_price = Utils.findRequiredViewAsType(source, R.id.tv_member_price, "field 'tv_member_price'", TextView.class);
        target.activity_learn_detail_like = Utils.findRequiredViewAsType(source, R.id.activity_learn_detail_like, "field 'activity_learn_detail_like'", CheckBox.class);
        target.tv_buy_num = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'tv_buy_num'", TextView.class);
        target.comment_num_tv = Utils.findRequiredViewAsType(source, R.id.comment_num_tv, "field 'comment_num_tv'", TextView.class);
        target.tv_first = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tv_first'", TextView.class);
        target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
        target.tv_third = Utils.findRequiredViewAsType(source, R.id.tv_third, "field 'tv_third'", TextView.class);
        // The tab views come in pairs, such as tv_table_contents and tv_table_contents2 and
        // likewise for details and comments. Each copy is bound separately with its own listener,
        // so a click on either one of a pair reaches OnClick.
        view = Utils.findRequiredView(source, R.id.tv_table_contents, "field 'tv_table_contents' and method 'OnClick'");
        target.tv_table_contents = Utils.castView(view, R.id.tv_table_contents, "field 'tv_table_contents'", TextView.class);
        view2131298282 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_table_contents2, "field 'tv_table_contents2' and method 'OnClick'");
        target.tv_table_contents2 = Utils.castView(view, R.id.tv_table_contents2, "field 'tv_table_contents2'", TextView.class);
        view2131298283 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // Details tab, first copy; same steps as the contents tabs.
        view = Utils.findRequiredView(source, R.id.tv_Details, "field 'tv_Details' and method 'OnClick'");
        target.tv_Details = Utils.castView(view, R.id.tv_Details, "field 'tv_Details'", TextView.class);
        view2131298127 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_Details2, "field 'tv_Details2' and method 'OnClick'");
        target.tv_Details2 = Utils.castView(view, R.id.tv_Details2, "field 'tv_Details2'", TextView.class);
        view2131298128 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tv_comment' and method 'OnClick'");
        target.tv_comment = Utils.castView(view, R.id.tv_comment, "field 'tv_comment'", TextView.class);
        view2131298173 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // Last clickable view bound. From here on, all eleven listeners are attached and saved.
        view = Utils.findRequiredView(source, R.id.tv_comment2, "field 'tv_comment2' and method 'OnClick'");
        target.tv_comment2 = Utils.castView(view, R.id.tv_comment2, "field 'tv_comment2'", TextView.class);
        view2131298174 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // These eight marker views are bound as plain Views with no type check. Only their
        // presence under the root is required.
        target.view_11 = Utils.findRequiredView(source, R.id.view_11, "field 'view_11'");
        target.view_22 = Utils.findRequiredView(source, R.id.view_22, "field 'view_22'");
        target.view_33 = Utils.findRequiredView(source, R.id.view_33, "field 'view_33'");
        target.view_44 = Utils.findRequiredView(source, R.id.view_44, "field 'view_44'");
        target.view2_11 = Utils.findRequiredView(source, R.id.view2_11, "field 'view2_11'");
        target.view2_22 = Utils.findRequiredView(source, R.id.view2_22, "field 'view2_22'");
        target.view2_33 = Utils.findRequiredView(source, R.id.view2_33, "field 'view2_33'");
        target.view2_44 = Utils.findRequiredView(source, R.id.view2_44, "field 'view2_44'");
        target.tv_first_tab = Utils.findRequiredViewAsType(source, R.id.tv_first_tab, "field 'tv_first_tab'", TextView.class);
        // HBanner and CustomerPlayer are bound like any other view: the cast checks only their
        // class and does no setup of the banner or the player.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", HBanner.class);
        target.video_rel = Utils.findRequiredViewAsType(source, R.id.video_rel, "field 'video_rel'", RelativeLayout.class);
        target.video_player = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'video_player'", CustomerPlayer.class);
        target.ctl_banner = Utils.findRequiredViewAsType(source, R.id.ctl_banner, "field 'ctl_banner'", RelativeLayout.class);
        target.cl_teacher_list = Utils.findRequiredViewAsType(source, R.id.cl_teacher_list, "field 'cl_teacher_list'", ConstraintLayout.class);
        target.cl_coupon = Utils.findRequiredViewAsType(source, R.id.cl_coupon, "field 'cl_coupon'", ConstraintLayout.class);
        target.cl_first = Utils.findRequiredViewAsType(source, R.id.cl_first, "field 'cl_first'", LinearLayout.class);
        target.cl_second = Utils.findRequiredViewAsType(source, R.id.cl_second, "field 'cl_second'", LinearLayout.class);
        target.sc_comment = Utils.findRequiredViewAsType(source, R.id.sc_comment, "field 'sc_comment'", NestedScrollView.class);
        target.cl_Price_details = Utils.findRequiredViewAsType(source, R.id.cl_Price_details, "field 'cl_Price_details'", ConstraintLayout.class);
        target.ll_completeness = Utils.findRequiredViewAsType(source, R.id.ll_completeness, "field 'll_completeness'", LinearLayout.class);
        target.completeness_tv = Utils.findRequiredViewAsType(source, R.id.completeness_tv, "field 'completeness_tv'", TextView.class);
        // Last required lookup. If it succeeds, the constructor returns with every field listed
        // above set and all eleven listeners attached.
        target.accuracy_tv = Utils.findRequiredViewAsType(source, R.id.accuracy_tv, "field 'accuracy_tv'", TextView.class);
    }

    /**
     * Reads target into a local and nulls this.target before clearing anything else, so a second
     * call throws IllegalStateException instead of working on fields that are already cleared.
     */
    @Override
    public void unbind() {
        NewCourseDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Activity code that reads these fields after unbind gets null, not a stale view.
        target.sm_refresh = null;
        target.popupwindow_comment_refresh = null;
        target.rv_teacher_list = null;
        target.catalogue_rv = null;
        target.rv_teacherimpression = null;
        target.sm_refresh2 = null;
        target.sm_refresh3 = null;
        target.tv_advisory = null;
        target.img_zx = null;
        target.cl_zx = null;
        target.one_scroll_view = null;
        target.title_ll = null;
        target.title_tv = null;
        target.tv_teacher_num = null;
        target.popupwindow_comment_civ = null;
        target.return_img = null;
        target.share_img = null;
        target.comment_et = null;
        target.cl_all = null;
        target.tv_coupon_price = null;
        target.tv_coupon_type = null;
        target.shuoming = null;
        target.coupon_time = null;
        target.tv_shiyong = null;
        target.btn_ll = null;
        target.btn_ll2 = null;
        target.purchase_tv = null;
        target.course_name = null;
        target.tv_price = null;
        target.tv_member_price = null;
        target.activity_learn_detail_like = null;
        target.tv_buy_num = null;
        target.comment_num_tv = null;
        target.tv_first = null;
        target.tv_second = null;
        target.tv_third = null;
        target.tv_table_contents = null;
        target.tv_table_contents2 = null;
        target.tv_Details = null;
        target.tv_Details2 = null;
        target.tv_comment = null;
        target.tv_comment2 = null;
        target.view_11 = null;
        target.view_22 = null;
        target.view_33 = null;
        target.view_44 = null;
        target.view2_11 = null;
        target.view2_22 = null;
        target.view2_33 = null;
        target.view2_44 = null;
        target.tv_first_tab = null;
        target.banner = null;
        target.video_rel = null;
        target.video_player = null;
        target.ctl_banner = null;
        target.cl_teacher_list = null;
        target.cl_coupon = null;
        target.cl_first = null;
        target.cl_second = null;
        target.sc_comment = null;
        target.cl_Price_details = null;
        target.ll_completeness = null;
        target.completeness_tv = null;
        target.accuracy_tv = null;

        // Each listener captured the activity, so removing it stops a view that outlives unbind
        // from holding the activity and forwarding clicks to OnClick. The saved view is then
        // nulled as well.
        view2131296772.setOnClickListener(null);
        view2131296772 = null;
        view2131297760.setOnClickListener(null);
        view2131297760 = null;
        view2131297893.setOnClickListener(null);
        view2131297893 = null;
        view2131298275.setOnClickListener(null);
        view2131298275 = null;
        view2131297702.setOnClickListener(null);
        view2131297702 = null;
        view2131298282.setOnClickListener(null);
        view2131298282 = null;
        view2131298283.setOnClickListener(null);
        view2131298283 = null;
        view2131298127.setOnClickListener(null);
        view2131298127 = null;
        view2131298128.setOnClickListener(null);
        view2131298128 = null;
        view2131298173.setOnClickListener(null);
        view2131298173 = null;
        // Last of the eleven. After this, the binding holds no views and no activity.
        view2131298174.setOnClickListener(null);
        view2131298174 = null;
    }
}
