/*
 * Checks the payment-password screen, PaymentCodeActivity, for two seeded users of the ApiStandIn
 * server. One user sets a payment password with an SMS code. The other changes an existing one
 * after a wrong old password is refused. Each test signs in first with Driver.signIn, because the
 * screen's title and fields depend on who is signed in. It then types into the fields, taps save
 * and waits for the screen to finish before reading the users array on the server.
 */
package com.evvatec.studyabroad.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvatec.studyabroad.student.mvp.ui.activity.PaymentCodeActivity;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;
import com.google.gson.JsonObject;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiStandIn;

/** Setting the payment password with an SMS code, and changing it with the old one. */
@RunWith(RobolectricTestRunner.class)
public class PaymentPasswordTest {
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
    public void settingThePaymentPasswordWithTheSmsCode() {
        // Signs in as user index 1 in the server data, for whom the screen shows the set flow.
        Driver.signIn("86-13800000002", "654321");
        Activity pay = open();
        assertEquals("设置支付密码", text(pay, R.id.title_tv));
        type(pay, R.id.edit_phone, "13800000002");
        Driver.tap(pay.findViewById(R.id.tv_yzm));
        // The toast shows the server has answered the code request; only then is the code read
        // from smsCodes, under the map's lock.
        Driver.until("the SMS code", () -> "短信已发送".equals(Driver.toast()));
        String code;
        synchronized (api.smsCodes) {
            code = api.smsCodes.get("13800000002");
        }
        type(pay, R.id.phone_code, code);
        type(pay, R.id.tv_password, "135790");
        type(pay, R.id.tv_new_password, "135790");
        Driver.tap(pay.findViewById(R.id.save_settings_tv));

        Driver.until("the saved user", pay::isFinishing);
        assertEquals("135790", user(1).get("pay_password").getAsString());
        // The server keeps the password itself, while the locally saved user only gets "1" in
        // pay_password.
        assertEquals("1", LoginUserInfoUtils.getLoginUserInfoBean().getPay_password());
    }

    @Test
    public void changingTakesTheOldPasswordAndRefusesAWrongOne() {
        Driver.signIn("86-13800000001", "123456");
        Activity pay = open();
        assertEquals("修改支付密码", text(pay, R.id.title_tv));
        type(pay, R.id.tv_old_password, "123456");
        type(pay, R.id.tv_password, "112233");
        type(pay, R.id.tv_new_password, "112233");
        Driver.tap(pay.findViewById(R.id.save_settings_tv));
        // This error shows in a text view on the screen rather than in a toast, so the wait polls
        // that view.
        Driver.until("the server's message", () -> "原支付密码错误".equals(text(pay, R.id.tv_error_password)));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.tv_error_password).getVisibility());
        assertFalse(pay.isFinishing());
        // The refused attempt left the stored password at its seeded value.
        assertEquals("666666", user(0).get("pay_password").getAsString());

        // Only the old password is typed again; both new-password fields still hold 112233 from
        // before.
        type(pay, R.id.tv_old_password, "666666");
        Driver.tap(pay.findViewById(R.id.save_settings_tv));
        Driver.until("the saved user", pay::isFinishing);
        assertEquals("112233", user(0).get("pay_password").getAsString());
    }

    private static Activity open() {
        return Driver.open(new Intent(RuntimeEnvironment.getApplication(), PaymentCodeActivity.class));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Indexes follow the users array: 0 is the account signed in as 86-13800000001 and 1 the one
     * signed in as 86-13800000002.
     */
    private static JsonObject user(int index) {
        return api.data.getAsJsonArray("users").get(index).getAsJsonObject();
    }
}
