/*
 * Exercises three screens of a signed-in student against the ApiStandIn server: editing the
 * address, sending feedback with a picture, and filling in the school and course questionnaire.
 * Each test signs in with Driver.signIn and walks the screens by taps and Driver.follow. It waits
 * for the last screen to finish, then reads the server's users or feedbacks data to check what was
 * sent. The feedback picture is supplied through the picture.selector.files system property. The
 * helpers lay out the address list so its first row exists, find views by id or by text, and keep
 * retrying pickers until their lists have loaded.
 */
package com.evvatec.studyabroad.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvatec.studyabroad.student.mvp.model.entity.WriteQuestionnaireBean;
import com.evvatec.studyabroad.student.mvp.ui.activity.AddAddressActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.AddressActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.FeedbackActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.FeedbackSuccessActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.InputCourseInformationActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.InputSchoolInformationActivity;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiStandIn;

/** The signed-in student's address, feedback and questionnaire. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private static ApiStandIn api;

    @BeforeClass
    public static void startServer() throws IOException {
        api = new ApiStandIn();
        api.start();
    }

    @AfterClass
    public static void stopServer() {
        // Cleared only when the class ends, so the property set by the feedback test stays set for
        // any test that runs after it.
        System.clearProperty("picture.selector.files");
        api.stop();
    }

    @Test
    public void anEditedAddressIsSavedAndShownInTheList() throws InterruptedException {
        Driver.signIn("86-13800000001", "123456");
        Activity list = Driver.open(new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class));
        // The row shows the address parts joined with no separator, as both row assertions show.
        assertEquals("上海上海浦东新区", rowText(list));
        Driver.tap(row(list).findViewById(R.id.img_modify));

        AddAddressActivity edit = (AddAddressActivity) Driver.follow(list);
        edit.getThread().join();
        Driver.tap(edit.findViewById(R.id.rl_diqu));
        // Confirms the region picker without scrolling, so its first entries are taken, which
        // gives the region asserted next.
        Driver.tap(viewWithText(edit, "确定"));
        assertEquals("北京市东城区", text(edit, R.id.activity_address_tv));
        ((EditText) edit.findViewById(R.id.et_xiangxi)).setText("东直门大街1号");
        Driver.tap(edit.findViewById(R.id.tv_baochun));

        Driver.until("the saved address", edit::isFinishing);
        JsonObject user = api.data.getAsJsonArray("users").get(0).getAsJsonObject();
        // The server keeps the typed street detail in the county field.
        assertEquals("北京市", user.get("province").getAsString());
        assertEquals("东直门大街1号", user.get("county").getAsString());
        // A new AddressActivity is opened to show the list as loaded after the save.
        Activity again = Driver.open(new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class));
        assertEquals("北京市东城区东直门大街1号", rowText(again));
    }

    @Test
    public void feedbackWithAPictureReachesTheServerAndShowsTheThanks() {
        Driver.signIn("86-13800000001", "123456");
        System.setProperty("picture.selector.files", new File("stubs/server/files/avatar.png").getAbsolutePath());
        Activity feedback = Driver.open(new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class));
        Driver.tap(feedback.findViewById(R.id.feedback_iv1));
        // The dialog is taken right after the tap, while it is showing, so the wait can end once
        // this same dialog hides.
        Dialog loading = Driver.dialog(); // shown while the picture uploads
        Driver.until("the upload", () -> !loading.isShowing());
        ((EditText) feedback.findViewById(R.id.activity_feedback_et)).setText("视频有时卡顿");
        Driver.tap(feedback.findViewById(R.id.feedback_commit));

        Driver.until("the thanks", feedback::isFinishing);
        Intent next = shadowOf(feedback).getNextStartedActivity();
        assertEquals(FeedbackSuccessActivity.class.getName(), next.getComponent().getClassName());
        // The thanks screen is opened by hand from the recorded intent, because Robolectric only
        // records started activities and does not launch them.
        assertTrue(viewWithText(Driver.open(next), "提交成功，感谢您的反馈").isShown());
        JsonArray sent = api.data.getAsJsonArray("feedbacks");
        // The newest feedback is the last element, so entries left by earlier runs do not affect
        // the checks.
        JsonObject last = sent.get(sent.size() - 1).getAsJsonObject();
        assertEquals("视频有时卡顿", last.get("content").getAsString());
        assertEquals(1, last.getAsJsonArray("imgs").size());
        assertTrue(last.getAsJsonArray("imgs").get(0).getAsString().contains("/uploads/"));
    }

    @Test
    public void theQuestionnaireSendsTheChosenSchoolAndCourse() {
        Driver.signIn("86-13800000001", "123456");
        WriteQuestionnaireBean earlier = new WriteQuestionnaireBean();
        earlier.setSex("1");
        earlier.setBirthday("2010-04-01");
        earlier.setCountry("中国");
        earlier.setProvince("上海");
        earlier.setCity("上海");
        earlier.setStudy_abroad_day("2026-04");
        earlier.setJapanese_ability("N3");
        // Earlier answers are stored locally for the questionnaire to send; N3 from here is
        // expected back on the server below.
        LoginUserInfoUtils.setWriteQuestionnaireBeanInfoBean(earlier);

        Activity school = Driver.open(new Intent(RuntimeEnvironment.getApplication(), InputSchoolInformationActivity.class));
        choose(school, R.id.activity_input_school_information_type, "国立大学");
        choose(school, R.id.activity_input_school_information_area, "关东");
        choose(school, R.id.activity_input_school_information_school, "东京大学");
        Driver.tap(school.findViewById(R.id.activity_input_school_information_next));

        Activity course = Driver.follow(school);
        assertEquals(InputCourseInformationActivity.class, course.getClass());
        choose(course, R.id.activity_input_course_information_class, "初一");
        choose(course, R.id.activity_input_course_information_course, "语文");
        choose(course, R.id.activity_input_course_information_main, "综合素养");
        Driver.tap(course.findViewById(R.id.activity_input_course_information_next));

        Driver.until("the end of the questionnaire", course::isFinishing);
        assertTrue(school.isFinishing());
        JsonObject info = api.data.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonObject("student_info");
        // The server gets numbers, not labels: the first entries picked above arrive as 1 for
        // school, grade and subject, but as 5 for the main direction.
        assertEquals("1", info.get("apply_school").getAsString());
        assertEquals("N3", info.get("japanese_ability").getAsString());
        assertEquals("1", info.get("interest_grade").getAsString());
        assertEquals("1", info.get("interest_subject").getAsString());
        assertEquals("5", info.get("main_direction").getAsString());
    }

    /** Opens the view's picker once its list has come and confirms the first entry, the one named. */
    private static void choose(Activity activity, int id, String first) {
        // Each try taps the view and, if its picker is there, the confirm button, then checks the
        // view's text. Early tries can find the list not yet loaded. It fails once Driver.until's
        // 15-second limit passes.
        Driver.until(first, () -> {
            Driver.tap(activity.findViewById(id));
            View sure = activity.findViewById(R.id.sure_tv);
            if (sure != null) {
                Driver.tap(sure);
            }
            return first.equals(text(activity, id));
        });
    }

    private static View row(Activity list) {
        RecyclerView rows = list.findViewById(R.id.rv_address);
        // Measured and laid out by hand at 480 by 800, because a RecyclerView creates no child
        // rows until layout has run.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        return rows.getChildAt(0);
    }

    private static String rowText(Activity list) {
        return ((TextView) row(list).findViewById(R.id.tv_address)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View viewWithText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Requires exactly one match, so text found in several views fails the test instead of
        // quietly picking one.
        assertEquals(1, found.size());
        return found.get(0);
    }
}
