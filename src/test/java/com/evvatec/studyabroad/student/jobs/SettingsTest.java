/*
 * Drives the settings screen, the privacy agreement page, the teacher application and the phone
 * rebinding through the running app. Each test checks both what the screens show and what the
 * api's user record holds, read through user(). Most tests reach settings through settings(),
 * which opens main tab 4, waits for the nickname so the profile is loaded, then follows the
 * settings icon. code() reads the SMS code kept for a phone while holding the lock on the smsCodes
 * map, and type() and text() fill and read views by id.
 */
package com.evvatec.studyabroad.student.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.evvatec.studyabroad.student.Driver;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.ui.activity.ModifyBindPhoneActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.ModifyBindPhoneSuccessActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.PrivacyActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.SettingActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.SureModifyPhoneActivity;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The settings screen's jobs, the agreement pages and the teacher application. */
public class SettingsTest extends JobTest {

    @Test
    public void theTrafficAlertSwitchReachesTheServer() {
        Activity settings = settings();
        Switch alert = settings.findViewById(R.id.switch_Renew);
        // The switch starts checked from the user's saved setting, and the test expects the click
        // to turn it off, so the click must wait until that saved value is shown.
        Driver.until("the saved switch", alert::isChecked);
        alert.setPressed(true); // a finger on it: the screen sends only the user's own changes
        alert.performClick();
        Driver.until("the answer", () -> "设置成功".equals(Driver.toast()));
        // The user record in the api's data, not only the switch, must hold the new value.
        assertEquals(2, user().get("is_traffic_alert").getAsInt()); // 关闭
        assertFalse(alert.isChecked());
    }

