/*
 * Tests the two PDF readers and the bought-courseware list. CourseWareInfoActivity loads a
 * courseware by URL from the test server, and LookPDFActivity loads a file by name from the
 * LiuxueDownload folder on external storage. Each reader is opened, waited on with loaded, moved
 * on a page with swipeUp, and opened again to check which page it resumes at. The failure tests
 * give a missing URL or a file that is not a PDF and expect a 加载失败 toast with the dialog gone. The
 * last test checks that a listed courseware starts the MuPDF DocumentActivity with its URL and
 * name.
 */
package com.evvatec.studyabroad.student.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.TextView;

import com.artifex.mupdf.viewer.DocumentActivity;
import com.evvatec.studyabroad.student.Driver;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.ui.activity.CourseWareInfoActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.LookPDFActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.MyCoursewareActivity;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

/** The courseware reader: a PDF opens, and opens again at the page last read. */
public class CoursewareTest extends JobTest {

    @Test
    public void aStreamedCoursewareReopensAtTheLastPageRead() {
        // as CourseWareActivity opens a courseware not downloaded
        Object[] extras = {"id", "1", "name", "第1讲讲义.pdf", "type", "learn", "pdfUrl", api.baseUrl() + "/files/lesson.pdf"};
        // Extras are passed as alternating key and value strings; the first open starts at page 0.
        PDFView first = loaded(open(CourseWareInfoActivity.class, extras));
        assertEquals(0, first.getCurrentPage());
        swipeUp(first);
        assertEquals(1, first.getCurrentPage());

        // The same extras open a fresh reader, which must resume at page 1, the page the swipe
        // left it on.
        assertEquals(1, loaded(open(CourseWareInfoActivity.class, extras)).getCurrentPage());
    }

    @Test
    public void aStreamedCoursewareTheServerDoesNotHaveSaysSoAndLeavesNoSpinner() {
        open(CourseWareInfoActivity.class, "id", "1", "name", "第1讲讲义.pdf", "type", "learn", "pdfUrl", api.baseUrl() + "/files/missing.pdf");
        Driver.until("the failure", () -> "加载失败".equals(Driver.toast()));
        // The loading dialog must be dismissed on failure as well as on success.
        assertFalse(Driver.dialog().isShowing());
    }

    @Test
    public void aDownloadedFileReopensAtItsOwnLastPage() throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), "LiuxueDownload");
        folder.mkdirs();
        // Two copies of one PDF under different names, so the page saved for a.pdf can be told
        // apart from b.pdf's.
        Files.copy(Paths.get("stubs/server/files/lesson.pdf"), new File(folder, "a.pdf").toPath());
        Files.copy(Paths.get("stubs/server/files/lesson.pdf"), new File(folder, "b.pdf").toPath());
        Activity reader = open(LookPDFActivity.class, "file", "a.pdf");
        assertEquals("a.pdf", ((TextView) reader.findViewById(R.id.title_tv)).getText().toString());
        swipeUp(loaded(reader));

        assertEquals(1, loaded(open(LookPDFActivity.class, "file", "a.pdf")).getCurrentPage());
        // b.pdf was never turned, so it opens at page 0, showing the last page is kept per file
        // name.
        assertEquals(0, loaded(open(LookPDFActivity.class, "file", "b.pdf")).getCurrentPage());
    }

    @Test
    public void aDownloadedFileThatIsNotAPdfSaysSoAndLeavesNoSpinner() throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), "LiuxueDownload");
        folder.mkdirs();
        // Plain text under a .pdf name, which the reader cannot open.
        Files.write(new File(folder, "c.pdf").toPath(), "an unfinished download".getBytes());
        open(LookPDFActivity.class, "file", "c.pdf");
        Driver.until("the failure", () -> "加载失败".equals(Driver.toast()));
        assertFalse(Driver.dialog().isShowing());
    }

    @Test
    public void myCoursewareListsTheBoughtCoursesFilesAndOpensOneInTheViewer() {
        Activity mine = open(MyCoursewareActivity.class);
        RecyclerView list = mine.findViewById(R.id.rv_Courseware);
        Driver.until("the list", () -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        // only course 2 is paid for in the data; course 1's order waits for payment
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("口语练习单.pdf", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title_kejian)).getText().toString());

        list.getChildAt(0).performClick();
        Intent viewer = shadowOf(mine).getNextStartedActivity();
        assertEquals(DocumentActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets the courseware's URL as the intent's data, and its name as an extra.
        assertEquals(api.baseUrl() + "/files/lesson.pdf", viewer.getData().toString());
        assertEquals("口语练习单.pdf", viewer.getStringExtra("name"));
    }

    private static PDFView loaded(Activity reader) {
        PDFView pdf = reader.findViewById(R.id.pdfView);
        // A page count above 0 means the document has been parsed; the page checks before this
        // would read an empty view.
        Driver.until("the document", () -> pdf.getPageCount() > 0);
        return pdf;
    }

    /** A quick upward swipe over the page, as a reader turns to the next one. */
    private static void swipeUp(PDFView pdf) {
        long t = SystemClock.uptimeMillis();
        // Down at y 600, moving to 400 after 20 ms and lifting at 200 after 40 ms: a 400-pixel
        // drag upward in 40 ms.
        pdf.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        pdf.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 400, 0));
        pdf.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, 200, 0));
        // Lets the queued work from the gesture run, so the current page has settled before it is
        // read.
        Driver.idle();
    }
}
