/*
 * Checks the main screen's 首页 and 课程 tabs against data served by the JobTest's local API server.
 * This covers the server-driven sections, the subject and grade pickers, the coupon dialog and the
 * banner pages. Each test opens MainActivity on a tab and polls views found with in, which
 * searches the attached fragments by type. Where a setting must come from the server, the test
 * edits the server's user record before the app reads it, then compares it again after the app
 * writes back. loaded reads the HTML handed to a banner page's WebView.
 */
package com.evvatec.studyabroad.student.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.Switch;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evvatec.studyabroad.student.Driver;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.adapter.bean.SubjectBean;
import com.evvatec.studyabroad.student.mvp.ui.activity.BannerDetailActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.NewCourseDetailsActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.SearchNewActivity;
import com.evvatec.studyabroad.student.mvp.ui.fragment.IndexFragment;
import com.evvatec.studyabroad.student.mvp.ui.fragment.NewIndexFragment;
import com.evvatec.studyabroad.student.mvp.ui.fragment.MainQuestionBankFragment;
import com.evvatec.studyabroad.student.mvp.ui.fragment.MineFragment;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;
import com.evvatec.studyabroad.student.utils.LoginUtils;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The 首页 and 课程 tabs: their sections, the grade and its subjects, coupons and banners. */
public class HomeTabTest extends JobTest {

    @Test
    public void aFreshSignInWhoseFirstTabIsCoursesChoosesTheStudentsGrade() {
        // Sets the grade of interest on the server's user before signing in, so the grade the
        // courses tab shows has to come from the sign-in answer.
        user().getAsJsonObject("student_info").addProperty("interest_grade", "3");
        // Signing out first makes the main screen open signed out, so the tab the test checks is
        // reached through a fresh sign-in.
        LoginUtils.Log_out(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity main = mainScreen(4);
        // The 我的 tab's login button opens a screen whose moer_tv leads on to the
        // phone-and-password form.
        Driver.tap(in(main, MineFragment.class, R.id.login_tv));
        Activity oneTap = Driver.follow(main);
        Driver.tap(oneTap.findViewById(R.id.moer_tv));
        Activity login = Driver.follow(oneTap);
        ((EditText) login.findViewById(R.id.activity_login_phone_edt)).setText("13800000001");
        ((EditText) login.findViewById(R.id.activity_login_password_edt)).setText("123456");
        // img_check is tapped before submitting the form.
        Driver.tap(login.findViewById(R.id.img_check));
        Driver.tap(login.findViewById(R.id.activity_login_tv));
        // Polls until the app records the user as signed in. Only then is the courses tab opened,
        // so it loads with the new account.
        Driver.until("the sign-in", LoginUserInfoUtils::isLogin);

        tab(main, 1);
        TextView grade = (TextView) in(main, IndexFragment.class, R.id.tv_grade);
        Driver.until("the student's grade", () -> "高一".contentEquals(grade.getText()));
        // The subject tab layout's first child holds one view per subject tab. Its child count is
        // the number of subjects shown.
        ViewGroup subjects = (ViewGroup) ((ViewGroup) in(main, IndexFragment.class, R.id.tl_2)).getChildAt(0);
        // Seven subject tabs are expected for that grade, where the first grade in the next test
        // shows five.
        Driver.until("the grade's subjects", () -> subjects.getChildCount() == 7);
        RecyclerView free = (RecyclerView) in(main, IndexFragment.class, R.id.free_lessons_recycler);
        Driver.until("the grade's free course", () -> free.getChildCount() == 1);
        tab(main, 3);
        // The 题库 tab shows the same grade name as the courses tab.
        assertEquals("高一", ((TextView) in(main, MainQuestionBankFragment.class, R.id.tiku_text)).getText().toString());
    }

    @Test
    public void theHomeTabShowsTheServersSectionsAndEachRowOpensItsScreen() {
        Activity main = mainScreen(0);
        RecyclerView subjects = (RecyclerView) in(main, NewIndexFragment.class, R.id.rv_Subject);
        // Requires five items in the adapter and at least one laid-out child. Tapping
        // getChildAt(0) before layout would tap null.
        Driver.until("the subjects", () -> subjects.getAdapter().getItemCount() == 5 && subjects.getChildCount() > 0);
        Driver.tap(subjects.getChildAt(0));
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchNewActivity.class.getName(), search.getComponent().getClassName());
        // The tapped subject travels as a Serializable SubjectBean in the "subject" extra, not as
        // an id.
        assertEquals("语文", ((SubjectBean) search.getSerializableExtra("subject")).getName());

        RecyclerView teachers = (RecyclerView) in(main, NewIndexFragment.class, R.id.give_preference_recycler);
        Driver.until("the teachers", () -> teachers.getChildCount() > 0);
        assertEquals("王明", ((TextView) teachers.getChildAt(0).findViewById(R.id.name_tv)).getText().toString());
        Driver.tap(teachers.getChildAt(0));
        // The teacher row passes the teacher's id as the String extra "teacherId".
        assertEquals("101", shadowOf(main).getNextStartedActivity().getStringExtra("teacherId"));

        RecyclerView today = (RecyclerView) in(main, NewIndexFragment.class, R.id.today_course_recycler);
        Driver.until("today's class", () -> today.getChildCount() == 1);
        // The expected start is today's ISO date plus " 10:00", so the server's lesson times are
        // set relative to the day the test runs.
        assertEquals(LocalDate.now() + " 10:00", ((TextView) today.getChildAt(0).findViewById(R.id.tv_starttime)).getText().toString());
        Driver.tap(today.getChildAt(0));
        // peekNextStartedActivity leaves the intent queued, so the wait does not use up the
        // activity the next line reads.
        Driver.until("the class's page", () -> shadowOf(main).peekNextStartedActivity() != null);
        // String.valueOf accepts the "id" extra whether it was put as a number or as text.
        assertEquals("2", String.valueOf(shadowOf(main).getNextStartedActivity().getExtras().get("id")));

        TextView floor = (TextView) in(main, NewIndexFragment.class, R.id.floor_one);
        // Waits for the first floor's title, which the home tab fills from the server.
        Driver.until("the first floor", () -> "新人有礼".contentEquals(floor.getText()));
        Driver.tap(in(main, NewIndexFragment.class, R.id.cl_floor_one));
        Activity event = Driver.follow(main);
        assertEquals(BannerDetailActivity.class, event.getClass());
        // Polls until the event's HTML holds the expected text, since the page loads it after a
        // request.
        Driver.until("the event's page", () -> loaded(event).contains("注册即送优惠券"));
    }

