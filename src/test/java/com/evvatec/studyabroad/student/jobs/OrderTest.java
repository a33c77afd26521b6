/*
 * Covers the order screens: AllOrderActivity with separate unpaid and done pages, the details of
 * an unpaid order and of a paid one, and MyOrderActivity's course orders per tab. Screens are
 * opened directly with open, with an extra where a test needs one. Lists are read once their
 * adapter data reaches the expected size. Taps use performClick, and the test either follows the
 * activity that starts or, for payment, only inspects the started intent.
 */
package com.evvatec.studyabroad.student.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvatec.studyabroad.student.Driver;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.ui.activity.AllOrderActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.MyOrderActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.NewPayActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.OrderDetailsActivity;

import org.junit.Test;

/** Orders: all orders split into unpaid and done, an order's details, the course orders. */
public class OrderTest extends JobTest {

    @Test
    public void anUnpaidOrderIsListedApartAndItsDetailsLeadToPayment() {
        Activity all = open(AllOrderActivity.class);
        // Both order pages are fragments of the activity, and list picks each one by its
        // all_order_type argument rather than by position.
        RecyclerView unpaid = list(all, 0);
        RecyclerView done = list(all, 1);
        Driver.until("the orders", () -> rows(unpaid) == 1 && rows(done) == 2);
        assertEquals("初一数学思维直播课", text(unpaid, 0, R.id.item_name));
        assertEquals("¥199.00", text(unpaid, 0, R.id.item_money));
        assertEquals("未支付", text(unpaid, 0, R.id.pay_type));

        // performClick on ll_all, the row's clickable area, opens the order details.
        unpaid.getChildAt(0).findViewById(R.id.ll_all).performClick();
        Activity details = Driver.follow(all);
        assertEquals(OrderDetailsActivity.class, details.getClass());
        TextView pay = details.findViewById(R.id.tv_go_to_pay);
        TextView number = details.findViewById(R.id.order_no);
        Driver.until("the order's details", () -> "SA2024050100003".contentEquals(number.getText()));
        assertEquals("去支付", pay.getText().toString());
        assertEquals("¥199.00", ((TextView) details.findViewById(R.id.all_price)).getText().toString());

        // The payment screen itself is not driven. The intent must carry order_id 3, the amount
        // without a currency sign, and a true Pending_order flag.
        pay.performClick();
        Intent payment = shadowOf(details).getNextStartedActivity();
        assertEquals(NewPayActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("3", payment.getStringExtra("order_id"));
        assertEquals("199.00", payment.getStringExtra("pay_money"));
        assertTrue(payment.getBooleanExtra("Pending_order", false));
    }

    @Test
    public void aPaidOrderOffersNoPayment() {
        // Order 1 is opened by its id. Its pay button must show the paid text and be disabled.
        Activity details = open(OrderDetailsActivity.class, "order_id", "1");
        TextView pay = details.findViewById(R.id.tv_go_to_pay);
        Driver.until("the order's details", () -> "已付款".contentEquals(pay.getText()));
        assertFalse(pay.isEnabled());
    }

    @Test
    public void theCourseOrdersListThePaidOnesByKind() {
        Activity orders = open(MyOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        Driver.until("the one-to-one course orders", () -> rows(list) == 1);
        assertEquals("初二英语口语试听课", text(list, 0, R.id.tv_tit));
        assertEquals("￥0.00", text(list, 0, R.id.tv_price));

        // The tab strip's first child holds the tab views. Clicking index 1 switches the same list
        // to the second kind, which has no orders, so rows falls to 0.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) orders.findViewById(R.id.tl_tab)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        Driver.until("the small-class orders (none)", () -> rows(list) == 0);
    }

    /** The list of the order page for the kind (0 unpaid, 1 done). */
    private static RecyclerView list(Activity all, int kind) {
        for (Fragment page : ((FragmentActivity) all).getSupportFragmentManager().getFragments()) {
            // Every fragment must have arguments with all_order_type, and the first whose value
            // equals kind is used.
            if (page.getArguments().getInt("all_order_type") == kind) {
                return page.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no page for " + kind);
    }

    /** The rows shown, not counting an empty view. */
    private static int rows(RecyclerView list) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}
