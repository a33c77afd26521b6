/*
 * Runs two account flows under Robolectric against the server that ApiStandIn starts once for the
 * class. The first is one-click login, where the carrier number is fed in through the
 * jverify.number system property. The second is a launch with a stored access token of "expired",
 * which must sign the user out. Both tests open activities through Driver and pump the main looper
 * until the server's answers arrive, then check LoginUserInfoUtils, MyApplication.ISOUT and the
 * activity the app started.
 */
package com.evvatec.studyabroad.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evvatec.studyabroad.student.app.MyApplication;
import com.evvatec.studyabroad.student.mvp.model.entity.User;
import com.evvatec.studyabroad.student.mvp.ui.activity.LoginActivity;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;
import com.evvatec.studyabroad.student.utils.SharedPreferenceUtilss;

import java.io.IOException;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiStandIn;

/** Signing in and being signed out by the server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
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

    @After
    public void forgetTheNumber() {
        // Cleared after each test so the number set by the one-click test cannot leak into later
        // tests run in the same JVM.
        System.clearProperty("jverify.number");
    }

    @Test
    public void oneClickLoginSignsInTheCarriersNumber() {
        System.setProperty("jverify.number", "13800000001");
        Activity login = Driver.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // The agreement box is ticked before the login button is tapped, since the sign-in tests
        // only get a sign-in with it ticked.
        login.findViewById(R.id.img_check).performClick();
        Driver.idle(); // ButterKnife takes one tap at a time
        login.findViewById(R.id.One_click_login).performClick();

        Driver.until("the sign-in", LoginUserInfoUtils::isLogin);
        assertEquals("token-student-1", LoginUserInfoUtils.getLoginUserInfoBean().getAccess_token());
        assertTrue(login.isFinishing());
    }

    @Test
    public void anUnknownTokenSignsTheUserOutAndOpensTheLoginScreen() {
        // Preset, as StartTest's consent tap leaves it, so the launch does not stop at the consent
        // dialog that StartTest's first run shows.
        SharedPreferenceUtilss.saveShowDialog(true);
        SharedPreferenceUtilss.saveFirstTime("2");
        User user = new User();
        user.setAccess_token("expired");
        LoginUserInfoUtils.setLoginUserInfoBean(user);
        // Read before the launch so the assertion below can require a rise of exactly one; for
        // example, 3 before must give 4 after.
        int forced = MyApplication.ISOUT;

        Driver.launch();
        // Waits for any started activity, not a particular one; which activity it is gets checked
        // only after the sign-out assertions.
        Driver.until("the login screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertFalse(LoginUserInfoUtils.isLogin());
        assertEquals(forced + 1, MyApplication.ISOUT);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
