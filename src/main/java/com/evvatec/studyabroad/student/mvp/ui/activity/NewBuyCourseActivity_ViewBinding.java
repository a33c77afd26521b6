/*
 * Binds NewBuyCourseActivity's annotated fields and its OnClick handler to the inflated layout,
 * and undoes that later. The constructor looks up each required view under the root and stores it
 * in the activity's field. For agreement_tv, back and commit_order_tv it also installs a
 * debouncing listener that forwards to OnClick. Those three views are kept in fields so unbind can
 * detach their listeners. unbind nulls the activity fields, clears the listeners, and may run only
 * once.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class NewBuyCourseActivity_ViewBinding implements Unbinder {
    private NewBuyCourseActivity target;

    private View view2131296559;
    private View view2131296594;
    private View view2131296810;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set.
     */
    public NewBuyCourseActivity_ViewBinding(NewBuyCourseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewBuyCourseActivity_ViewBinding(final NewBuyCourseActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field, when the id is missing from the layout
        // or the view has the wrong type.
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        // agreement_tv is both a field and a click source, so it is found once, cast for the
        // field, then wired.
        view = Utils.findRequiredView(source, R.id.agreement_tv, "field 'agreement_tv' and method 'OnClick'");
        target.agreement_tv = Utils.castView(view, R.id.agreement_tv, "field 'agreement_tv'", TextView.class);
        view2131296559 = view;
        // The debouncing listener ignores repeated clicks that arrive before it has been
        // re-enabled on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        target.activity_buy_course_account_phone = Utils.findRequiredViewAsType(source, R.id.activity_buy_course_account_phone, "field 'activity_buy_course_account_phone'", TextView.class);
        target.activity_buy_course_account_name = Utils.findRequiredViewAsType(source, R.id.activity_buy_course_account_name, "field 'activity_buy_course_account_name'", TextView.class);
        target.activity_buy_course_title = Utils.findRequiredViewAsType(source, R.id.activity_buy_course_title, "field 'activity_buy_course_title'", TextView.class);
        target.activity_buy_course_time = Utils.findRequiredViewAsType(source, R.id.activity_buy_course_time, "field 'activity_buy_course_time'", TextView.class);
        target.activity_buy_course_money = Utils.findRequiredViewAsType(source, R.id.activity_buy_course_money, "field 'activity_buy_course_money'", TextView.class);
        target.activity_buy_course_total = Utils.findRequiredViewAsType(source, R.id.activity_buy_course_total, "field 'activity_buy_course_total'", TextView.class);
        target.activity_buy_course_pay_money = Utils.findRequiredViewAsType(source, R.id.activity_buy_course_pay_money, "field 'activity_buy_course_pay_money'", TextView.class);
        target.activity_buy_course_member_money = Utils.findRequiredViewAsType(source, R.id.activity_buy_course_member_money, "field 'activity_buy_course_member_money'", TextView.class);
        target.tv_youhui = Utils.findRequiredViewAsType(source, R.id.tv_youhui, "field 'tv_youhui'", TextView.class);
        target.course_icon = Utils.findRequiredViewAsType(source, R.id.course_icon, "field 'course_icon'", RoundedImageView.class);
        target.item_courseware_rv_cb = Utils.findRequiredViewAsType(source, R.id.item_courseware_rv_cb, "field 'item_courseware_rv_cb'", CheckBox.class);
        target.agreement_ll = Utils.findRequiredViewAsType(source, R.id.agreement_ll, "field 'agreement_ll'", LinearLayout.class);
        // back has no field; it is looked up only to attach the OnClick forwarding.
        view = Utils.findRequiredView(source, R.id.back, "method 'OnClick'");
        view2131296594 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.commit_order_tv, "method 'OnClick'");
        view2131296810 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        NewBuyCourseActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity's views be released while the activity object
        // itself is still referenced.
        target.title_tv = null;
        target.agreement_tv = null;
        target.activity_buy_course_account_phone = null;
        target.activity_buy_course_account_name = null;
        target.activity_buy_course_title = null;
        target.activity_buy_course_time = null;
        target.activity_buy_course_money = null;
        target.activity_buy_course_total = null;
        target.activity_buy_course_pay_money = null;
        target.activity_buy_course_member_money = null;
        target.tv_youhui = null;
        target.course_icon = null;
        target.item_courseware_rv_cb = null;
        target.agreement_ll = null;

        // Detaching the listeners drops their references to the activity held through the
        // anonymous classes.
        view2131296559.setOnClickListener(null);
        view2131296559 = null;
        view2131296594.setOnClickListener(null);
        view2131296594 = null;
        view2131296810.setOnClickListener(null);
        view2131296810 = null;
    }
}
