/*
 * Exercises the teacher screens: the famous teachers list reached from the courses tab, its
 * subject filter, a teacher's page with its comments and courses fragments, following a teacher,
 * and the small-class teacher pages from the home tab. Lists are counted through their
 * BaseQuickAdapter data in rows() rather than their child views, and row() scrolls a position into
 * view before taking its view holder, so items past the first screen can be tapped. fragment()
 * finds a fragment by class in the support fragment manager, and follows() scans the api's
 * collects array for user 1's mark on a teacher. coursesTab, row, rows and fragment are
 * package-visible for reuse.
 */
package com.evvatec.studyabroad.student.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvatec.studyabroad.student.Driver;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.ui.activity.FamousTeacherDetailsActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.FamousTeacherListActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.LearnDetailActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.MoreCoursesActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.PrimaryClassActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.PrimaryClassCommentActivity;
import com.evvatec.studyabroad.student.mvp.ui.fragment.HistoryCurriculumFragment;
import com.evvatec.studyabroad.student.mvp.ui.fragment.StudentsCommentFragment;
import com.evvatec.studyabroad.student.view.DZStickyNavLayouts;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import org.junit.Test;

/** Famous teachers (the 课程 tab) and small-class teachers (the home tab): lists, pages, comments, follow. */
public class TeacherTest extends JobTest {

    @Test
    public void theFamousTeachersListLeadsToATeachersPageWithItsStudentsComments() {
        Activity list = famousTeachers();
        RecyclerView teachers = list.findViewById(R.id.recyclerView);
        // Waits until the list's data holds three teachers before reading the first row.
        Driver.until("the teachers", () -> rows(teachers) == 3);
        assertEquals("王明", text(row(teachers, 0), R.id.teacher_name));

        Driver.tap(row(teachers, 0));
        Activity page = Driver.follow(list);
        // The page fills the name after its load; the surname check waits for that.
        Driver.until("the teacher", () -> text(page, R.id.user_name).startsWith("王"));
        Driver.tap(page.findViewById(R.id.student_assessment_btn));
        // The comments live in a fragment shown after the assessment button is tapped, so the list
        // is looked up in that fragment's view.
        RecyclerView comments = fragment(page, StudentsCommentFragment.class).getView().findViewById(R.id.recyclerView);
        // Both data and laid-out children must be two, since the assertions read the child views
        // by index.
        Driver.until("the students' comments", () -> rows(comments) == 2 && comments.getChildCount() == 2);
        assertEquals("老师讲得很有耐心。", text(comments.getChildAt(0), R.id.content_tv));
        assertEquals("数轴那里终于懂了。", text(comments.getChildAt(1), R.id.content_tv));
        assertEquals("2024-05-03 21:00", text(comments.getChildAt(0), R.id.time_tv));
    }

    @Test
    public void theFamousTeachersListIsFilteredByTheSubjectTapped() {
        Activity list = famousTeachers();
        RecyclerView teachers = list.findViewById(R.id.recyclerView);
        // The tab layout's first child holds the tab views themselves, one per subject.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) list.findViewById(R.id.mTabLayout_2)).getChildAt(0);
        // Four tabs are expected, the fourth being the English one tapped below.
        Driver.until("all teachers and the subjects' tabs", () -> rows(teachers) == 3 && tabs.getChildCount() == 4);
        assertEquals("英语", ((TextView) tabs.getChildAt(3)).getText().toString());
        Driver.tap(tabs.getChildAt(3));
        // The filter leaves a single teacher in the list's data.
        Driver.until("the English teacher", () -> rows(teachers) == 1);
        assertEquals("李华", text(row(teachers, 0), R.id.teacher_name));
    }

