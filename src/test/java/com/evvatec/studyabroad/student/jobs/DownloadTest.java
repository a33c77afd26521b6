/*
 * Drives the app under Robolectric against the JobTest's local API server to check lesson and
 * handout downloads end to end. A test picks items on a download or handout page, follows the
 * started DownloadManageActivity, and waits on three things: files in the LiuxueDownload folder,
 * finished records in DownloadManager (told apart by their extra3 tag), and the adapter data of
 * one of the manager's fragments. openCourseDownload fetches the class info from the server and
 * hands it to CourseDownloadActivity as JSON text. downloadTheLiveCoursesHandout runs the handout
 * page through select-all and download and leaves it open. page and data read the manager's
 * fragments and list contents.
 */
package com.evvatec.studyabroad.student.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvatec.studyabroad.student.Driver;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.ui.activity.CourseDownloadActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.CourseWareActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.DownloadManageActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.FullPlayActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.LookPDFActivity;
import com.evvatec.studyabroad.student.mvp.ui.fragment.DownloadCoursewareFragment;
import com.evvatec.studyabroad.student.mvp.ui.fragment.DownloadCoursewareTwoFragment;
import com.evvatec.studyabroad.student.mvp.ui.fragment.DownloadVideoFragment;
import com.google.gson.JsonParser;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Downloading a video class's lessons and handouts, and the download manager that lists them. */
public class DownloadTest extends JobTest {
    /**
     * Byte length of the lesson file the server sends, read from the same local folder it serves
     * from. A downloaded lesson counts as complete only when its file reaches exactly this length,
     * so a partly written file never passes. If the source file is absent, File.length gives 0.
     */
    private static final long CLIP = new File("stubs/server/files/lesson.avi").length();

    /** The download queue is a singleton that outlives each test's app: each test starts with it empty, as with its record. */
    @Before
    public void noQueuedDownloads() {
        OkDownload.getInstance().getTaskMap().clear();
    }

