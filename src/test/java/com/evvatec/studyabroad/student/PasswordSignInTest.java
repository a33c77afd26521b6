/*
 * Tests password sign-in on NewLodingActivity against the server that ApiStandIn starts for the
 * class. A right number and password sign the user in and finish the screen with
 * LOGIN_SUCCESS_CODE. A missing agreement tick or a wrong password leaves the user signed out,
 * with a toast. Each test fills the phone and password fields through open, taps through Driver so
 * the looper runs after every click, and waits with Driver.until for the server's answer.
 */
package com.evvatec.studyabroad.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.evvatec.studyabroad.student.mvp.ui.activity.NewLodingActivity;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiStandIn;

/** Signing in with phone number and password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordSignInTest {
    private static ApiStandIn api;

    @BeforeClass
    public static void startServer() throws IOException {
        api = new ApiStandIn();
        api.start();
    }

    @AfterClass
    public static void stopServer() {
        api.stop();
    }

    @Before
    public void allowPhoneState() {
        // Granted before every test because Robolectric gives each test a fresh application with
        // no runtime permissions granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void phoneAndPasswordSignIn() {
        Activity login = open("13800000001", "123456");
        Driver.tap(login.findViewById(R.id.img_check));
        Driver.tap(login.findViewById(R.id.activity_login_tv));

        Driver.until("the sign-in", LoginUserInfoUtils::isLogin);
        assertEquals("token-student-1", LoginUserInfoUtils.getLoginUserInfoBean().getAccess_token());
        assertEquals(NewLodingActivity.LOGIN_SUCCESS_CODE, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());
    }

    @Test
    public void noSignInWithoutTheAgreementOrWithAWrongPassword() {
        Activity login = open("13800000001", "654321");
        Driver.tap(login.findViewById(R.id.activity_login_tv));
        // Asserted at once with no wait, so this toast must already show after the tap's looper
        // run, before any server answer.
        assertEquals("请先勾选用户协议", Driver.toast());

        Driver.tap(login.findViewById(R.id.img_check));
        Driver.tap(login.findViewById(R.id.activity_login_tv));
        // This toast depends on the server's answer, which comes from another thread, so the test
        // polls for it instead of asserting at once.
        Driver.until("the server's message", () -> "账号或密码错误".equals(Driver.toast()));
        assertFalse(LoginUserInfoUtils.isLogin());
        assertFalse(login.isFinishing());
    }

    private static Activity open(String phone, String password) {
        // The fields are filled after setup, so their texts are what the sign-in button reads when
        // it is tapped.
        Activity login = Driver.open(new Intent(RuntimeEnvironment.getApplication(), NewLodingActivity.class));
        ((EditText) login.findViewById(R.id.activity_login_phone_edt)).setText(phone);
        ((EditText) login.findViewById(R.id.activity_login_password_edt)).setText(password);
        return login;
    }
}