    @Test
    public void aFamousTeachersCoursesListHisOpenClassWithItsStartTime() {
        Activity main = coursesTab();
        RecyclerView top = main.findViewById(R.id.top_teacher_recycler);
        Driver.until("the famous teachers row", () -> rows(top) == 3);
        Driver.tap(row(top, 0));
        Activity page = Driver.follow(main);
        Driver.tap(page.findViewById(R.id.history_curriculum_btn));
        // The courses sit in a fragment shown after the history curriculum button is tapped.
        RecyclerView courses = fragment(page, HistoryCurriculumFragment.class).getView().findViewById(R.id.recyclerView);
        // Four rows: the teacher's courses, then the open class as the fourth.
        Driver.until("his courses and open class", () -> rows(courses) == 4);
        assertEquals("初一数学思维直播课", text(row(courses, 0), R.id.item_course_rv_name));
        assertEquals("留学规划公开课", text(row(courses, 3), R.id.class_name));
        // The expected start is computed from today's date, tomorrow at 20:00, so the check holds
        // on any day.
        assertEquals(LocalDate.now().plusDays(1) + " 20:00", text(row(courses, 3), R.id.time));
    }

    @Test
    public void aTeacherIsFollowedAndUnfollowedFromTheTeachersPage() {
        Activity main = coursesTab();
        RecyclerView top = main.findViewById(R.id.top_teacher_recycler);
        Driver.until("the famous teachers row", () -> rows(top) == 3);
        // The second teacher in the row, whose collects id is 102 in the checks below.
        Driver.tap(row(top, 1));
        Activity page = Driver.follow(main);
        assertEquals(FamousTeacherDetailsActivity.class, page.getClass());
        Driver.until("the teacher", () -> text(page, R.id.user_name).startsWith("李"));

        // The same image toggles the follow: the first tap follows, the second unfollows, each
        // confirmed by its toast.
        Driver.tap(page.findViewById(R.id.detail_zixun_img));
        Driver.until("followed", () -> "收藏成功".equals(Driver.toast()));
        assertTrue(follows("102"));

        Driver.tap(page.findViewById(R.id.detail_zixun_img));
        Driver.until("unfollowed", () -> "取消收藏成功".equals(Driver.toast()));
        assertTrue(!follows("102"));
    }

    @Test
    public void aSmallClassTeachersPageShowsTheLatestCommentAndAllCommentsOnRequest() {
        Activity main = mainScreen(0);
        Driver.tap(main.findViewById(R.id.all_tv));
        Activity list = Driver.follow(main);
        RecyclerView teachers = list.findViewById(R.id.index_rv);
        // Both data and children are waited for, because the row is tapped through getChildAt.
        Driver.until("the small-class teachers", () -> rows(teachers) == 3 && teachers.getChildCount() == 3);
        assertEquals("王明", text(teachers.getChildAt(0), R.id.name_tv));

        Driver.tap(teachers.getChildAt(0));
        Activity page = Driver.follow(list);
        assertEquals(PrimaryClassActivity.class, page.getClass());
        RecyclerView rows = page.findViewById(R.id.recyclerView);
        // The more link appears once the comments load, and its text carries the count of two.
        Driver.until("the teacher's comments", () -> rows.findViewById(R.id.look_more_tv) != null
                && "查看评论(2条)".equals(text(rows, R.id.look_more_tv)));
        // The link's parent is the latest comment's row, which also holds that comment's content.
        View tail = (View) rows.findViewById(R.id.look_more_tv).getParent();
        assertEquals("数轴那里终于懂了。", text(tail, R.id.content_tv));

        Driver.tap(tail.findViewById(R.id.look_more_tv));
        Activity all = Driver.follow(page);
        assertEquals(PrimaryClassCommentActivity.class, all.getClass());
        RecyclerView comments = all.findViewById(R.id.recyclerView);
        // Counts through the plain adapter item count rather than rows().
        Driver.until("all comments", () -> comments.getAdapter().getItemCount() == 2 && comments.getChildCount() == 2);
        assertEquals("老师讲得很有耐心。", text(comments.getChildAt(0), R.id.content_tv));
        assertEquals("数轴那里终于懂了。", text(comments.getChildAt(1), R.id.content_tv));
    }