    @Test
    public void theChosenLessonsAreFetchedAndListedAsDownloaded() throws IOException {
        // Select-all and download are clicked directly with performClick, before any
        // Driver.follow, so the manager opens with the whole class queued.
        Activity choose = openCourseDownload();
        choose.findViewById(R.id.activity_course_download_all).performClick();
        choose.findViewById(R.id.to_download_tv).performClick();

        // Driver.follow takes the activity that the choose page started, which has to be the
        // manager for the next assertion to hold.
        Activity manager = Driver.follow(choose);
        assertEquals(DownloadManageActivity.class, manager.getClass());
        File folder = new File(Environment.getExternalStorageDirectory(), "LiuxueDownload");
        // The saved file is named after the lesson's title with .mp4 added. Polling on its exact
        // length waits out the download instead of only its start.
        Driver.until("the lesson on disk", () -> new File(folder, "1.1 段落中心句.mp4").length() == CLIP);

        // The manager's video page is located by fragment type rather than by tab position.
        RecyclerView sections = page(manager, DownloadVideoFragment.class).getView().findViewById(R.id.download_rv);
        // List.equals compares with the String "2" first, so this holds only when the adapter
        // holds exactly one item and that item is the String "2". Any other item type, or a second
        // section, keeps the wait going.
        Driver.until("the finished section", () -> Collections.singletonList("2").equals(data(sections)));

        // the lesson plays offline from its file, to its length
        Driver.until("the finished lesson's row", () -> manager.findViewById(R.id.pause_play_iv) != null);
        Driver.tap(manager.findViewById(R.id.pause_play_iv));
        Activity play = Driver.follow(manager);
        assertEquals(FullPlayActivity.class, play.getClass());
        StandardGSYVideoPlayer player = play.findViewById(R.id.activity_full_play_gsy);
        // The wait ends on any state other than preparing. The next assertion then tells whether
        // the file actually played or failed.
        Driver.until("the clip read", () -> player.getCurrentState() != StandardGSYVideoPlayer.CURRENT_STATE_PREPAREING);
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        assertEquals(2000, player.getDuration());
        // The player reported 2000 ms, so waiting 2500 ms runs past the end with 500 ms to spare.
        // Playback must then be auto-complete with its position at the full 2000.
        Driver.wait(Duration.ofMillis(2500));
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_AUTO_COMPLETE, player.getCurrentState());
        assertEquals(2000, player.getCurrentPositionWhenPlaying());
    }

    @Test
    public void aLessonAlreadyDownloadedIsNotFetchedAgain() throws IOException {
        Activity first = openCourseDownload();
        first.findViewById(R.id.activity_course_download_all).performClick();
        first.findViewById(R.id.to_download_tv).performClick();
        // Consumes the manager the first page started, without opening it. The first download
        // stays recorded and is what the second attempt meets.
        shadowOf(first).getNextStartedActivity();

        Activity again = openCourseDownload();
        again.findViewById(R.id.activity_course_download_all).performClick();
        // Clears earlier toasts so that Driver.toast reads only the one raised by the second
        // download click.
        ShadowToast.reset();
        again.findViewById(R.id.to_download_tv).performClick();
        assertEquals("该课程已下载....", Driver.toast());
        // The repeated request starts no activity, so the manager is not opened a second time.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void bothHandoutsOfABoughtClassAreFetchedAndListedAsTheyFinish() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Adds a paid order (status "1") for video course 1 to the server's data before the app
        // reads it, so the class counts as bought by user 1.
        api.data.getAsJsonArray("orders").add(new JsonParser().parse(
                "{\"id\": \"9\", \"user_id\": 1, \"type\": \"video\", \"course_id\": \"1\", \"price\": \"59.00\", \"status\": \"1\"}"));
        // Tab 2 is the 学习 tab, whose list opens the bought class's page.
        Activity main = mainScreen(2);
        RecyclerView courses = main.findViewById(R.id.course_list_rv);
        Driver.until("the video classes", () -> courses.getChildCount() > 0);
        Driver.tap(courses.getChildAt(0));
        Activity detail = Driver.follow(main);
        // Taps wait for the title, because the detail page fills its views after the server
        // answers.
        Driver.until("the class", () -> "高一物理力学精讲".contentEquals(((TextView) detail.findViewById(R.id.activity_learn_detail_title_tv)).getText()));
        Driver.tap(detail.findViewById(R.id.courseware_tv));
        Activity wares = Driver.follow(detail);
        RecyclerView handouts = wares.findViewById(R.id.activity_course_ware_list_rv);
        Driver.until("the handouts", () -> handouts.getChildCount() == 2);
        // The right_tv tap switches the handout list into selection mode, which must happen before
        // select-all and download can be tapped.
        Driver.tap(wares.findViewById(R.id.right_tv));
        Driver.tap(wares.findViewById(R.id.activity_course_ware_list_download_all));
        Driver.tap(wares.findViewById(R.id.activity_course_ware_list_download));

        Activity manager = Driver.follow(wares);
        RecyclerView sections = page(manager, DownloadCoursewareFragment.class).getView().findViewById(R.id.download_rv);
        // The section list must hold the single String "2", and both handout names must be shown
        // in it. This waits until both downloads have finished, not just the first.
        Driver.until("both handouts finished", () -> Collections.singletonList("2").equals(data(sections))
                && contains(sections, "第1讲讲义.pdf") && contains(sections, "第2讲讲义.pdf"));
        File folder = new File(Environment.getExternalStorageDirectory(), "LiuxueDownload");
        // The saved file carries the handout's name with .pdf appended again. Its size must match
        // the served handout2.pdf byte for byte.
        assertEquals(new File("stubs/server/files/handout2.pdf").length(), new File(folder, "第2讲讲义.pdf.pdf").length());
    }

    @Test
    public void aDownloadedHandoutOfALiveCourseOpensFromItsFile() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity wares = downloadTheLiveCoursesHandout();
        // getNextStartedActivity consumes the manager start here. That way the next started
        // activity read after the tap is the viewer.
        assertEquals(DownloadManageActivity.class.getName(), shadowOf(wares).getNextStartedActivity().getComponent().getClassName());

        // Taps the first row of the handout page's own list; the file is already downloaded, so
        // this opens it locally.
        Driver.tap(((RecyclerView) wares.findViewById(R.id.activity_course_ware_rv)).getChildAt(0));
        Intent opened = shadowOf(wares).getNextStartedActivity();
        assertEquals(LookPDFActivity.class.getName(), opened.getComponent().getClassName());
        // The "file" extra is the saved name with the doubled extension, as written to disk.
        assertEquals("口语练习单.pdf.pdf", opened.getStringExtra("file"));
    }

    @Test
    public void pausingAllDownloadsOffersToResumeThemWhenTheManagerOpensAgain() throws IOException {
        // the lesson's file is not on the server, so its download stays in the downloading section
        api.data.getAsJsonArray("video_classes").get(1).getAsJsonObject().getAsJsonArray("catalogues").get(0).getAsJsonObject()
                .getAsJsonArray("videos").get(0).getAsJsonObject().addProperty("url", api.baseUrl() + "/files/gone.avi");
        // Because that video's url was pointed at a file the server does not have, the download
        // fails and stays listed instead of finishing.
        Activity choose = openCourseDownload();
        choose.findViewById(R.id.activity_course_download_all).performClick();
        choose.findViewById(R.id.to_download_tv).performClick();
        Activity manager = Driver.follow(choose);
        // Polls the manager's list until a row shows the error text, so the pause below acts on a
        // download that is already in the list.
        Driver.until("the failed download", () -> contains(manager.findViewById(R.id.download_rv), "出错"));
        // On the manager's downloading page this button pauses every download.
        Driver.tap(manager.findViewById(R.id.delete_pause_tv));

        // Reopens the manager from the choose page through right_tv. The button label is read from
        // a fresh activity, not from the one that was tapped.
        Driver.tap(choose.findViewById(R.id.right_tv));
        Activity again = Driver.follow(choose);
        // With everything paused, the new manager offers to resume all.
        assertEquals("全部继续", ((TextView) again.findViewById(R.id.delete_pause_tv)).getText().toString());
        Driver.tap(again.findViewById(R.id.delete_pause_tv));

        Driver.tap(choose.findViewById(R.id.right_tv));
        // After resuming, a third manager shows the pause-all label again. The label therefore
        // follows the queue's state each time the manager opens.
        assertEquals("全部暂停", ((TextView) Driver.follow(choose).findViewById(R.id.delete_pause_tv)).getText().toString());
    }

    @Test
    public void deletingAllHandoutsOfALiveCourseKeepsTheDownloadedLessons() throws IOException {
        Activity choose = openCourseDownload();
        choose.findViewById(R.id.activity_course_download_all).performClick();
        choose.findViewById(R.id.to_download_tv).performClick();
        shadowOf(choose).getNextStartedActivity();
        // Only the lesson's finished record is awaited, tagged "video" in extra3, so the handout
        // download that follows starts with the lesson already recorded.
        Driver.until("the lesson downloaded", () -> DownloadManager.getInstance().getFinished().stream().anyMatch(p -> "video".equals(p.extra3)));
        Activity wares = downloadTheLiveCoursesHandout();

        // Driver.follow takes the manager that downloadTheLiveCoursesHandout's page started. Its
        // handout page for live courses is found by its fragment type.
        View page = page(Driver.follow(wares), DownloadCoursewareTwoFragment.class).getView();
        Driver.until("the finished section", () -> Collections.singletonList("2").equals(data(page.findViewById(R.id.download_rv))));
        // On this page the button deletes. The popup's sure_tv confirms it, and without that tap
        // nothing is removed.
        Driver.tap(page.findViewById(R.id.delete_pause_tv));
        Driver.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sure_tv));

        File folder = new File(Environment.getExternalStorageDirectory(), "LiuxueDownload");
        assertFalse(new File(folder, "口语练习单.pdf.pdf").exists());
        // Exactly one finished record must remain, and it must be the lesson's. Deleting the
        // handouts therefore cleared only their own records.
        assertEquals(Collections.singletonList("video"), DownloadManager.getInstance().getFinished().stream().map(p -> p.extra3).collect(Collectors.toList()));
        // The lesson file is still complete on disk after the handouts were deleted.
        assertEquals(CLIP, new File(folder, "1.1 段落中心句.mp4").length());
    }

    /** As the bought live course 2's page opens its handouts: all of them downloaded, the page left open. */
    private static Activity downloadTheLiveCoursesHandout() {
        // Opens the handout page of course 2 directly, passing its id as a String extra.
        Activity wares = Driver.open(new Intent(RuntimeEnvironment.getApplication(), CourseWareActivity.class).putExtra("id", "2"));
        RecyclerView handouts = wares.findViewById(R.id.activity_course_ware_rv);
        // Waits until exactly one handout row is shown before selecting.
        Driver.until("the handout", () -> handouts.getChildCount() == 1);
        Driver.tap(wares.findViewById(R.id.right_tv));
        Driver.tap(wares.findViewById(R.id.activity_course_ware_list_download_all));
        Driver.tap(wares.findViewById(R.id.activity_course_ware_list_download));
        // Done once DownloadManager lists a finished record tagged "course2", so callers can check
        // the manager right after.
        Driver.until("the handout downloaded", () -> DownloadManager.getInstance().getFinished().stream().anyMatch(p -> "course2".equals(p.extra3)));
        return wares;
    }

    /** As a video class's page opens it (the free class 2): with the class as the server describes it. */
    private static Activity openCourseDownload() throws IOException {
        // Writing files to shared storage needs this permission granted on the shadow application
        // before the page starts a download.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Posts to the class-info endpoint as a form, with the signed-in student's token, to get
        // the same data the app's class page would pass on.
        HttpURLConnection http = (HttpURLConnection) new URL(api.baseUrl() + "/video-class/get-video-class-info").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        http.setRequestProperty("access-token", "token-student-1");
        // The body id=2 is written and the stream closed before the response is read, so the
        // request is complete when getInputStream sends it.
        try (OutputStream out = http.getOutputStream()) {
            out.write("id=2".getBytes(StandardCharsets.UTF_8));
        }
        String info;
        try (InputStreamReader in = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
            // Only the response's "data" object is kept, as JSON text, because the download page
            // reads the class from the "download" extra in that form.
            info = new JsonParser().parse(in).getAsJsonObject().get("data").toString();
        }
        return Driver.open(new Intent(RuntimeEnvironment.getApplication(), CourseDownloadActivity.class).putExtra("download", info));
    }

    private static Fragment page(Activity manager, Class<? extends Fragment> type) {
        // Returns the first attached fragment of the type. An AssertionError names the missing
        // type, so a failure points to the page that never attached.
        for (Fragment page : ((FragmentActivity) manager).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return page;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static Object data(RecyclerView list) {
        // Assumes the list's adapter is a BaseQuickAdapter. Any other adapter fails here with a
        // ClassCastException. The returned list is the adapter's own data, so polling it sees
        // later updates.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

}