    @Test
    public void aBannerOpensItsDetailPage() {
        Activity main = mainScreen(0);
        // The banner's first child is taken as its ViewPager.
        ViewPager pages = (ViewPager) ((ViewGroup) in(main, NewIndexFragment.class, R.id.banner)).getChildAt(0);
        // More than one page is required so that item 1 exists to move to.
        Driver.until("the banners", () -> pages.getAdapter() != null && pages.getAdapter().getCount() > 1 && pages.getChildCount() > 0);
        // Moves to item 1 without animation. Driver.idle then lets the pager lay out and scroll
        // before the children are read.
        pages.setCurrentItem(1, false);
        Driver.idle();
        // Taps the child whose left edge equals the pager's scroll offset, which is the page on
        // screen. For example, with pages 400 px wide and scrollX at 400, the child at left 400 is
        // tapped and the one at 0 is not.
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                Driver.tap(pages.getChildAt(i));
            }
        }
        Activity banner = Driver.follow(main);
        assertEquals(BannerDetailActivity.class, banner.getClass());
        Driver.until("the banner's page", () -> loaded(banner).contains("数学、英语、物理小班直播课开课啦"));
    }

    @Test
    public void theCoursesTabRecommendsOpenClassesWithTheirStartAndEachOpensItsPage() {
        Activity main = mainScreen(1);
        RecyclerView open = (RecyclerView) in(main, IndexFragment.class, R.id.open_recycler);
        Driver.until("the open classes", () -> open.getChildCount() > 0);
        View first = open.getChildAt(0);
        assertEquals("留学规划公开课", ((TextView) first.findViewById(R.id.class_name)).getText().toString());
        // Expects tomorrow's ISO date and " 20:00", which follows from server data set relative to
        // today.
        assertEquals(LocalDate.now().plusDays(1) + " 20:00", ((TextView) first.findViewById(R.id.time)).getText().toString());
        Driver.tap(first.findViewById(R.id.ll_main));
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(NewCourseDetailsActivity.class.getName(), page.getComponent().getClassName());
        // The open class passes its id as the String extra "course_id".
        assertEquals("1", page.getStringExtra("course_id"));
    }

    @Test
    public void theCouponPackPopsUpOnTheCoursesTabAndIsClaimed() {
        mainScreen(1);
        // The coupon pack is a dialog. shown polls the showing dialogs for its claim button.
        Driver.until("the coupon pack", () -> shown(R.id.get_btn) != null);
        assertEquals("满100减20", ((TextView) shown(R.id.title)).getText().toString());
        // Counts the user's coupons on the server before claiming, so the check after the claim is
        // relative to that count.
        int held = api.data.getAsJsonArray("user_coupons").size();
        Driver.tap(shown(R.id.get_btn));
        Driver.until("the coupon claimed", () -> "领取成功".equals(Driver.toast()));
        // Exactly one coupon record was added, at index held, and it is coupon "1".
        assertEquals(held + 1, api.data.getAsJsonArray("user_coupons").size());
        assertEquals("1", api.data.getAsJsonArray("user_coupons").get(held).getAsJsonObject().get("coupon_id").getAsString());
    }

    @Test
    public void theGradesSubjectsAreShownAndTheTabsFollowTheGradeChosen() {
        Activity main = mainScreen(1);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) in(main, IndexFragment.class, R.id.tl_2)).getChildAt(0);
        // The first grade shows five subject tabs; the later counts are compared against this same
        // layout.
        Driver.until("the first grade's subjects", () -> tabs.getChildCount() == 5);
        RecyclerView trial = (RecyclerView) in(main, IndexFragment.class, R.id.audition_recycler);
        RecyclerView free = (RecyclerView) in(main, IndexFragment.class, R.id.free_lessons_recycler);
        Driver.until("the grade's trial and free courses", () -> trial.getChildCount() == 1 && free.getChildCount() == 1);
        assertEquals("初一语文阅读试听课", ((TextView) trial.getChildAt(0).findViewById(R.id.name_tv)).getText().toString());
        assertEquals("初一数学入门测试课", ((TextView) free.getChildAt(0).findViewById(R.id.name_tv)).getText().toString());
        Driver.tap(trial.getChildAt(0));
        // Tapping the trial course passes course id "4" as a String extra.
        assertEquals("4", shadowOf(main).getNextStartedActivity().getStringExtra("course_id"));

        // message_rl opens the subject settings, where the switch list shows three subjects.
        Driver.tap(in(main, IndexFragment.class, R.id.message_rl));
        Activity setting = Driver.follow(main);
        RecyclerView subjects = setting.findViewById(R.id.recyclerView);
        Driver.until("the subjects", () -> subjects.getChildCount() == 3);
        Switch english = subjects.getChildAt(2).findViewById(R.id.sw_btn);
        // The third switch starts checked, so tapping it turns that subject off.
        assertTrue(english.isChecked());
        english.setPressed(true);
        Driver.tap(english);
        // Turning the subject off removes its tab from the courses tab already open, leaving four.
        Driver.until("the tab taken away", () -> tabs.getChildCount() == 4);

        Driver.tap(in(main, IndexFragment.class, R.id.tv_grade));
        Activity grades = Driver.follow(main);
        RecyclerView list = grades.findViewById(R.id.present_class_rv);
        Driver.until("the grades", () -> list.getChildCount() == 4);
        // Row index 2 of the four grades is chosen and confirmed with present_class_sure.
        Driver.tap(list.getChildAt(2));
        Driver.tap(grades.findViewById(R.id.present_class_sure));
        Driver.until("the grade's tabs", () -> tabs.getChildCount() == 7);
        assertEquals("高一", ((TextView) in(main, IndexFragment.class, R.id.tv_grade)).getText().toString());
        // The choice is saved on the server's user as grade_id 3, not only on screen.
        assertEquals(3, user().get("grade_id").getAsInt());
        Driver.until("the grade's courses", () -> free.getChildCount() == 1
                && "高一物理力学测试课".contentEquals(((TextView) free.getChildAt(0).findViewById(R.id.name_tv)).getText()));
        // With the new grade chosen, the cl_dzsticky section is hidden.
        assertEquals(View.GONE, in(main, IndexFragment.class, R.id.cl_dzsticky).getVisibility());
    }

    private static String loaded(Activity banner) {
        // Reads the last HTML passed to loadDataWithBaseURL. Until the page has loaded any, this
        // is null and the helper returns "", so polling with contains stays false instead of
        // throwing.
        ShadowWebView.LoadDataWithBaseURL data = shadowOf((WebView) banner.findViewById(R.id.activity_banner_detail)).getLastLoadDataWithBaseURL();
        return data == null ? "" : data.data;
    }

    static void tab(Activity main, int tab) {
        // Taps by position in the main tab bar's first child, in the same way mainScreen opens the
        // screen on a tab.
        Driver.tap(((ViewGroup) ((ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(0)).getChildAt(tab));
    }

    /** The view with the id in the main screen's tab of the given type. */
    static View in(Activity main, Class<? extends Fragment> tab, int id) {
        // Returns the view from the first attached fragment of the type. findViewById may return
        // null if that fragment lacks the id.
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment.getView().findViewById(id);
            }
        }
        // Fails the test with the missing fragment type's name.
        throw new AssertionError("no tab " + tab.getSimpleName());
    }
}
