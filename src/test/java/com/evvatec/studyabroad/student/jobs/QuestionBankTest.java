/*
 * Drives the 题库 flows from MainActivity: daily practice, the picture preview, workbook chapters,
 * the wrong-question set, and the 我的 tab's question bank. The helpers find their views through the
 * fragment tree. bankMain and find search each top fragment's child fragment manager. question
 * takes the first child of the practice page's list. rows and data read the adapter's data rather
 * than the laid-out rows. Server effects are checked in api.data: qb_records is filtered by kind
 * in records, and the user's wrong_topics is read through ids, which treats a missing field as an
 * empty array.
 */
package com.evvatec.studyabroad.student.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvatec.studyabroad.student.Driver;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.ui.activity.ChoosePracticeActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.ImageLookActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.MainActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.MyQuestionBankActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.WrongTopicSetActivity;
import com.evvatec.studyabroad.student.mvp.ui.fragment.QuestionBankElseFragment;
import com.evvatec.studyabroad.student.mvp.ui.fragment.QuestionBankMainFragment;
import com.evvatec.studyabroad.student.mvp.ui.fragment.WrongTopicSetFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The 题库 tab: daily practice, my question bank, workbooks by chapter, wrong questions. */
public class QuestionBankTest extends JobTest {

    @Test
    public void dailyPracticeIsAnsweredAndOnceDoneItOffersTheReport() {
        // Tab 3 is the 题库 tab, the same index the recreation test taps in main_tab.
        Activity main = mainScreen(3);
        Activity practice = dailyPractice(main);
        RecyclerView options = question(practice).findViewById(R.id.Small_option_recyclerview);
        Driver.tap(options.getChildAt(0).findViewById(R.id.rl_selected));
        // select_img becoming visible is how a chosen option shows.
        assertEquals(View.VISIBLE, options.getChildAt(0).findViewById(R.id.select_img).getVisibility());

        // right_tv submits the daily practice. confirm_tv is the button of the dialog that
        // follows.
        Driver.tap(practice.findViewById(R.id.right_tv));
        Driver.tap(shown(R.id.confirm_tv));
        Driver.until("the report", () -> shown(R.id.Score) != null && ((TextView) shown(R.id.Score)).length() > 0);
        // One correct answer gives 10 out of the 50 shown as full marks.
        assertEquals("10", ((TextView) shown(R.id.Score)).getText().toString());
        assertEquals("50", ((TextView) shown(R.id.Full_marks)).getText().toString());
        // A report squeezed into a thin strip would fail this width check even if its texts were
        // right.
        assertTrue(shown(R.id.Score).getRootView().getWidth() > 200); // a dialog's width, not a strip
        // Only records of kind daily are looked at, and the first of them must be this practice's.
        // Its answer for question 5001 is marked correct (is_exactness 1).
        JsonObject record = records("daily").get(0).getAsJsonObject();
        assertEquals("1", record.get("status").getAsString());
        assertEquals(1, record.getAsJsonObject("answers").getAsJsonObject("5001").get("is_exactness").getAsInt());

        // From the report, analysis_tv turns the question page into its analysis, shown by
        // view_resolution becoming visible.
        Driver.tap(shown(R.id.analysis_tv));
        Driver.until("the analysis", () -> question(practice).findViewById(R.id.view_resolution).getVisibility() == View.VISIBLE);
        assertEquals("回答正确", text(question(practice), R.id.Reply));
        // the question has a picture: its analysis is still reached by scrolling the page
        assertTrue(scrolledIntoSight(question(practice).findViewById(R.id.view_resolution)));
        practice.finish();
        Driver.idle();
        // Once today's practice is done, tapping the entry shows a dialog holding all_rl instead
        // of opening the practice.
        View entry = main.findViewById(R.id.daily_practice_rl);
        Driver.until("today's practice done", () -> {
            // The tap sits inside the condition, so it is repeated each time the condition is
            // checked until the dialog appears.
            Driver.tap(entry);
            return shown(R.id.all_rl) != null;
        });
        assertTrue(shadowOf(main).peekNextStartedActivity() == null);
    }

