/*
 * Drives the student app's account screens end to end under Robolectric through the shared Driver
 * helpers: signing out from settings, signing in with WeChat and binding a phone, swapping the
 * avatar for a picked photo, and being refused a membership payment with a wrong password. Each
 * test opens mainScreen(4) and moves between screens by tapping views and following the activity
 * each tap starts. It then checks what the screens show against the server data read through
 * user() and api.data. Two tests pass inputs through system properties, which forgetTheSettings
 * clears after each test.
 */
package com.evvatec.studyabroad.student.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evvatec.studyabroad.student.Driver;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.ui.activity.BindOtherLoginActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.LoginActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.NewLodingActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.PersonalDataActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.SettingActivity;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;
import com.evvatec.studyabroad.student.utils.LoginUtils;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** Signing out, WeChat sign-in through the bind screen, and a new avatar from the profile. */
public class AccountJobsTest extends JobTest {

    @After
    public void forgetTheSettings() {
        // Each property is set by a single test below; clearing both here keeps their values from
        // reaching tests that run later in the same JVM.
        System.clearProperty("sharesdk.user.Wechat");
        System.clearProperty("picture.selector.files");
    }

    @Test
    public void signingOutInSettingsShowsLoginOnTheMeTab() {
        Activity main = mainScreen(4);
        // Waiting for the nickname first means the user's data has loaded before the settings icon
        // is tapped.
        Driver.until("the user", () -> "小明".equals(text(main, R.id.nick_name_tv)));
        Driver.tap(main.findViewById(R.id.mine_setting_iv));
        Activity settings = Driver.follow(main);
        assertEquals(SettingActivity.class, settings.getClass());
        Driver.tap(settings.findViewById(R.id.activity_set_exit_tv));

        // Signing out must both start the login screen and close settings, and the main screen
        // underneath must switch to its signed-out layout: login button shown, user info and
        // balance rows hidden.
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.login_tv).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.user_xx).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.money_ll).getVisibility());
    }

    @Test
    public void weChatSignInBindsTheAccountOnTheBindScreen() {
        // Signing out first makes login_tv visible on the main screen, the entry tapped next.
        LoginUtils.Log_out(RuntimeEnvironment.getApplication());
        // Three comma-separated fields; the first, wx-union-1, is the id later expected as the
        // account's other_id.
        System.setProperty("sharesdk.user.Wechat", "wx-union-1,wx-open-1,小明的微信");
        Activity main = mainScreen(4);
        Driver.tap(main.findViewById(R.id.login_tv));
        Activity quick = Driver.follow(main);
        Driver.tap(quick.findViewById(R.id.moer_tv)); // 其他方式登录
        Activity login = Driver.follow(quick);
        assertEquals(NewLodingActivity.class, login.getClass());
        Driver.tap(login.findViewById(R.id.img_check));
        Driver.tap(login.findViewById(R.id.activity_login_wechat));

        // The system asks for the phone state; the user allows it.
        ShadowActivity.PermissionsRequest asked = shadowOf(login).getLastRequestedPermission();
        // Robolectric shows no permission dialog, so the grant is made on the shadow application
        // and the result is delivered by hand; the sign-in only continues inside
        // onRequestPermissionsResult.
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        login.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // Pops intents without a component, which are system permission requests, until the head
        // of the queue names an activity, the bind screen.
        Driver.until("the bind screen", () -> {
            ShadowActivity.IntentForResult next = shadowOf(login).peekNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() == null) {
                shadowOf(login).getNextStartedActivityForResult(); // the system's permission request
            }
            return next != null && next.intent.getComponent() != null;
        });
        ShadowActivity.IntentForResult toBind = shadowOf(login).getNextStartedActivityForResult();

        // Robolectric does not build the started activity itself, so the bind screen is opened
        // from the captured intent.
        Activity bind = Driver.open(toBind.intent);
        assertEquals(BindOtherLoginActivity.class, bind.getClass());
        ((EditText) bind.findViewById(R.id.activity_login_phone_edt)).setText("13800000001");
        ((EditText) bind.findViewById(R.id.activity_login_password_edt)).setText("123456");
        Driver.tap(bind.findViewById(R.id.activity_next_btn));
        // The bind screen finishes once it has set its result, so waiting on isFinishing means the
        // result code and intent are ready to read.
        Driver.until("the binding", bind::isFinishing);
        // Hands the bind screen's result back to the login screen, as the framework would on
        // finish; without this the login screen never completes the WeChat sign-in.
        shadowOf(login).receiveResult(toBind.intent, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());

        Driver.until("the sign-in", login::isFinishing);
        // Both the saved access token and the server's other_logins entry show the WeChat account
        // was bound to the signed-in user.
        assertEquals("token-student-1", LoginUserInfoUtils.getLoginUserInfoBean().getAccess_token());
        assertEquals("wx-union-1", user().getAsJsonArray("other_logins").get(0).getAsJsonObject().get("other_id").getAsString());
        Driver.until("the user on the 我的 tab", () -> "小明".equals(text(main, R.id.nick_name_tv)));
        assertEquals(View.GONE, main.findViewById(R.id.login_tv).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedPhotoBecomesTheAvatar() {
        // An absolute path, so the picked file resolves wherever the test runs from.
        System.setProperty("picture.selector.files", new File("stubs/server/files/course1.png").getAbsolutePath());
        Activity main = mainScreen(4);
        Driver.tap(main.findViewById(R.id.mine_icon));
        Activity profile = Driver.follow(main);
        assertEquals(PersonalDataActivity.class, profile.getClass());
        // The NATIVE graphics mode lets layout place views, so getLocationInWindow returns real
        // positions; index 1 of each array is the vertical coordinate compared below.
        int[] label = new int[2];
        int[] name = new int[2];
        profile.findViewById(R.id.activity_personal_data_nickname_rl).getLocationInWindow(label);
        profile.findViewById(R.id.activity_personal_data_username).getLocationInWindow(name);
        assertEquals("小明", text(profile, R.id.activity_personal_data_username));
        assertEquals(label[1], name[1]); // the nickname stands beside its label
        Driver.tap(profile.findViewById(R.id.activity_personal_data_hand_img_rl));
        // The avatar row opens a popup window rather than an activity, so its choose-photo view is
        // found through the latest popup.
        Driver.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.choose_photo_tv));

        // The server's user record changes first; the second wait checks that the locally saved
        // user was updated as well.
        Driver.until("the new avatar", () -> user().get("avatar").getAsString().contains("/uploads/"));
        Driver.until("the saved user", () -> LoginUserInfoUtils.getLoginUserInfoBean().getAvatar().contains("/uploads/"));
    }

    @Test
    public void aWrongPaymentPasswordIsRefusedWithTheServersMessage() {
        Activity main = mainScreen(4);
        Driver.until("the user", () -> "小明".equals(text(main, R.id.nick_name_tv)));
        Driver.tap(main.findViewById(R.id.My_member));
        Activity member = Driver.follow(main);
        RecyclerView cards = member.findViewById(R.id.rv_huiyuan);
        Driver.until("the cards", () -> cards.getChildCount() > 0);
        // Picks the first membership card once the list has children to click.
        cards.getChildAt(0).performClick();
        Driver.tap(member.findViewById(R.id.tv_Open_now));
        Activity pay = Driver.follow(member);
        ((RecyclerView) pay.findViewById(R.id.rv_pay_type)).getChildAt(0).performClick(); // 余额支付
        ((CheckBox) pay.findViewById(R.id.check_kaitong)).setChecked(true);
        Driver.tap(pay.findViewById(R.id.To_pay));
        // Six taps on the same key enter a six-digit payment password the server data refuses.
        for (int i = 0; i < 6; i++) {
            Driver.tap(shown(R.id.input_1));
        }
        Driver.tap(shown(R.id.confirm));

        Driver.until("the refusal", () -> "支付密码错误".equals(Driver.toast()));
        // Either the pay_orders key is absent or its array is empty; in both cases no order was
        // created for the refused payment.
        assertFalse(api.data.has("pay_orders") && api.data.getAsJsonArray("pay_orders").size() > 0);
    }

    /**
     * Assumes the view with this id is a TextView; a missing id or other view type throws.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