    @Test
    public void aSmallClassTeachersMoreCoursesListsHisCoursesWhichOpenTheirDetails() {
        Activity main = mainScreen(0);
        RecyclerView recommended = main.findViewById(R.id.give_preference_recycler);
        Driver.until("the recommended teachers", () -> rows(recommended) == 3);
        Driver.tap(row(recommended, 2));
        Activity page = Driver.follow(main);
        RecyclerView rows = page.findViewById(R.id.recyclerView);
        // the page's head (name, more courses) is the list's first row
        Driver.until("the teacher", () -> "张伟".equals(text(rows, R.id.name_tv)));

        // The more-courses link is found inside the page's head row.
        Driver.tap(rows.findViewById(R.id.moer_tv));
        Activity more = Driver.follow(page);
        assertEquals(MoreCoursesActivity.class, more.getClass());
        RecyclerView courses = more.findViewById(R.id.recyclerView);
        Driver.until("his courses", () -> rows(courses) == 2 && courses.getChildCount() == 2);
        // Each course row here is itself a TextView.
        assertEquals("高一物理力学测试课", ((TextView) courses.getChildAt(0)).getText().toString());
        assertEquals("高一物理力学精讲", ((TextView) courses.getChildAt(1)).getText().toString());

        Driver.tap(courses.getChildAt(1));
        // The details screen is not followed; only the started intent's target class and its id
        // extra of "1" are checked.
        Intent details = shadowOf(more).getNextStartedActivity();
        assertEquals(LearnDetailActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("id"));
    }

    /** The famous teachers' list, opened by pulling the 课程 tab's row of famous teachers past its end. */
    private static Activity famousTeachers() {
        Activity main = coursesTab();
        RecyclerView top = main.findViewById(R.id.top_teacher_recycler);
        Driver.until("the famous teachers row", () -> rows(top) == 3);
        // Scrolls the three-teacher row to its last item, so a further pull goes past the end.
        top.scrollToPosition(2);
        Driver.idle();
        DZStickyNavLayouts pull = main.findViewById(R.id.famous_teacher_dzs);
        // The nested scroll calls the RecyclerView would make are sent by hand: accept a
        // horizontal scroll, pre-scroll 1000 pixels past the end, then stop.
        pull.onNestedScrollAccepted(top, top, ViewCompat.SCROLL_AXIS_HORIZONTAL);
        pull.onNestedPreScroll(top, 1000, 0, new int[2]);
        pull.onStopNestedScroll(top);
        // The stop is what starts the list screen, which must be the famous teacher list.
        Activity list = Driver.follow(main);
        assertEquals(FamousTeacherListActivity.class, list.getClass());
        return list;
    }

    /**
     * The 课程 tab, opened after the 我的 tab has fetched the student's grade (opened first, the
     * 课程 tab has no grade to choose).
     */
    static Activity coursesTab() {
        return mainScreen(1);
    }

    /** The row at the position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        // A position off screen has no view holder until scrolled to and laid out, hence the
        // scroll and idle before the lookup.
        list.scrollToPosition(position);
        Driver.idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean follows(String teacherUserId) {
        for (JsonElement mark : api.data.getAsJsonArray("collects")) {
            JsonObject m = mark.getAsJsonObject();
            // A match needs kind teacher, the given id and user_id 1, all read as their JSON
            // types.
            if ("teacher".equals(m.get("kind").getAsString()) && teacherUserId.equals(m.get("id").getAsString())
                    && m.get("user_id").getAsInt() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first fragment of the class, or fails the test with the class's simple name when
     * none is present.
     */
    static Fragment fragment(Activity activity, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static BaseQuickAdapter<?, ?> adapter(RecyclerView list) {
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    static int rows(RecyclerView list) {
        // Zero while no adapter is set, so a wait can poll before the list loads; once one is set,
        // it must be a BaseQuickAdapter or the cast fails.
        return list.getAdapter() == null ? 0 : adapter(list).getData().size();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
