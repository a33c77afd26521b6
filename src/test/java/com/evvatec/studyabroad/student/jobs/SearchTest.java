/*
 * Checks SearchNewActivity, opened with a SubjectBean in its subject extra. The bean is either one
 * with id -1 for a search across all courses, or a real subject that limits the list. rows counts
 * the results adapter's data, and the waits also require laid-out children before a row is read.
 * Other tests open the search from the home screen's subject tiles and from the 题库 tab. The latter
 * leads on to SearchResultActivity, which opens on the 题库 page and can turn to the courses page.
 */
package com.evvatec.studyabroad.student.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvatec.studyabroad.student.Driver;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.adapter.bean.SubjectBean;
import com.evvatec.studyabroad.student.mvp.ui.activity.LearnDetailActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.SearchNewActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.SearchResultActivity;
import com.evvatec.studyabroad.student.mvp.ui.fragment.MainQuestionBankFragment;
import com.evvatec.studyabroad.student.view.MySpinner;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The course search: by keyword, or within the subject it was opened from. */
public class SearchTest extends JobTest {

    @Test
    public void aKeywordFindsItsCourseWhichOpensItsDetails() {
        Activity search = openSearch(new SubjectBean(-1, "", "", false)); // the home screen's search box
        RecyclerView results = search.findViewById(R.id.search_rv);
        // With no subject and no keyword, all five courses are listed.
        Driver.until("all courses", () -> rows(results) == 5);

        EditText keyword = search.findViewById(R.id.search_et);
        keyword.setText("英语");
        // Sends the search key's action, as pressing search on the keyboard would.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Driver.until("the match", () -> rows(results) == 1 && results.getChildCount() == 1);
        assertEquals("初二英语口语试听课", ((TextView) results.getChildAt(0).findViewById(R.id.item_course_rv_name)).getText().toString());

        results.getChildAt(0).performClick();
        Intent details = shadowOf(search).getNextStartedActivity();
        assertEquals(LearnDetailActivity.class.getName(), details.getComponent().getClassName());
        // The course id travels as the string "2", together with the boolean new set to true.
        assertEquals("2", details.getStringExtra("id"));
        assertTrue(details.getBooleanExtra("new", false));
    }

    @Test
    public void openedFromASubjectItListsThatSubjectsCoursesOnly() {
        Activity search = openSearch(new SubjectBean(4, "物理", "", false));
        RecyclerView results = search.findViewById(R.id.search_rv);
        // Subject 4 limits the list to its one course, and the spinner shows the subject's name.
        Driver.until("the subject's courses", () -> rows(results) == 1 && results.getChildCount() == 1);
        assertEquals("高一物理力学测试课", ((TextView) results.getChildAt(0).findViewById(R.id.item_course_rv_name)).getText().toString());
        assertEquals("物理", ((TextView) search.findViewById(R.id.my_Subject).findViewById(R.id.tv_value)).getText().toString());
    }

    @Test
    public void theSubjectListOpensWhenTheSchoolNoLongerOffersTheSubjectChosen() {
        Activity main = mainScreen(0);
        RecyclerView tiles = main.findViewById(R.id.rv_Subject);
        // Five tiles in the adapter, with at least one laid out so that it can be tapped.
        Driver.until("the subjects", () -> tiles.getAdapter().getItemCount() == 5 && tiles.getChildCount() > 0);
        api.data.add("subjects", new JsonArray()); // the school withdraws its subjects meanwhile
        Driver.tap(tiles.getChildAt(0));
        Activity search = Driver.follow(main);
        assertEquals(SearchNewActivity.class, search.getClass());

        MySpinner spinner = search.findViewById(R.id.my_Subject);
        // Each check opens the spinner's popup, reads how many subjects it lists, and dismisses
        // it. The wait ends when only one entry is left, since the subjects were withdrawn.
        Driver.until("the subject list", () -> {
            Driver.tap(spinner.getTv_value());
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            RecyclerView subjects = popup.getContentView().findViewById(R.id.subject);
            popup.dismiss();
            return subjects.getAdapter().getItemCount() == 1;
        });
        Driver.tap(spinner.getTv_value());
        RecyclerView subjects = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.subject);
        // The one remaining entry is 全部, which the spinner then shows.
        Driver.tap(subjects.getChildAt(0));
        assertEquals("全部", spinner.getTv_value().getText().toString());
    }

    @Test
    public void aSearchFromTheQuestionBankTabOpensOnItsQuestionsAndTurnsToTheCourses() {
        Activity main = mainScreen(3);
        for (Fragment tab : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            // The search box of the 题库 tab belongs to MainQuestionBankFragment.
            if (tab instanceof MainQuestionBankFragment) {
                Driver.tap(tab.getView().findViewById(R.id.search_rl));
            }
        }
        Activity search = Driver.follow(main);
        EditText keyword = search.findViewById(R.id.search_et);
        keyword.setText("英语");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search started from the 题库 tab leads on to the result screen rather than listing
        // results in place.
        Activity results = Driver.follow(search);
        assertEquals(SearchResultActivity.class, results.getClass());
        ViewPager pages = results.findViewById(R.id.noscrollpage);
        assertEquals(2, pages.getCurrentItem()); // 题库

        Driver.tap(results.findViewById(R.id.course_btn));
        // course_btn turns the pager to page 0, the courses.
        assertEquals(0, pages.getCurrentItem());
    }

    private static Activity openSearch(SubjectBean subject) {
        // The SubjectBean goes in the subject extra, which decides whether the results are limited
        // to one subject.
        return Driver.open(new Intent(RuntimeEnvironment.getApplication(), SearchNewActivity.class).putExtra("subject", subject));
    }

    private static int rows(RecyclerView list) {
        // Counts adapter data, so a list that has not been laid out can still show its full count.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }
}
