/*
 * Drives three custom views through a Robolectric activity, with main-looper time moved forward by
 * hand where they depend on timers. CountDownTextView is checked for its text, enabled state and
 * callbacks while counting, and for handing a running count to a new button with the same id and
 * settings. FlowTagLayout with a TagAdapter is checked for single selection. DZStickyNavLayouts is
 * fed nested-scroll calls to see when its start-activity callback fires.
 */
package com.evvatec.studyabroad.student.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.evvatec.studyabroad.student.mvp.adapter.TagAdapter;
import com.evvatec.studyabroad.student.view.Flowlayout.FlowTagLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's own views that the screens' jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own set-up activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** The SMS code button: not tappable while counting, and the count goes on when the screen is opened again. */
    @Test
    public void codeButtonCountsDownAndKeepsCountingAcrossScreens() {
        CountDownTextView button = codeButton();
        List<Long> ticks = new ArrayList<>();
        boolean[] finished = {false};
        // Ticks collect each reported remaining value; the one-element array lets the lambda set a
        // flag.
        button.setOnCountDownTickListener(ticks::add).setOnCountDownFinishListener(() -> finished[0] = true);

        // With seconds as the unit, 60 shows at once between the two text parts, and
        // setCountDownClickable(false) keeps the button disabled while counting.
        button.startCountDown(60);
        assertEquals("重新获取(60s)", button.getText().toString());
        assertFalse(button.isEnabled());
        // Moving the paused main looper 20 seconds forward runs 20 ticks, from 60 down to 40.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals("重新获取(40s)", button.getText().toString());

        // A new button built the same way and with the same id stands for opening the screen
        // again; it shows the remaining 40 and stays disabled as soon as it is set as content.
        CountDownTextView reopened = codeButton();
        activity.setContentView(reopened);
        assertEquals("重新获取(40s)", reopened.getText().toString());
        assertFalse(reopened.isEnabled());

        // 41 seconds covers the remaining 40 plus the finish, after which the last tick seen is 1
        // and the first button is back to its normal text and enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41));
        assertTrue(finished[0]);
        assertEquals(Long.valueOf(1), ticks.get(ticks.size() - 1));
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isEnabled());
    }

    /**
     * Both buttons go through this builder, so their id and settings match.
     */
    private CountDownTextView codeButton() {
        CountDownTextView button = new CountDownTextView(activity);
        button.setId(7);
        button.setNormalText("获取验证码").setCountDownText("重新获取(", "s)").setCloseKeepCountDown(true)
                .setCountDownClickable(false).setShowFormatTime(false).setIntervalUnit(TimeUnit.SECONDS);
        return button;
    }

    /** The course filter: one tag at a time is chosen, starting from the one the adapter names. */
    @Test
    public void filterTagsSelectOneAtATime() {
        FlowTagLayout tags = new FlowTagLayout(activity);
        TagAdapter<String> adapter = new TagAdapter<>(activity);
        // The selection is set before any data, and the first tag still comes out selected once
        // tags are added.
        adapter.setSelected(0);
        tags.setTagCheckedMode(1);
        tags.setAdapter(adapter);
        List<List<Integer>> selections = new ArrayList<>();
        tags.setOnTagSelectListener((parent, position, selectedList) -> selections.add(selectedList));
        // Adding the three tags lays out one child per tag, in list order.
        adapter.onlyAddAll(Arrays.asList("全部", "1V1课程", "小班课程"));
        assertTrue(tags.getChildAt(0).isSelected());

        // Clicking the third tag gives a single callback with [2] and takes the selection off tag
        // 0.
        tags.getChildAt(2).performClick();
        assertEquals(Arrays.asList(Arrays.asList(2)), selections);
        assertFalse(tags.getChildAt(0).isSelected());
        assertTrue(tags.getChildAt(2).isSelected());
    }

    /** The home page's course rows: pulling past the last course opens the full list, a short pull does not. */
    @Test
    public void pullingPastTheEndOfARowOpensMore() {
        DZStickyNavLayouts row = new DZStickyNavLayouts(activity);
        View list = new View(activity);
        int[] opened = {0};
        row.setOnStartActivity(() -> opened[0]++);
        // 50 dp in pixels: at density 1.0 this is 50, and at 2.0 it is 100.
        int more = (int) (50 * activity.getResources().getDisplayMetrics().density);

        // Half of that distance, then release: the row does not open anything.
        row.onNestedPreScroll(list, more / 2, 0, new int[2]);
        row.onStopNestedScroll(list);
        assertEquals(0, opened[0]);

        // Twice the distance is asked for, yet the scroll stops at exactly the 50 dp mark;
        // releasing there fires the callback once.
        row.onNestedPreScroll(list, more * 2, 0, new int[2]);
        assertEquals(more, row.getScrollX());
        row.onStopNestedScroll(list);
        assertEquals(1, opened[0]);
    }
}
