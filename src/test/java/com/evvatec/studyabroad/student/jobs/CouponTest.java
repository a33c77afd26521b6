/*
 * Checks the signed-in user's coupon list and the purchase that a coupon leads to. The first test
 * goes from the main screen's coupon entry to the one coupon to use, follows its use button into
 * the course page, and buys through option choice, order confirmation and payment. It asserts the
 * discounted price at each step and then the order and coupon records in api.data. The second test
 * opens the coupon screen directly, switches to the expired tab and checks that its row lacks the
 * use button.
 */
package com.evvatec.studyabroad.student.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvatec.studyabroad.student.Driver;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.ui.activity.CouponActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.NewCourseDetailsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

/** The user's coupons by state; a coupon to use leads to the course it is for, bought less the coupon. */
public class CouponTest extends JobTest {

    @Test
    public void aCouponToUseLeadsToItsCourseWhichIsChargedLessTheCoupon() {
        Activity main = mainScreen(4);
        Driver.tap(((RecyclerView) main.findViewById(R.id.rv_type)).getChildAt(3).findViewById(R.id.My_item)); // 优惠券
        Activity coupons = Driver.follow(main);
        RecyclerView list = coupons.findViewById(R.id.rv_coupon);
        // rows counts the adapter's data while getChildCount counts laid-out rows, so both must
        // hold before the first row can be read.
        Driver.until("the coupons to use", () -> rows(list) == 1 && list.getChildCount() > 0);
        View coupon = list.getChildAt(0);
        assertEquals("10", ((TextView) coupon.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("使用说明：仅限高一物理力学测试课", ((TextView) coupon.findViewById(R.id.shuoming)).getText().toString());

        assertEquals(View.VISIBLE, coupon.findViewById(R.id.tv_shiyong).getVisibility());
        coupon.findViewById(R.id.tv_shiyong).performClick();
        Intent course = shadowOf(coupons).getNextStartedActivity();
        assertEquals(NewCourseDetailsActivity.class.getName(), course.getComponent().getClassName());
        // The use button must carry the coupon's course id as a string and the is_ordinary_public
        // flag; the default 0 makes a missing extra fail.
        assertEquals("3", course.getStringExtra("course_id"));
        assertEquals(1, course.getIntExtra("is_ordinary_public", 0));

        // buying it: the claimed coupon (满90减10) comes off the 99.00 shown and charged
        Activity detail = Driver.open(course);
        Driver.until("the course", () -> "¥ 99.00".equals(text(detail, R.id.tv_course_price)));
        Driver.tap(detail.findViewById(R.id.purchase_tv));
        RecyclerView options = (RecyclerView) shown(R.id.rv_class_hour);
        // The purchase dialog lists two options here; the second one is chosen.
        Driver.until("the course's options", () -> options.getChildCount() == 2);
        Driver.tap(options.getChildAt(1));
        Driver.tap(shown(R.id.tv_confirm));
        Activity buy = Driver.follow(detail);
        // 99.00 meets the 90 threshold, so 99.00 − 10 = 89.00; the wait holds until the confirm
        // screen has applied the coupon.
        Driver.until("the order confirmed", () -> "￥89.00".equals(text(buy, R.id.activity_buy_course_pay_money)));
        assertEquals("优惠：-￥10.0", text(buy, R.id.tv_youhui));
        assertEquals("￥89.00", text(buy, R.id.activity_buy_course_total));
        ((CompoundButton) buy.findViewById(R.id.item_courseware_rv_cb)).setChecked(true);
        Driver.tap(buy.findViewById(R.id.commit_order_tv));
        Activity pay = Driver.follow(buy);
        assertEquals("￥89.00", text(pay, R.id.activity_pay_money));
        Driver.tap(pay.findViewById(R.id.ali_ll));
        Driver.tap(pay.findViewById(R.id.to_buy_tv));
        // Payment through Alipay fails in the test run, leaving the order unpaid for the checks
        // below.
        Driver.until("Alipay's answer", () -> "支付失败".equals(Driver.toast()));
        JsonArray orders = api.data.getAsJsonArray("orders");
        // The newest order is the last in the array.
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("3", order.get("course_id").getAsString());
        assertEquals("89.00", order.get("price").getAsString());
        // Status "0" marks the order as unpaid.
        assertEquals("0", order.get("status").getAsString());
        // the order is unpaid, so the coupon stays to use
        assertEquals("0", api.data.getAsJsonArray("user_coupons").get(0).getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void theExpiredTabListsTheExpiredOnesWithoutAUseButton() {
        Activity coupons = open(CouponActivity.class);
        RecyclerView list = coupons.findViewById(R.id.rv_coupon);
        // Waiting for the first tab's load keeps that load from being mistaken for the expired
        // list after the switch.
        Driver.until("the coupons to use", () -> rows(list) == 1);

        ((ViewGroup) ((ViewGroup) coupons.findViewById(R.id.tl_tab)).getChildAt(0)).getChildAt(2).performClick();
        // The row text is checked too, since the data count is 1 both before and after the switch.
        Driver.until("the expired coupons", () -> rows(list) == 1 && list.getChildCount() > 0
                && "使用说明：习题课八折".contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.shuoming)).getText()));
        // Expired coupons hide the use button and show the img_type marker instead.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_shiyong).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.img_type).getVisibility());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Reads the data size from the BaseQuickAdapter, so it counts loaded items whether or not they
     * are laid out; it throws if the adapter is another type.
     */
    private static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }
}
