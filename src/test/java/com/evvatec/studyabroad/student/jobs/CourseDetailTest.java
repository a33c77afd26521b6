/*
 * Exercises a course's detail page, each test reaching it through courseOf, which walks from the
 * 课程 tab through a famous teacher's page to his course history. The tests check the price and buy
 * button and how a class-hour option changes the price, an open class's date and join button, and
 * posting a comment. They also check that sharing points are granted once a day and that the
 * customer-service account can be copied. Most tests first wait on the price text, because the
 * page fills in only after its data arrives. sharedToday counts the sharing task's entries in
 * api.data.
 */
package com.evvatec.studyabroad.student.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.evvatec.studyabroad.student.Driver;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.ui.activity.NewCourseDetailsActivity;
import com.evvatec.studyabroad.student.mvp.ui.fragment.HistoryCurriculumFragment;
import com.google.gson.JsonElement;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A course's detail page, reached from a famous teacher's courses on the 课程 tab. */
public class CourseDetailTest extends JobTest {

    @Test
    public void theCoursesPriceShowsWithItsBuyButton() {
        Activity course = courseOf(0); // 王明: 初一数学思维直播课, not bought
        TextView price = course.findViewById(R.id.tv_course_price);
        Driver.until("the course", () -> "¥ 199.00".equals(price.getText().toString()));
        // The coupon box loads apart from the course, so it gets its own wait.
        Driver.until("the coupon", () -> "20".equals(((TextView) course.findViewById(R.id.tv_price)).getText().toString()));
        assertEquals("¥ 199.00", price.getText().toString());
        assertEquals(View.VISIBLE, course.findViewById(R.id.cl_Price_details).getVisibility());
        // the head reads first: the course's title and price lie within the first screen
        TextView title = course.findViewById(R.id.course_name);
        assertEquals("初一数学思维直播课", title.getText().toString());
        // onFirstScreen fails if either view is hidden, has no height, or reaches below the
        // display's height.
        assertTrue(onFirstScreen(title));
        assertTrue(onFirstScreen(price));
        TextView buy = course.findViewById(R.id.purchase_tv);
        assertEquals(View.VISIBLE, buy.getVisibility());
        assertEquals("立即购买", buy.getText().toString());

        // buying offers the course and its class-hour options; the one chosen gives the price
        Driver.tap(buy);
        RecyclerView options = (RecyclerView) shown(R.id.rv_class_hour);
        // Both the adapter count and the laid-out count must reach 3 before the third option can
        // be tapped.
        Driver.until("the course's options", () -> options.getAdapter().getItemCount() == 3 && options.getChildCount() == 3);
        Driver.tap(options.getChildAt(2));
        // Choosing the third option replaces the price, 199.00 becoming 499.00, while the coupon
        // value stays at 20.
        assertEquals("¥ 499.00", price.getText().toString());
        assertEquals("20", ((TextView) course.findViewById(R.id.tv_price)).getText().toString());
    }

    @Test
    public void anOpenClassShowsItsStartTimeAndItsJoinButton() {
        Activity open = courseOf(0, 3); // 王明: 留学规划公开课, tomorrow 20:00, after his three courses
        TextView start = open.findViewById(R.id.tv_first);
        // LocalDate.toString gives the ISO yyyy-MM-dd form, so the label must show tomorrow's date
        // in that form.
        Driver.until("the open class", () -> LocalDate.now().plusDays(1).toString().equals(start.getText().toString()));
        assertEquals("¥ 0.00", ((TextView) open.findViewById(R.id.tv_course_price)).getText().toString());
        TextView join = open.findViewById(R.id.purchase_tv);
        assertEquals(View.VISIBLE, join.getVisibility());
        assertEquals("立即加入", join.getText().toString());
    }

    @Test
    public void aCommentPostedOnABoughtCourseShowsInItsComments() {
        Activity course = courseOf(1); // 李华: 初二英语口语试听课, bought
        // The bought course shows a price of 0.00, and the wait on it means the page has loaded.
        Driver.until("the course", () -> "¥ 0.00".equals(((TextView) course.findViewById(R.id.tv_course_price)).getText().toString()));
        EditText comment = course.findViewById(R.id.comment_et);
        comment.setText("发音练习很实用");
        // The send action on the keyboard posts the comment; no button is tapped.
        comment.onEditorAction(EditorInfo.IME_ACTION_SEND);
        RecyclerView comments = course.findViewById(R.id.catalogue_rv);
        // One comment in both the adapter and the laid-out list, since the course had none before.
        Driver.until("the comment shown", () -> comments.getAdapter().getItemCount() == 1 && comments.getChildCount() == 1);
        assertEquals("发音练习很实用", ((TextView) comments.getChildAt(0).findViewById(R.id.content_tv)).getText().toString());
        assertEquals("用户评论(1)", ((TextView) course.findViewById(R.id.comment_num_tv)).getText().toString());
        assertEquals("评论成功", Driver.toast());
    }