    @Test
    public void thePictureOfAQuestionOpensInThePreview() {
        Activity practice = dailyPractice(mainScreen(3));
        RecyclerView media = question(practice).findViewById(R.id.voice_img_video_recyclerview);
        // The first entry of the question's media list is its picture.
        View picture = media.getChildAt(0);
        assertEquals(View.VISIBLE, picture.findViewById(R.id.photo).getVisibility());
        // The tap goes to the jumps view over the photo, not to the photo itself.
        Driver.tap(picture.findViewById(R.id.jumps));
        Activity preview = Driver.follow(practice);
        assertEquals(ImageLookActivity.class, preview.getClass());
        // The preview counts as shown once any ImageView in its window has a drawable.
        Driver.until("the picture", () -> anImageIn(preview.getWindow().getDecorView()));
    }

    @Test
    public void myQuestionBankListsTheBooksStudiedAndTheWrongQuestions() {
        Activity main = mainScreen(4);
        RecyclerView items = main.findViewById(R.id.rv_type);
        Driver.until("the 我的 tab's entries", () -> items.getChildCount() > 0);
        Driver.tap(items.getChildAt(0).findViewById(R.id.My_item));
        Activity bank = Driver.follow(main);
        assertEquals(MyQuestionBankActivity.class, bank.getClass());
        RecyclerView books = bank.findViewById(R.id.recyclerView);
        TextView wrong = bank.findViewById(R.id.Wrong_question_number);
        // Both conditions are needed: the adapter holding one book and the wrong-question count
        // having text.
        Driver.until("the books studied", () -> rows(books) == 1 && wrong.length() > 0);
        assertEquals("初一数学同步练习", text(books.getChildAt(0), R.id.course_name));
        assertEquals("共3题", wrong.getText().toString());

        Driver.tap(bank.findViewById(R.id.wrong_topic_set_rl));
        // getNextStartedActivity takes the pending intent, and only its target class is checked.
        // The wrong-question screen is never started here.
        assertEquals(WrongTopicSetActivity.class.getName(), shadowOf(bank).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aChapterOfAWorkbookIsAnsweredReportedAndAnalysed() {
        Activity main = mainScreen(3);
        RecyclerView books = bankMain(main).findViewById(R.id.recyclerView);
        // Adapter data and a laid-out first row are both required, because getChildAt(0) is null
        // until the list lays out.
        Driver.until("the grade's workbooks", () -> rows(books) > 0 && books.getChildCount() > 0);
        assertEquals("初一数学同步练习", text(books.getChildAt(0), R.id.course_name));
        Driver.tap(books.getChildAt(0).findViewById(R.id.exercise_tv));
        Activity chooser = Driver.follow(main);
        assertEquals(ChoosePracticeActivity.class, chooser.getClass());
        RecyclerView chapters = chooser.findViewById(R.id.recyclerView);
        Driver.until("the chapters", () -> chapters.getChildCount() == 2);
        // A chapter of 5 questions, none yet answered.
        assertEquals("共5题，已答0题", text(chapters.getChildAt(0), R.id.tv_content));
        assertEquals("25分", text(chooser.getWindow().getDecorView(), R.id.Practice_prediction));

        Driver.tap(chapters.getChildAt(0));
        Activity practice = Driver.follow(chooser);
        Driver.until("the chapter's questions", () -> ((RecyclerView) practice.findViewById(R.id.recyclerView)).getChildCount() > 0);
        RecyclerView options = question(practice).findViewById(R.id.Small_option_recyclerview);
        // The second option is a wrong answer, because the correct answer is A. That gives one
        // wrong answer and adds question 1001 to the user's wrong_topics.
        Driver.tap(options.getChildAt(1).findViewById(R.id.rl_selected));
        Driver.tap(practice.findViewById(R.id.right_tv));
        Driver.tap(shown(R.id.confirm_tv));
        Driver.until("the report", () -> shown(R.id.Wrong_answer) != null && ((TextView) shown(R.id.Wrong_answer)).length() > 0);
        assertEquals("1", ((TextView) shown(R.id.Wrong_answer)).getText().toString());
        assertTrue(ids(user(), "wrong_topics").contains(new JsonPrimitive("1001")));

        Driver.tap(shown(R.id.analysis_tv));
        // The question view is checked for null first, because the page's list may have no child
        // at the moment it switches to the analysis.
        Driver.until("the analysis", () -> question(practice) != null
                && question(practice).findViewById(R.id.view_resolution).getVisibility() == View.VISIBLE);
        assertEquals("正确答案：A", text(question(practice), R.id.correct_answer));
        assertEquals("回答错误", text(question(practice), R.id.Reply));
        // the analysis's own picture
        assertEquals(1, ((RecyclerView) question(practice).findViewById(R.id.rv_content)).getAdapter().getItemCount());
    }

    @Test
    public void aChapterOfAWorkbookOpensWithItsCatalogueCarriedAsTheSystemCarriesIt() {
        Activity main = mainScreen(3);
        RecyclerView books = bankMain(main).findViewById(R.id.recyclerView);
        Driver.until("the grade's workbooks", () -> rows(books) > 0 && books.getChildCount() > 0);
        Driver.tap(books.getChildAt(0).findViewById(R.id.exercise_tv));
        Activity chooser = Driver.follow(main);
        RecyclerView chapters = chooser.findViewById(R.id.recyclerView);
        Driver.until("the chapters", () -> chapters.getChildCount() == 2);
        Driver.tap(chapters.getChildAt(0));

        // an activity's intent crosses to the system in a Parcel, its catalogue extra with it
        Intent next = shadowOf(chooser).getNextStartedActivity();
        // Writing the intent into a Parcel and reading it back makes every extra go through its
        // Parcelable or Serializable form. A catalogue extra that cannot make that trip fails
        // here. setDataPosition(0) rewinds before the read. Without it, createFromParcel would
        // start reading at the end of the written data.
        Parcel parcel = Parcel.obtain();
        next.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent carried = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // The intent that was read back is opened directly, not the one the chooser built, so the
        // practice receives the rebuilt extras.
        Activity practice = Driver.open(carried);
        Driver.until("the chapter's questions", () -> ((RecyclerView) practice.findViewById(R.id.recyclerView)).getChildCount() > 0);
    }

    @Test
    public void theSubjectPagesComeBackWhenTheScreenIsRecreatedAsOnARotation() {
        // An ActivityController is used so that the same screen can be recreated later.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        Driver.idle();
        // main_tab's first child holds the tab views, and its child 3 is the 题库 tab.
        Driver.tap(((ViewGroup) ((ViewGroup) screen.get().findViewById(R.id.main_tab)).getChildAt(0)).getChildAt(3));
        Driver.until("the subject pages", () -> subjectPages(screen.get()) == 3);

        // recreate destroys the activity and builds a new one, as a rotation does. screen.get()
        // then returns the new instance, which is why main is read again afterwards.
        screen.recreate();
        Driver.idle();
        Activity main = screen.get();
        Driver.tap(((ViewGroup) ((ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(0)).getChildAt(3));
        Driver.until("the subject pages again", () -> subjectPages(main) == 3);
    }

    /** The 题库 tab's subject pages that show a view. */
    private static int subjectPages(Activity main) {
        // Counts QuestionBankElseFragment pages across every top fragment's child manager. A page
        // whose view has not been created is left out, so 3 means three pages actually on screen.
        int pages = 0;
        for (Fragment tab : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                pages += page instanceof QuestionBankElseFragment && page.getView() != null ? 1 : 0;
            }
        }
        return pages;
    }

    @Test
    public void theFirstOfNinePicturesOfAShortAnswerIsDeleted() {
        // today's practice is the short answer alone; the user picks nine pictures, the most it takes
        for (JsonElement topic : api.data.getAsJsonArray("qb_topics")) {
            // Sets daily to true for topic 1010 and to false for every other topic, so today's
            // practice holds only that short answer.
            topic.getAsJsonObject().addProperty("daily", "1010".equals(topic.getAsJsonObject().get("id").getAsString()));
        }
        // Nine absolute paths joined with the platform's path separator: book1 plus the eight
        // names below.
        StringBuilder files = new StringBuilder(new File("stubs/server/files/book1.png").getAbsolutePath());
        for (String name : new String[]{"book2", "course1", "course2", "course3", "subject1", "subject2", "subject3", "subject4"}) {
            files.append(File.pathSeparator).append(new File("stubs/server/files/" + name + ".png").getAbsolutePath());
        }
        System.setProperty("picture.selector.files", files.toString());
        try {
            Activity practice = dailyPractice(mainScreen(3));
            Driver.tap(((RecyclerView) question(practice).findViewById(R.id.recyclerView)).getChildAt(0)); // the add slot
            // Nine children, with a first data entry that is not the empty string the add slot
            // uses, means all nine pictures are in and the add slot is gone.
            Driver.until("the nine pictures, the add slot gone", () -> pictures(practice).getChildCount() == 9
                    && !"".equals(data(pictures(practice)).get(0)));

            Driver.tap(pictures(practice).getChildAt(0).findViewById(R.id.delect_img));
            Driver.until("the add slot back", () -> "".equals(data(pictures(practice)).get(0)));
            assertEquals(9, data(pictures(practice)).size()); // the add slot and eight pictures
        } finally {
            // Cleared in finally so that later tests do not pick up the nine files, even when an
            // assertion above fails.
            System.clearProperty("picture.selector.files");
        }
    }

    private static RecyclerView pictures(Activity practice) {
        // Searched inside the question view, so this finds the answer's nested picture list and
        // not the page's own list of the same id.
        return question(practice).findViewById(R.id.recyclerView);
    }

    private static java.util.List<?> data(RecyclerView list) {
        // Assumes a BaseQuickAdapter. Any other adapter throws ClassCastException.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    @Test
    public void aWrongQuestionAnsweredRightLeavesTheSet() {
        // Row 0 is the 单选题 row.
        Activity practice = wrongQuestions(mainScreen(3), 0);
        RecyclerView options = question(practice).findViewById(R.id.Small_option_recyclerview);
        Driver.tap(options.getChildAt(0).findViewById(R.id.rl_selected));
        // Here cl_submit submits, because right_tv on this page is the 移出错题 button used in the
        // next test.
        Driver.tap(practice.findViewById(R.id.cl_submit));
        Driver.tap(shown(R.id.confirm_tv));
        Driver.until("the report", () -> shown(R.id.Score) != null && ((TextView) shown(R.id.Score)).length() > 0);
        assertEquals("10", ((TextView) shown(R.id.Score)).getText().toString());
        // Answering question 1005 correctly removes it from wrong_topics, and two entries remain.
        assertFalse(ids(user(), "wrong_topics").contains(new JsonPrimitive("1005")));
        assertEquals(2, ids(user(), "wrong_topics").size());
    }

    @Test
    public void aWrongQuestionIsRemovedFromTheSet() {
        Activity main = mainScreen(3);
        // Row 1 is the 判断题 row, whose question is 1002.
        Activity practice = wrongQuestions(main, 1);
        assertEquals("移出错题", ((TextView) practice.findViewById(R.id.right_tv)).getText().toString());
        Driver.tap(practice.findViewById(R.id.right_tv));
        Driver.tap(shown(R.id.confirm_tv));
        // The practice finishing marks that the removal is done. The toast and wrong_topics are
        // checked after it.
        Driver.until("the removal", () -> practice.isFinishing());
        assertEquals("错题移除成功", Driver.toast());
        assertFalse(ids(user(), "wrong_topics").contains(new JsonPrimitive("1002")));
    }

    /** The wrong-question set's 数学 tab, then the practice of its row (0 单选题, 1 判断题). */
    private static Activity wrongQuestions(Activity main, int row) {
        Driver.tap(bankMain(main).findViewById(R.id.My_wrong_question));
        Activity set = Driver.follow(main);
        // fragment returns only a fragment that has a view, so this waits until the subject page
        // is actually built.
        Driver.until("the subjects", () -> fragment(set, WrongTopicSetFragment.class) != null);
        View page = fragment(set, WrongTopicSetFragment.class).getView();
        RecyclerView types = page.findViewById(R.id.recyclerView);
        Driver.until("the question types", () -> types.getChildCount() == 2);
        assertEquals("共计2道错题", text(page, R.id.number_tv));
        Driver.tap(types.getChildAt(row));
        Activity practice = Driver.follow(set);
        Driver.until("the wrong question", () -> question(practice) != null);
        return practice;
    }

    private static Activity dailyPractice(Activity main) {
        View entry = bankMain(main).findViewById(R.id.daily_practice_rl);
        // A fixed pause before the first tap on the entry.
        Driver.wait(Duration.ofMillis(600));
        Driver.until("today's practice", () -> {
            // The entry is tapped again each time the condition is checked, until an activity
            // start is pending.
            Driver.tap(entry);
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        Activity practice = Driver.follow(main);
        Driver.until("the questions", () -> question(practice) != null);
        return practice;
    }

    /** The question shown. */
    private static View question(Activity practice) {
        RecyclerView questions = practice.findViewById(R.id.recyclerView);
        // null until the list has laid out a row, which is why callers wait on question(...) !=
        // null.
        return questions.getChildAt(0);
    }

    /** The view of the 题库 tab's first page (推荐). */
    private static View bankMain(Activity main) {
        for (Fragment tab : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            // The 推荐 page lives in a tab's child fragment manager, so each top fragment's children
            // are searched.
            Fragment page = find(tab.getChildFragmentManager(), QuestionBankMainFragment.class);
            if (page != null) {
                return page.getView();
            }
        }
        // Thrown when no tab holds a QuestionBankMainFragment with a view.
        throw new AssertionError("no 题库 tab");
    }

    private static Fragment fragment(Activity activity, Class<? extends Fragment> type) {
        return find(((FragmentActivity) activity).getSupportFragmentManager(), type);
    }

    private static Fragment find(FragmentManager manager, Class<? extends Fragment> type) {
        // Returns the first fragment of the type that has a view, or null when there is none.
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    private static boolean anImageIn(View view) {
        // A depth-first search. Only an ImageView whose drawable is set counts.
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (anImageIn(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Scrolls the view's page to the view, as a user would, and says whether it then shows. */
    private static boolean scrolledIntoSight(View view) {
        // Passing true asks the parent views to scroll at once. The idle call then lets layout
        // settle before the visible area is measured.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        Driver.idle();
        Rect seen = new Rect();
        // The view must have a height and some part of it inside the visible area.
        return view.getHeight() > 0 && view.getGlobalVisibleRect(seen) && seen.height() > 0;
    }

    private static JsonArray records(String kind) {
        JsonArray mine = new JsonArray();
        // Keeps the records of the given kind in their stored order, so get(0) is the first of
        // that kind.
        for (JsonElement e : api.data.getAsJsonArray("qb_records")) {
            if (kind.equals(e.getAsJsonObject().get("kind").getAsString())) {
                mine.add(e);
            }
        }
        return mine;
    }

    private static JsonArray ids(JsonObject o, String name) {
        // A missing field gives a new empty array, so contains returns false instead of failing.
        return o.has(name) ? o.getAsJsonArray(name) : new JsonArray();
    }

    private static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    private static int rows(RecyclerView list) {
        // Counts the adapter's data, not the rows laid out on screen.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }
}
