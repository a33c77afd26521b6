/*
 * Exercises a news article opened from the home tab: collecting and sharing it, posting comments
 * and replies, liking and reporting a comment, and how the news-type filter handles a refresh that
 * removes the chosen type. Most tests start from article(), which opens tab 0, taps the first news
 * row and waits for the title to load. Results are checked in api.data arrays (collects,
 * news_comments, reports, news_types) through the helpers rows, row, last and collected.
 * Robolectric shadows expose the share popup and the started intent.
 */
package com.evvatec.studyabroad.student.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvatec.studyabroad.student.Driver;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.ui.activity.CourseDetailsActivity;
import com.evvatec.studyabroad.student.mvp.ui.fragment.NewIndexFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A news article from the home tab: collect, share, comment, like and report a comment. */
public class NewsTest extends JobTest {

    @Test
    public void collectAndShareAnArticle() {
        Activity article = article();
        assertEquals("申请季时间线", ((TextView) article.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("发布时间：2024-05-01 08:00", ((TextView) article.findViewById(R.id.time_tv)).getText().toString());

        // like_img acts as the collect toggle on this screen. The test waits until a news entry
        // with id 1 appears in collects.
        Driver.tap(article.findViewById(R.id.like_img));
        Driver.until("the article collected", () -> collected("1"));

        Driver.tap(article.findViewById(R.id.transmit_img));
        // Sharing waits for the activity's shearBean field, read by reflection, to become
        // non-null. Only then is wx_ll tapped in the popup.
        Driver.until("the share address", () -> shareOf(article) != null);
        Driver.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.wx_ll));
        // The share goes out as an ACTION_SEND intent aimed at a fixed package, with text ending
        // in /files/share.png. A non-empty liuxue.png must exist in external storage before the
        // success toast is checked.
        Intent share = shadowOf(article).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/files/share.png"));
        assertEquals("com.tencent.mm", share.getPackage());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "liuxue.png").length() > 0);
        assertEquals("分享成功", Driver.toast());
    }

    @Test
    public void commentLikeAndReport() {
        Activity article = article();
        Driver.tap(article.findViewById(R.id.comment_tv));
        Activity comments = Driver.follow(article);
        RecyclerView list = comments.findViewById(R.id.index_rv);
        // rows counts the adapter's data, and the child-count check makes sure there are laid-out
        // rows to tap.
        Driver.until("the comments", () -> rows(list) == 2 && list.getChildCount() > 0);

        // Sending with an empty input only shows a prompt toast; no comment is added.
        Driver.tap(comments.findViewById(R.id.send_message_button));
        assertEquals("请输入评论内容", Driver.toast());
        ((EditText) comments.findViewById(R.id.input_edt)).setText("时间线很清楚");
        Driver.tap(comments.findViewById(R.id.send_message_button));
        Driver.until("the comment listed", () -> rows(list) == 3);
        assertEquals("评论成功！", Driver.toast());
        assertEquals("时间线很清楚", last("news_comments").get("content").getAsString());

        // The entry at index 1 of news_comments is the comment whose like is tested. The same
        // JsonObject is held and polled, so the like has to change this object in place.
        JsonObject other = api.data.getAsJsonArray("news_comments").get(1).getAsJsonObject();
        assertEquals(0, other.getAsJsonArray("like_users").size());
        Driver.tap(row(list, "请问递交材料前要准备哪些文件？").findViewById(R.id.like_ll));
        Driver.until("the like", () -> other.getAsJsonArray("like_users").size() == 1);

        // Reporting that comment opens the report screen, and the new reports entry must carry
        // content "广告" and comment_id "2".
        Driver.tap(row(list, "请问递交材料前要准备哪些文件？").findViewById(R.id.report_tv));
        Activity report = Driver.follow(comments);
        ((EditText) report.findViewById(R.id.activity_report_content_et)).setText("广告");
        Driver.tap(report.findViewById(R.id.activity_report_btn));
        Driver.until("the report", () -> "举报成功".equals(Driver.toast()));
        assertEquals("广告", last("reports").get("content").getAsString());
        assertEquals("2", last("reports").get("comment_id").getAsString());
    }

    @Test
    public void aCommentWrittenAfterAReplyIsNotSentAsAReply() {
        Activity article = article();
        Driver.tap(article.findViewById(R.id.comment_tv));
        Activity comments = Driver.follow(article);
        RecyclerView list = comments.findViewById(R.id.index_rv);
        Driver.until("the comments", () -> rows(list) == 2 && list.getChildCount() > 0);
        EditText input = comments.findViewById(R.id.input_edt);

        // return_img puts the input into reply mode for that comment, so the next send is stored
        // with is_reply "1".
        Driver.tap(row(list, "请问递交材料前要准备哪些文件？").findViewById(R.id.return_img));
        input.setText("成绩单和推荐信");
        Driver.tap(comments.findViewById(R.id.send_message_button));
        Driver.until("the reply listed", () -> rows(list) == 3);
        assertEquals("1", last("news_comments").get("is_reply").getAsString());

        // The second send, after a reply, must go out as a plain comment with is_reply "0" and an
        // empty reply_id, so reply mode has to end with each send.
        input.setText("时间线很清楚");
        Driver.tap(comments.findViewById(R.id.send_message_button));
        Driver.until("the comment listed", () -> rows(list) == 4);
        assertEquals("0", last("news_comments").get("is_reply").getAsString());
        assertEquals("", last("news_comments").get("reply_id").getAsString());
    }

    @Test
    public void aChosenNewsTypeThatIsGoneOnRefreshGivesWayToTheFirst() {
        Activity main = mainScreen(0);
        RecyclerView types = (RecyclerView) HomeTabTest.in(main, NewIndexFragment.class, R.id.rv_hot_type);
        RecyclerView news = (RecyclerView) HomeTabTest.in(main, NewIndexFragment.class, R.id.hot_information);
        Driver.until("the news types", () -> rows(types) == 2);
        // The second type may be off screen, so it is scrolled to and awaited as a view holder
        // before its item view is tapped.
        types.scrollToPosition(1);
        Driver.until("the second type", () -> types.findViewHolderForAdapterPosition(1) != null);
        Driver.tap(types.findViewHolderForAdapterPosition(1).itemView);
        Driver.until("考试动态's news", () -> titles(news).equals(Arrays.asList("雅思考试报名开放")));

        // After the second type is removed from news_types and the list is refreshed, the chosen
        // type no longer exists. The news list must then show the first type's two articles.
        api.data.getAsJsonArray("news_types").remove(1);
        pullDown(HomeTabTest.in(main, NewIndexFragment.class, R.id.refresh_layout));
        Driver.until("留学资讯's news", () -> titles(news).equals(Arrays.asList("申请季时间线", "如何写好个人陈述")));
    }

    /** A drag down over the refresh layout, let go past its header. */
    private static void pullDown(View layout) {
        // All events share the down time t and are 20 ms apart. They drag from y=10 to y=450, 440
        // px down, before the UP is sent.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 50, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 100, 450, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, 450, 0));
        Driver.idle();
    }

    /**
     * Collects tv_tit from the laid-out rows and skips children that lack one, so the result
     * compares directly with a list of expected titles.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_tit);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    /** The first article of the home tab's news list, opened. */
    private static Activity article() {
        Activity main = mainScreen(0);
        RecyclerView news = (RecyclerView) HomeTabTest.in(main, NewIndexFragment.class, R.id.hot_information);
        Driver.until("the news", () -> news.getChildCount() > 0);
        Driver.tap(news.getChildAt(0));
        Activity article = Driver.follow(main);
        assertEquals(CourseDetailsActivity.class, article.getClass());
        // The title is awaited because the article's fields are filled after the details load.
        // Callers can then read title_tv and time_tv at once.
        Driver.until("the article", () -> ((TextView) article.findViewById(R.id.title_tv)).length() > 0);
        return article;
    }

    /**
     * Searches the laid-out children by content_tv text and fails the test naming the content if
     * none matches. A child without content_tv would throw on getText.
     */
    private static android.view.View row(RecyclerView list, String content) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (content.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.content_tv)).getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no comment " + content);
    }

    /**
     * Uses the adapter's data size, so an empty-view child never counts as a comment.
     */
    private static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /**
     * True when collects holds an entry of kind news with the given id. Both kind and id are
     * compared as strings.
     */
    private static boolean collected(String newsId) {
        for (JsonElement each : api.data.getAsJsonArray("collects")) {
            JsonObject mark = each.getAsJsonObject();
            if ("news".equals(mark.get("kind").getAsString()) && newsId.equals(mark.get("id").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** What the article got to share (the server's answer it waits for before a platform is chosen). */
    private static Object shareOf(Activity article) {
        try {
            // The field is private to CourseDetailsActivity, so it is made accessible. If it is
            // renamed, the lookup fails here as an IllegalStateException.
            java.lang.reflect.Field field = CourseDetailsActivity.class.getDeclaredField("shearBean");
            field.setAccessible(true);
            return field.get(article);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns the last element of the named array, the most recently added entry. An empty array
     * throws.
     */
    private static JsonObject last(String list) {
        return api.data.getAsJsonArray(list).get(api.data.getAsJsonArray(list).size() - 1).getAsJsonObject();
    }
}
