/*
 * Walks payment flows through the points mall and the order screens. It redeems a course with
 * enough and with too few points, pays an unpaid order from the balance through a six-entry input,
 * and plays a lesson of a held course until it is recorded as watched. Shared helpers open a mall
 * course page (mallCourse), wait for a screen's next started intent (started), and look up orders
 * and watch records in api.data. The tests assert both the screen reached and the JSON afterwards:
 * for example, integral falls by the course's 50 points to 150.
 */
package com.evvatec.studyabroad.student.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evvatec.studyabroad.student.Driver;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.ui.activity.ConvertFailActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.ConvertSuccessActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.ForRecordActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.IntegralShopCourseDetailActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.NewPayActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.OrderDetailsActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.time.Duration;

import org.junit.Test;

/**
 * Paying: redeeming a points-mall course with points, paying an order from the balance; and a
 * lesson of a course the user may watch played to its end.
 */
public class PayTest extends JobTest {

    @Test
    public void redeemingWithEnoughPointsDeductsThemAndListsTheRedemption() {
        // mall is a one-element array so that mallCourse can also hand back the mall activity. The
        // test later taps the mall's record icon through it.
        Activity[] mall = new Activity[1];
        Activity detail = mallCourse(mall);
        Driver.tap(detail.findViewById(R.id.to_buy_tv));
        // sure_tv confirms in the dialog opened by to_buy_tv, and started then waits for the
        // result screen.
        Driver.tap(shown(R.id.sure_tv));
        assertEquals(ConvertSuccessActivity.class.getName(), started(detail).getComponent().getClassName());
        // 150 remains once the 50-point price is deducted. The video order for course 3 is stored
        // with status "1".
        assertEquals(150, user().get("integral").getAsInt());
        assertEquals("1", videoOrder().get("status").getAsString());

        Driver.tap(mall[0].findViewById(R.id.right_iv)); // 兑换记录
        Activity records = Driver.follow(mall[0]);
        assertEquals(ForRecordActivity.class, records.getClass());
        RecyclerView list = records.findViewById(R.id.for_record_rv);
        Driver.until("the records", () -> list.getChildCount() > 0);
        assertEquals("兑换初二英语词汇记忆", ((TextView) list.getChildAt(0).findViewById(R.id.content_tv)).getText().toString());
    }

    @Test
    public void tooFewPointsOpenTheFailureAndTakeNothing() {
        // integral is set to 20, below the 50 points needed, before the screen opens. The failure
        // screen follows, and both the points and the orders are left untouched.
        user().addProperty("integral", 20);
        Activity detail = mallCourse(new Activity[1]);
        Driver.tap(detail.findViewById(R.id.to_buy_tv));
        Driver.tap(shown(R.id.sure_tv));
        assertEquals(ConvertFailActivity.class.getName(), started(detail).getComponent().getClassName());
        assertEquals(20, user().get("integral").getAsInt());
        assertNull(videoOrder());
    }

    @Test
    public void payingFromTheBalanceShowsTheServersAnswerAndLeavesTheOrderUnpaid() {
        user().addProperty("balance", "300.00"); // enough for the unpaid order of 199.00
        Activity main = mainScreen(4);
        TextView money = main.findViewById(R.id.money_tv);
        Driver.until("the user's balance", () -> "余额：¥300.00".contentEquals(money.getText()));
        RecyclerView entries = main.findViewById(R.id.rv_type);
        Driver.tap(entries.getChildAt(2).findViewById(R.id.My_item)); // 全部订单
        Activity all = Driver.follow(main);
        RecyclerView unpaid = unpaidOrders(all);
        Driver.until("the unpaid order", () -> unpaid.getChildCount() == 1 && unpaid.getChildAt(0).findViewById(R.id.ll_all) != null);
        Driver.tap(unpaid.getChildAt(0).findViewById(R.id.ll_all));
        Activity details = Driver.follow(all);
        assertEquals(OrderDetailsActivity.class, details.getClass());
        TextView pay = details.findViewById(R.id.tv_go_to_pay);
        TextView number = details.findViewById(R.id.order_no);
        Driver.until("the order's details", () -> "SA2024050100003".contentEquals(number.getText()));
        Driver.tap(pay);
        Activity payment = Driver.follow(details);
        assertEquals(NewPayActivity.class, payment.getClass());

        Driver.tap(payment.findViewById(R.id.balance_ll));
        Driver.tap(payment.findViewById(R.id.to_buy_tv));
        // Six taps on the same key fill the six-entry input before confirm is pressed.
        for (int i = 0; i < 6; i++) {
            Driver.tap(shown(R.id.input_6));
        }
        Driver.tap(shown(R.id.confirm));
        // The server's answer arrives as a toast and no activity starts. Order 3 stays at status
        // "0" and the balance stays at 300.00.
        Driver.until("the server's answer", () -> "余额支付未完成，请选择其他支付方式".equals(Driver.toast()));
        assertNull(shadowOf(payment).getNextStartedActivity());
        assertEquals("0", order("3").get("status").getAsString());
        assertEquals("300.00", user().get("balance").getAsString());
    }