    @Test
    public void clearingTheCacheEmptiesItAndShowsTheNewSize() throws IOException {
        // A 4096-byte file in the cache directory gives the screen a nonzero size to show before
        // clearing.
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "old.bin"))) {
            out.write(new byte[4096]);
        }
        Activity settings = settings();
        assertTrue(text(settings, R.id.activity_setting_cache_tv).endsWith("KB"));
        Driver.tap(settings.findViewById(R.id.activity_set_clear_cache_rl));
        // Clearing asks for confirmation in a popup window rather than a dialog, so the confirm
        // button is found through the application's latest popup.
        Driver.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sure_tv));
        Driver.until("the cleared cache", () -> "清除缓存成功".equals(Driver.toast()));
        // Both the label and the cache directory itself must be empty afterwards.
        assertEquals("0.0Byte", text(settings, R.id.activity_setting_cache_tv));
        assertEquals(0, RuntimeEnvironment.getApplication().getCacheDir().list().length);
    }

    @Test
    public void aNewerVersionOnTheServerOffersTheUpdate() {
        for (int i = 0; i < 2; i++) {
            // The first two entries of the versions list are raised to 1.1, above the V1.0 the
            // screen shows, so the check finds a newer version.
            api.data.getAsJsonArray("versions").get(i).getAsJsonObject().addProperty("versions", "1.1");
        }
        Activity settings = settings();
        assertEquals("V1.0", text(settings, R.id.versions_tv));
        Driver.tap(settings.findViewById(R.id.versions_rl));
        // Requiring ok_tv makes sure the dialog found is the one with the update's buttons, not
        // just any showing dialog.
        Driver.until("the update dialog", () -> Driver.dialog() != null && Driver.dialog().isShowing()
                && Driver.dialog().findViewById(R.id.ok_tv) != null);
        Dialog update = Driver.dialog();
        assertEquals("发现新版本啦1.1", ((TextView) update.findViewById(R.id.title_tv)).getText().toString());
    }

    @Test
    public void thePrivacyLinkShowsTheServersAgreement() {
        Activity settings = settings();
        Driver.tap(settings.findViewById(R.id.Privacy));
        // The page opened from settings must be the privacy activity, titled by the server's
        // agreement.
        Activity page = Driver.follow(settings);
        assertEquals(PrivacyActivity.class, page.getClass());
        assertEquals("隐私政策", text(page, R.id.tv_tit));
        WebView web = page.findViewById(R.id.activity_about_us_webview);
        // The agreement HTML reaches the web view later, so the test waits for its last
        // loadDataWithBaseURL call before reading the data.
        Driver.until("the agreement", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("我们只为提供服务收集必要的信息"));
    }

    @Test
    public void becomingATeacherIsAppliedForOnce() {
        Activity main = mainScreen(4);
        Driver.tap(main.findViewById(R.id.Become_teacher));
        Activity page = Driver.follow(main);
        assertEquals("成为老师", text(page, R.id.tv_tit));
        WebView web = page.findViewById(R.id.activity_about_us_webview);
        // Waits for both effects of the first visit: the user record gains teacher_application and
        // the page's HTML is loaded.
        Driver.until("the application", () -> user().has("teacher_application") && shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("审核通过后即可开课"));
        // The first application's value is kept so the second visit can be checked not to have
        // replaced it.
        String applied = user().get("teacher_application").getAsString();
        page.finish();

        Driver.tap(main.findViewById(R.id.Become_teacher));
        Driver.follow(main);
        // On the second visit the server answers with a toast instead of recording a new
        // application.
        Driver.until("the server's message", () -> "已提交申请，请等待审核".equals(Driver.toast()));
        assertEquals(applied, user().get("teacher_application").getAsString());
    }

    @Test
    public void theBoundPhoneChangesWithTheTwoCodes() {
        Activity settings = settings();
        // The number shows its country code, then the middle four digits masked.
        assertEquals("86 138****0001", text(settings, R.id.activity_setting_phone));
        Driver.tap(settings.findViewById(R.id.activity_set_modify_bind_phone_rl));
        Activity check = Driver.follow(settings);
        assertEquals(ModifyBindPhoneActivity.class, check.getClass());
        Driver.tap(check.findViewById(R.id.modify_bind_phone_getcode));
        // The code for the old number exists only after getcode was tapped, so code() waits for
        // it.
        type(check, R.id.modify_bind_phone_code, code("13800000001"));
        Driver.tap(check.findViewById(R.id.modify_bind_phone_next));
        // The check screen finishing marks the old number accepted and the next screen started.
        Driver.until("the old number's check", check::isFinishing);

        Activity sure = Driver.follow(check);
        assertEquals(SureModifyPhoneActivity.class, sure.getClass());
        type(sure, R.id.activity_modify_bind_phone_phone, "13900000009");
        Driver.tap(sure.findViewById(R.id.activity_modify_bind_phone_getcode));
        type(sure, R.id.activity_modify_bind_phone_code, code("13900000009"));
        Driver.tap(sure.findViewById(R.id.activity_modify_bind_phone_next));
        Driver.until("the change", sure::isFinishing);

        Activity done = Driver.follow(sure);
        assertEquals(ModifyBindPhoneSuccessActivity.class, done.getClass());
        // The stored mobile joins country code and number with a hyphen, while the settings
        // screen, still open underneath, shows it masked with a space.
        assertEquals("86-13900000009", user().get("mobile").getAsString());
        assertEquals("86 139****0009", text(settings, R.id.activity_setting_phone));
    }

    private static Activity settings() {
        Activity main = mainScreen(4);
        // The nickname appearing shows the user's data was fetched before settings is opened.
        Driver.until("the user", () -> "小明".equals(text(main, R.id.nick_name_tv)));
        Driver.tap(main.findViewById(R.id.mine_setting_iv));
        Activity settings = Driver.follow(main);
        assertEquals(SettingActivity.class, settings.getClass());
        return settings;
    }

    /** The SMS code the stand-in issued for the number, once the app has asked for it. */
    private static String code(String phone) {
        // Both the presence check and the read below lock the same map, so the code returned is
        // the one seen present.
        Driver.until("the SMS code for " + phone, () -> {
            synchronized (api.smsCodes) {
                return api.smsCodes.containsKey(phone);
            }
        });
        synchronized (api.smsCodes) {
            return api.smsCodes.get(phone);
        }
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
