/*
 * Opens the membership screens against the data in api.data and checks the pay flow up to the
 * payment's result. One test picks the first of four cards and follows to PayMemberActivity. It
 * pays with the third pay type, then checks for the toast "支付失败", an order saved with status "0"
 * and the user left without membership. The other test opens the pay screen directly for a season
 * card. It checks that each missing step is refused by its own toast and that no order is made.
 */
package com.evvatec.studyabroad.student.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvatec.studyabroad.student.Driver;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.ui.activity.MyMemberActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.PayMemberActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Buying a membership card: the order is made, the payment ends unpaid, nothing is granted. */
public class MemberTest extends JobTest {

    @Test
    public void aCardPaidByAlipayEndsUnpaidAndGrantsNothing() {
        Activity member = open(MyMemberActivity.class);
        RecyclerView cards = member.findViewById(R.id.rv_huiyuan);
        // Both the adapter's data size and the laid-out children are awaited, because
        // getChildAt(0) needs an attached row as well as loaded data.
        Driver.until("the cards", () -> rows(cards) == 4 && cards.getChildCount() > 0);
        cards.getChildAt(0).performClick();
        TextView buy = member.findViewById(R.id.tv_Open_now);
        // Picking the first card sets the buy button's text to its price, which the pay screen
        // must repeat.
        assertEquals("立即开通￥39.0", buy.getText().toString());
        buy.performClick();

        Activity pay = Driver.follow(member);
        assertEquals(PayMemberActivity.class, pay.getClass());
        assertEquals("¥39.0", ((TextView) pay.findViewById(R.id.member_price)).getText().toString());
        ((RecyclerView) pay.findViewById(R.id.rv_pay_type)).getChildAt(2).performClick(); // 支付宝支付
        ((CheckBox) pay.findViewById(R.id.check_kaitong)).setChecked(true);
        pay.findViewById(R.id.To_pay).performClick();

        // The failure is read from the latest toast, and the order below must exist even though
        // payment failed.
        Driver.until("the payment's end", () -> "支付失败".equals(Driver.toast()));
        JsonObject order = api.data.getAsJsonArray("pay_orders").get(0).getAsJsonObject();
        assertEquals("会员卡-monthly_card", order.get("title").getAsString());
        assertEquals("39.0", order.get("money").getAsString());
        assertEquals("0", order.get("status").getAsString());
        assertFalse(user().has("is_member"));
        assertEquals("", user().get("member_until").getAsString());
        // The pay screen stays open after the failure instead of finishing.
        assertFalse(pay.isFinishing());
    }

    @Test
    public void nothingIsOrderedWithoutTheAgreementAndAWayToPay() {
        // The card type and price reach the page as extras, so the test skips the card list.
        Activity pay = open(PayMemberActivity.class, "card_type", "season_card", "Members_pay_money", "99.0");
        pay.findViewById(R.id.To_pay).performClick();
        // The agreement is checked before the pay type, so with neither set only its toast shows.
        assertEquals("请勾选会员开通协议", Driver.toast());

        ((CheckBox) pay.findViewById(R.id.check_kaitong)).setChecked(true);
        Driver.idle();
        pay.findViewById(R.id.To_pay).performClick();
        assertEquals("请选择一个支付类型", Driver.toast());
        Driver.idle();
        // has() is tested first because getAsJsonArray returns null for a missing key, and calling
        // size on it would throw.
        assertFalse(api.data.has("pay_orders") && api.data.getAsJsonArray("pay_orders").size() > 0);
    }

    /**
     * Counts the adapter's data rather than laid-out children, so rows scrolled off screen still
     * count; the adapter must be a BaseQuickAdapter.
     */
    private static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }
}