    @Test
    public void sharingACourseGivesTheSharingPointsOnceADay() {
        Activity course = courseOf(0);
        Driver.until("the course", () -> "¥ 199.00".equals(((TextView) course.findViewById(R.id.tv_course_price)).getText().toString()));
        // The points before sharing, read from the server's user record.
        int before = user().get("integral").getAsInt();

        Driver.tap(course.findViewById(R.id.share_img));
        Driver.until("the share poster", () -> shown(R.id.course_name) != null
                && "初一数学思维直播课".contentEquals(((TextView) shown(R.id.course_name)).getText()));
        Driver.tap(shown(R.id.rl_weixing));
        // The first share of the day adds 5 points and one sharing_courses task.
        Driver.until("the sharing points", () -> user().get("integral").getAsInt() == before + 5);
        assertEquals(1, sharedToday());

        // A second share is told by a new toast, counted from here.
        int toasts = ShadowToast.shownToastCount();
        Driver.tap(shown(R.id.re_qq));
        Driver.until("the second share told", () -> ShadowToast.shownToastCount() > toasts);
        // Waits one second of wall-clock time so that a late task report from the second share
        // would reach the data before the checks below.
        long later = System.currentTimeMillis() + 1000;
        Driver.until("the task reported", () -> System.currentTimeMillis() > later);
        // Still before + 5 and one task: the second share on the same day gives nothing.
        assertEquals(before + 5, user().get("integral").getAsInt());
        assertEquals(1, sharedToday());
    }

    @Test
    public void theCustomerServiceDialogCopiesTheAccount() {
        Activity course = courseOf(0);
        Driver.until("the course", () -> "¥ 199.00".equals(((TextView) course.findViewById(R.id.tv_course_price)).getText().toString()));
        Driver.tap(course.findViewById(R.id.cl_zx));
        Driver.tap(shown(R.id.copy));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the account on the system clipboard and confirms with a toast.
        assertEquals("service_account_01", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", Driver.toast());
    }

    /** The detail page of the first course of the famous teacher at the position in the 课程 tab's row. */
    private static Activity courseOf(int teacher) {
        return courseOf(teacher, 0);
    }

    /** The detail page of the teacher's course (or open class) at the position in his 历史课程. */
    private static Activity courseOf(int teacher, int position) {
        // Walks 课程 tab → famous teacher at that index (the row must hold 3) → his page → 历史课程 tab
        // → the course row at position, and returns the detail page it opens.
        Activity main = TeacherTest.coursesTab();
        RecyclerView top = main.findViewById(R.id.top_teacher_recycler);
        Driver.until("the famous teachers row", () -> TeacherTest.rows(top) == 3);
        Driver.tap(TeacherTest.row(top, teacher));
        Activity page = Driver.follow(main);
        Driver.tap(page.findViewById(R.id.history_curriculum_btn));
        RecyclerView courses = TeacherTest.fragment(page, HistoryCurriculumFragment.class).getView().findViewById(R.id.recyclerView);
        // Needs more than position rows, so the row at that index exists before it is tapped.
        Driver.until("the teacher's courses", () -> TeacherTest.rows(courses) > position);
        Driver.tap(TeacherTest.row(courses, position).findViewById(R.id.ll_main));
        Activity course = Driver.follow(page);
        assertTrue(course instanceof NewCourseDetailsActivity);
        return course;
    }

    /** Whether the view shows, not empty, wholly within the screen as the page opens. */
    private static boolean onFirstScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // Example: a view 100 high whose top is at 1700 on a 1920-pixel display ends at 1800 ≤
        // 1920 and counts as on the first screen.
        return view.isShown() && view.getHeight() > 0
                && at[1] + view.getHeight() <= view.getResources().getDisplayMetrics().heightPixels;
    }

    private static int sharedToday() {
        int count = 0;
        // Every entry named sharing_courses counts, so a second record of the task would make the
        // count 2.
        for (JsonElement done : api.data.getAsJsonArray("finished_tasks")) {
            count += "sharing_courses".equals(done.getAsJsonObject().get("name").getAsString()) ? 1 : 0;
        }
        return count;
    }
}
