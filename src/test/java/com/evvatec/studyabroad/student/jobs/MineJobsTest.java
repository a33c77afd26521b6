/*
 * Drives the screens reached from main-screen tab 4 by tapping views through Driver, following
 * each activity that a tap starts, and polling with Driver.until, because list rows and texts
 * appear only after the screens load. Each test checks what the screens show, and most also check
 * the JSON in api.data: some seed it first (mark) and others read it afterwards (user(),
 * pay_orders). The private helpers index RecyclerView children rather than adapter positions, so
 * they only work once until has confirmed that the rows are laid out.
 */
package com.evvatec.studyabroad.student.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvatec.studyabroad.student.Driver;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.ui.activity.AboutUsActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.EmployGuideActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.EmployGuideDetailsActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.HobbyActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.MyCoursewareActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.MyFavoriteActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.RechargeActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.WaltRecordActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

/** The jobs of the 我的 tab's pages. */
public class MineJobsTest extends JobTest {

    @Test
    public void theWalletsHistoryListsItsRecords() {
        Activity main = mainScreen(4);
        Driver.tap(main.findViewById(R.id.recharge_tv));
        Activity wallet = Driver.follow(main);
        assertEquals(RechargeActivity.class, wallet.getClass());
        // The text of the title bar's right_tv is checked before the tap, so a wrong view fails
        // here rather than at the follow that comes next.
        TextView history = wallet.findViewById(R.id.right_tv);
        assertEquals("明细", history.getText().toString());
        Driver.tap(history);

        Activity records = Driver.follow(wallet);
        assertEquals(WaltRecordActivity.class, records.getClass());
        RecyclerView list = records.findViewById(R.id.walt_record_rv);
        // Both the adapter's item count and the laid-out child count are awaited, because text()
        // reads getChildAt and would throw if the adapter had data but no rows were drawn yet.
        Driver.until("the records", () -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        // The assertions fix the row order: the -100.00 purchase row comes before the +200.00
        // recharge row.
        assertEquals("购买课程 -100.00", text(list, 0, R.id.content_tv));
        assertEquals("2024-04-25 15:00:00", text(list, 0, R.id.item_walt_record_rv_time));
        assertEquals("充值 +200.00", text(list, 1, R.id.content_tv));
    }

    @Test
    public void aRechargeEndsUnpaidAndLeavesTheBalance() {
        Activity main = mainScreen(4);
        Driver.tap(main.findViewById(R.id.recharge_tv));
        Activity wallet = Driver.follow(main);
        ViewGroup amounts = wallet.findViewById(R.id.recharge_money_ll);
        TextView balance = wallet.findViewById(R.id.recharge_balance_tv);
        // The four amount options and the balance text are filled after the screen loads, so both
        // are awaited before the option at index 1 is tapped.
        Driver.until("the amounts", () -> amounts.getChildCount() == 4 && balance.getText().length() > 0);
        assertEquals("账户余额:￥100.00", balance.getText().toString());
        Driver.tap(amounts.getChildAt(1)); // 100元
        // ali_ll selects a payment channel before recharge_tv submits, and the test then waits for
        // a failure toast rather than a started activity.
        Driver.tap(wallet.findViewById(R.id.ali_ll));
        Driver.tap(wallet.findViewById(R.id.recharge_tv));

        Driver.until("the payment's end", () -> "支付失败".equals(Driver.toast()));
        // get(0) takes the first pay_orders entry as the order the submit created: kind recharge,
        // money 100.00 matching the tapped option, and status "0". The user's balance stays at the
        // 100.00 shown before.
        JsonObject order = api.data.getAsJsonArray("pay_orders").get(0).getAsJsonObject();
        assertEquals("recharge", order.get("kind").getAsString());
        assertEquals("100.00", order.get("money").getAsString());
        assertEquals("0", order.get("status").getAsString());
        assertEquals("100.00", user().get("balance").getAsString());
    }

    @Test
    public void theCustomerServiceCodeIsSavedToTheAlbum() {
        Activity main = mainScreen(4);
        Driver.tap(main.findViewById(R.id.fragment_mine_guidance));
        // shown(R.id.save) reaches the save button of what the guidance tap displayed. The toast
        // is asserted right away without until, so the save has to finish within the tap.
        Driver.tap(shown(R.id.save));
        assertEquals("保存成功", Driver.toast());
    }

    @Test
    public void theSavedInterestsShowWhenTheScreenOpensAgain() {
        Activity main = mainScreen(4);
        Driver.tap(main.findViewById(R.id.hobby));
        Activity hobby = Driver.follow(main);
        assertEquals(HobbyActivity.class, hobby.getClass());
        RecyclerView subjects = hobby.findViewById(R.id.Rv_hobby);
        // Three subject rows are expected, and row 0 starts chosen, with its img_xz mark visible.
        Driver.until("the subjects", () -> subjects.getChildCount() == 3);
        assertEquals("语文", text(subjects, 0, R.id.name));
        assertTrue(chosen(subjects, 0));
        // Tapping row 0 unselects it, so the save sends only the other two subjects, and the
        // stored subject_ids becomes [2,3].
        Driver.tap(subjects.getChildAt(0));
        Driver.tap(hobby.findViewById(R.id.right_tv)); // 保存
        // isFinishing turning true shows that the save finished and the screen closed itself.
        Driver.until("the save", () -> hobby.isFinishing());
        assertEquals(new JsonParser().parse("[2,3]"), user().get("subject_ids"));

        // Reopening from the same main activity reads the saved interests again: row 0 is now
        // unchosen and rows 1 and 2 are chosen.
        Driver.tap(main.findViewById(R.id.hobby));
        RecyclerView again = Driver.follow(main).findViewById(R.id.Rv_hobby);
        Driver.until("the subjects", () -> again.getChildCount() == 3);
        assertFalse(chosen(again, 0));
        assertTrue(chosen(again, 1));
        assertTrue(chosen(again, 2));
    }

    @Test
    public void theUserGuideListsItsPagesAndOpensOne() {
        Activity main = mainScreen(4);
        Driver.tap(main.findViewById(R.id.guide_ll));
        Activity guide = Driver.follow(main);
        assertEquals(EmployGuideActivity.class, guide.getClass());
        RecyclerView pages = guide.findViewById(R.id.recyclerView);
        // Four guide pages are listed. Tapping the one at index 2 opens the details screen, whose
        // title_tv2 is filled only after loading.
        Driver.until("the pages", () -> pages.getChildCount() == 4);
        assertEquals("如何预约试听课？", text(pages, 0, R.id.title_tv));
        Driver.tap(pages.getChildAt(2));

        Activity page = Driver.follow(guide);
        assertEquals(EmployGuideDetailsActivity.class, page.getClass());
        TextView title = page.findViewById(R.id.title_tv2);
        Driver.until("the page", () -> title.getText().length() > 0);
        assertEquals("如何修改绑定手机号？", title.getText().toString());
        // The page body is checked through Robolectric's WebView shadow, which records the last
        // loadDataWithBaseURL call instead of rendering it.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("验证原手机号"));
    }

    @Test
    public void aboutUsShowsTheServersText() {
        Activity main = mainScreen(4);
        TextView name = main.findViewById(R.id.nick_name_tv);
        // Waiting for the nickname makes sure the main screen has loaded the user before the
        // settings icon is tapped.
        Driver.until("the user", () -> "小明".contentEquals(name.getText()));
        Driver.tap(main.findViewById(R.id.mine_setting_iv));
        Activity settings = Driver.follow(main);
        Driver.tap(settings.findViewById(R.id.activity_set_about_us_rl));
        Activity about = Driver.follow(settings);
        assertEquals(AboutUsActivity.class, about.getClass());
        WebView text = about.findViewById(R.id.activity_about_us_webview);
        // getLastLoadDataWithBaseURL stays null until the about text has been loaded into the
        // WebView, so it is polled before its data is read.
        Driver.until("the text", () -> shadowOf(text).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(text).getLastLoadDataWithBaseURL().data.contains("为学生提供课程"));
    }

    @Test
    public void theFavouritesListWhatIsCollectedTabByTab() {
        // Four marks are added for user 1 before the main screen opens. The loop below expects
        // exactly one item on each of the five tabs.
        mark("wants", "course", "1");
        mark("collects", "live", "2");
        mark("collects", "news", "1");
        mark("collects", "teacher", "101");
        Activity main = mainScreen(4);
        // The favourites entry is the child at index 6 of the rv_type grid, and its My_item view
        // takes the tap.
        Driver.tap(((RecyclerView) main.findViewById(R.id.rv_type)).getChildAt(6).findViewById(R.id.My_item)); // 我的收藏
        Activity favourites = Driver.follow(main);
        assertEquals(MyFavoriteActivity.class, favourites.getClass());
        SlidingTabLayout tabs = favourites.findViewById(R.id.tl_2);
        String[] titles = {"初一数学思维直播课", "初二英语口语试听课", "初一数学同步练习", "申请季时间线", "王明"};
        for (int tab = 0; tab < titles.length; tab++) {
            Driver.tap(tabs.getTitleView(tab));
            // The list is read from the fragment at the tab's index in the fragment manager, so
            // the loop relies on the fragments being held in tab order.
            RecyclerView list = first(((FragmentActivity) favourites).getSupportFragmentManager().getFragments().get(tab).getView(), RecyclerView.class);
            // The wait counts the adapter's data rather than the children, so an empty-view child
            // cannot pass as a row. textOf then gathers every TextView in row 0, and the title
            // only has to appear somewhere in that text.
            Driver.until("tab " + tab, () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1 && list.getChildCount() > 0);
            String title = titles[tab];
            assertTrue(title, textOf(list.getChildAt(0)).contains(title));
        }
    }

    @Test
    public void myCoursewareShowsForTheOfflineStudentWithTitlesAndDates() {
        Activity main = mainScreen(4);
        View courseware = main.findViewById(R.id.my_courseware_ll);
        // These entries are awaited rather than asserted because they may still be hidden when the
        // screen first appears.
        Driver.until("the user", () -> courseware.getVisibility() == View.VISIBLE
                && main.findViewById(R.id.view_kejian).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.my_class_schedule_ll).getVisibility());
        Driver.tap(courseware);
        Activity mine = Driver.follow(main);
        assertEquals(MyCoursewareActivity.class, mine.getClass());
        RecyclerView grid = mine.findViewById(R.id.rv_Courseware);
        // The wait requires the single cell to have its title view. The size check below then
        // shows that the cell was laid out with a nonzero width and height.
        Driver.until("the coursewares", () -> grid.getChildCount() == 1 && grid.getChildAt(0).findViewById(R.id.tv_title_kejian) != null);
        TextView title = grid.getChildAt(0).findViewById(R.id.tv_title_kejian);
        assertEquals("口语练习单.pdf", title.getText().toString());
        assertTrue(title.getWidth() > 0 && title.getHeight() > 0);
        // The regex accepts either 2024-05-01 or 2024-05-02 as the shown date.
        assertTrue(text(grid, 0, R.id.tv_time_kejian).matches("2024-05-0[12]"));
    }

    /**
     * Appends {user_id: 1, kind, id} to the named api.data array (wants or collects). The id is
     * stored as a string, while user_id is a number.
     */
    private static void mark(String marks, String kind, String id) {
        JsonObject mark = new JsonObject();
        mark.addProperty("user_id", 1);
        mark.addProperty("kind", kind);
        mark.addProperty("id", id);
        api.data.getAsJsonArray(marks).add(mark);
    }

    /**
     * A row counts as chosen only when its img_xz mark is VISIBLE; INVISIBLE and GONE both count
     * as unchosen.
     */
    private static boolean chosen(RecyclerView subjects, int row) {
        return subjects.getChildAt(row).findViewById(R.id.img_xz).getVisibility() == View.VISIBLE;
    }

    /**
     * row is a child index, not an adapter position, so it points at the intended item only while
     * every row is laid out from the top.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Walks the tree depth-first, adding each TextView's text followed by a newline. A TextView's
     * own children are not visited, and a view that is neither text nor group gives an empty
     * string. For a row with a title and a price TextView, the result is "title\nprice\n".
     */
    private static String textOf(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(textOf(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
