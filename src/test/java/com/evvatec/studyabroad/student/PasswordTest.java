/*
 * Drives sign-up and password reset through RegisterAndFindPwdActivity and then
 * GetVerificationCodeActivity. The SMS code comes from the smsCodes map of the ApiStandIn server,
 * and the result is checked in its users data. codeScreen opens the number screen with fromType 0
 * or 1, enters the number, taps next and follows to the code screen. smsCode then waits until the
 * server has recorded a code for that number, and enter fills in the code and password and
 * submits. Two further tests check the eleven-digit rule under the default area code, and that
 * choosing another area code from the wheel lifts it.
 */
package com.evvatec.studyabroad.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.contrarywind.view.WheelView;
import com.evvatec.studyabroad.student.mvp.ui.activity.GetVerificationCodeActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.RegisterAndFindPwdActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiStandIn;

/** Registering and resetting the password with the SMS code the server sends. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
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

    @Test
    public void registeringWithTheSmsCodeCreatesTheAccount() {
        Activity code = codeScreen(0, "13900000009");
        enter(code, smsCode("13900000009"), "abc123");

        Driver.until("the sign-up", code::isFinishing);
        assertEquals("注册成功", Driver.toast());
        // Users are stored with area code and number joined by a dash, so the lookup uses
        // 86-13900000009 rather than the bare number.
        assertEquals("abc123", user("86-13900000009").get("password").getAsString());
    }

    @Test
    public void resettingThePasswordWithTheSmsCodeChangesIt() {
        Activity code = codeScreen(1, "13800000002");
        enter(code, smsCode("13800000002"), "newpass1");

        Driver.until("the reset", code::isFinishing);
        assertEquals("修改密码成功", Driver.toast());
        assertEquals("newpass1", user("86-13800000002").get("password").getAsString());
    }

    @Test
    public void aShortNumberIsHeldBackAndAWrongCodeIsRefusedWithTheServersMessage() {
        Activity register = Driver.open(new Intent(RuntimeEnvironment.getApplication(), RegisterAndFindPwdActivity.class).putExtra("fromType", 0));
        ((EditText) register.findViewById(R.id.activity_login_phone_edt)).setText("1390000001");
        Driver.tap(register.findViewById(R.id.activity_next_btn));
        assertEquals("请输入11位手机号码", Driver.toast());
        // A number one digit short (ten digits here) must start no activity.
        assertNull(shadowOf(register).getNextStartedActivity());

        Activity code = codeScreen(0, "13900000001");
        String issued = smsCode("13900000001");
        // Keeps the first five characters and sets the sixth to '0', or to '1' when it already is
        // '0': 123456 becomes 123450 and 482910 becomes 482911, so the code always differs from
        // the one issued.
        enter(code, issued.substring(0, 5) + (issued.charAt(5) == '0' ? '1' : '0'), "abc123");
        Driver.until("the server's message", () -> "验证码错误".equals(Driver.toast()));
        assertFalse(code.isFinishing());
        // The refused code must not have created the account.
        assertNull(user("86-13900000001"));
    }

    @Test
    public void aNumberUnderAnotherAreaCodeNeedNotHaveElevenDigits() {
        Activity register = Driver.open(new Intent(RuntimeEnvironment.getApplication(), RegisterAndFindPwdActivity.class).putExtra("fromType", 0));
        Driver.tap(register.findViewById(R.id.activity_login_choose_country));
        WheelView areas = wheel(register.getWindow().getDecorView());
        // The test depends on the order of the area list: index 1 must be the entry the comment
        // names.
        areas.setCurrentItem(1); // 日本 +81
        Driver.tap(register.findViewById(R.id.tv_determine));
        ((EditText) register.findViewById(R.id.activity_login_phone_edt)).setText("9012345678");
        Driver.tap(register.findViewById(R.id.activity_next_btn));

        assertTrue(register.isFinishing());
        // The code screen gets the chosen area code in the country_code extra, with a leading
        // space, as the number screen passes it on.
        assertEquals(" +81", Driver.follow(register).getIntent().getStringExtra("country_code"));
    }

    /**
     * Depth-first search for the first WheelView under the view, returning null when there is
     * none; the picker opened by the tap is searched for in the activity's own window.
     */
    private static WheelView wheel(View view) {
        if (view instanceof WheelView) {
            return (WheelView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WheelView found = wheel(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The code screen as the number screen opens it, for sign-up (0) or reset (1). */
    private static Activity codeScreen(int fromType, String phone) {
        Activity register = Driver.open(new Intent(RuntimeEnvironment.getApplication(), RegisterAndFindPwdActivity.class).putExtra("fromType", fromType));
        ((EditText) register.findViewById(R.id.activity_login_phone_edt)).setText(phone);
        Driver.tap(register.findViewById(R.id.activity_next_btn));
        // The number screen must finish once the number passes its checks and it has opened the
        // code screen.
        assertTrue(register.isFinishing());
        Activity code = Driver.follow(register);
        assertEquals(GetVerificationCodeActivity.class, code.getClass());
        return code;
    }

    private static void enter(Activity code, String sms, String password) {
        ((EditText) code.findViewById(R.id.code_edt)).setText(sms);
        ((EditText) code.findViewById(R.id.activity_login_password_edt)).setText(password);
        Driver.tap(code.findViewById(R.id.commit_btn));
    }

    /** The code the server sent to the number, once it has. */
    private static String smsCode(String phone) {
        Driver.until("the SMS code", () -> {
            // Checked and read while holding the map's monitor, because the server records codes
            // from its own thread.
            synchronized (api.smsCodes) {
                return api.smsCodes.containsKey(phone);
            }
        });
        synchronized (api.smsCodes) {
            return api.smsCodes.get(phone);
        }
    }

    private static JsonObject user(String account) {
        // Linear scan by mobile, returning null when no user has that account, which the
        // wrong-code test relies on.
        for (JsonElement user : api.data.getAsJsonArray("users")) {
            if (account.equals(user.getAsJsonObject().get("mobile").getAsString())) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }
}