    @Test
    public void aLessonOfAnOpenCoursePlaysToItsEndAndIsMarkedWatched() {
        // the free course, redeemed: only a course held is marked watched
        api.data.getAsJsonArray("orders").add(new JsonParser().parse(
                "{\"id\": \"9\", \"user_id\": 1, \"type\": \"video\", \"course_id\": \"2\", \"price\": \"0.00\", \"status\": \"1\"}"));
        // The added order 9 means the user holds course 2, the course opened here, so the page
        // shows its redeemed text instead of a points price.
        Activity detail = mallCourse(new Activity[1], "初一语文阅读方法");
        assertEquals("已经兑换", ((TextView) detail.findViewById(R.id.activity_integral_shop_course_detail_socre_tv)).getText().toString());
        StandardGSYVideoPlayer player = detail.findViewById(R.id.video_player);
        Driver.tap(player.getStartButton());
        Driver.until("the clip's length", () -> player.getDuration() > 0);
        assertEquals(2000, player.getDuration()); // 8 frames of 250 ms
        // Waiting three seconds, longer than the 2000 ms clip, lets it play to its end. A watch
        // record for video 3 with status 2 is then awaited.
        Driver.wait(Duration.ofSeconds(3));
        Driver.until("the lesson watched", () -> watched("3"));
    }

    /** 我的 → 积分商城 → 视频礼课 → the course that costs 50 points, its page loaded. */
    private static Activity mallCourse(Activity[] mall) {
        Activity detail = mallCourse(mall, "初二英语词汇记忆");
        TextView points = detail.findViewById(R.id.activity_integral_shop_course_detail_socre_tv);
        // The 50-point price is awaited so that callers get a fully loaded course, and the redeem
        // tests rely on that price.
        Driver.until("the course", () -> "所需积分：50".contentEquals(points.getText()));
        return detail;
    }

    /**
     * Opens the mall from tab 4 once the user's money text has loaded, switches to the video tab,
     * and taps the row whose title matches. It returns after the detail page shows that title.
     */
    private static Activity mallCourse(Activity[] mall, String title) {
        Activity main = mainScreen(4);
        TextView money = main.findViewById(R.id.money_tv);
        Driver.until("the user's details", () -> money.length() > 0);
        Driver.tap(main.findViewById(R.id.integral_shop_ll));
        mall[0] = Driver.follow(main);
        Driver.tap(mall[0].findViewById(R.id.video_tv));
        RecyclerView list = mall[0].findViewById(R.id.integral_shop_rv);
        Driver.until("the video courses", () -> row(list, title) != null);
        Driver.tap(row(list, title));
        Activity detail = Driver.follow(mall[0]);
        assertEquals(IntegralShopCourseDetailActivity.class, detail.getClass());
        TextView name = detail.findViewById(R.id.activity_integral_shop_course_detail_title_tv);
        Driver.until("the course", () -> title.contentEquals(name.getText()));
        return detail;
    }

    /**
     * Returns null when no laid-out row has the title yet, which lets until poll on it.
     */
    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.item_integral_shop_rv_content);
            if (name != null && title.contentEquals(name.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The activity the screen starts once the server has answered. */
    private static Intent started(Activity from) {
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity can then
        // take it.
        Driver.until("the answer", () -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Finds the page whose all_order_type argument is 0; every fragment must have arguments.
     */
    private static RecyclerView unpaidOrders(Activity all) {
        for (Fragment page : ((FragmentActivity) all).getSupportFragmentManager().getFragments()) {
            if (page.getArguments().getInt("all_order_type") == 0) {
                return page.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no unpaid page");
    }

    /** The user's order for the points course (video class 3), or null. */
    private static JsonObject videoOrder() {
        for (JsonElement e : api.data.getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            // Matches on type and course_id only, whatever the user or status.
            if ("video".equals(order.get("type").getAsString()) && "3".equals(order.get("course_id").getAsString())) {
                return order;
            }
        }
        return null;
    }

    /**
     * A record counts as watched only when its video_id matches and its status is "2".
     */
    private static boolean watched(String video) {
        for (JsonElement e : api.data.getAsJsonArray("watch_records")) {
            JsonObject record = e.getAsJsonObject();
            if (video.equals(record.get("video_id").getAsString()) && "2".equals(record.get("status").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fails the test when no order has the id, whereas videoOrder returns null.
     */
    private static JsonObject order(String id) {
        for (JsonElement e : api.data.getAsJsonArray("orders")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no order " + id);
    }
}
