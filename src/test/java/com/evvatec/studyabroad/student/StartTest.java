/*
 * Follows the app from its launcher activity against the ApiStandIn server. The first-run test
 * accepts the consent dialog, pages through the three intro images, enters the main screen and
 * opens each of the five tabs. It saves a PNG of each step through Driver.shot, and native
 * graphics mode makes those drawings hold real pixels. Other tests check that a stored token goes
 * straight to the main screen and is counted by the server, and that an error answer's message
 * shows as a toast. The last checks that an EventBus post reaches only a registered activity, and
 * only under its tag.
 */
package com.evvatec.studyabroad.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.evvatec.studyabroad.student.mvp.model.entity.User;
import com.evvatec.studyabroad.student.mvp.ui.activity.GuidePageActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.InputSchoolInformationActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.MainActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.PrivacyActivity;
import com.evvatec.studyabroad.student.mvp.ui.fragment.IndexFragment;
import com.evvatec.studyabroad.student.mvp.ui.fragment.LearnFragment;
import com.evvatec.studyabroad.student.mvp.ui.fragment.MainQuestionBankFragment;
import com.evvatec.studyabroad.student.mvp.ui.fragment.MineFragment;
import com.evvatec.studyabroad.student.mvp.ui.fragment.NewIndexFragment;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;
import com.evvatec.studyabroad.student.utils.SharedPreferenceUtilss;

import java.io.IOException;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import org.simple.eventbus.EventBus;

import stubserver.ApiStandIn;

/**
 * The start of the app, from the launcher activity the manifest names, against the API stand-in.
 * firstRunEndsOnTheMainScreen is also the start command (README): it saves each screen of the
 * first run under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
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
    public void firstRunEndsOnTheMainScreen() {
        Activity launch = Driver.launch();
        Driver.shot(launch, "1-launch");
        Dialog consent = Driver.dialog();
        Driver.shot(consent, "2-consent");
        consent.findViewById(R.id.dialog_protocol_ok_tv).performClick();
        assertTrue(SharedPreferenceUtilss.getShowDialog());
        // Moves the clock on a second so that whatever the launch screen posts with a delay runs
        // before its started activity is followed.
        Driver.wait(Duration.ofSeconds(1));

        Activity guide = Driver.follow(launch);
        assertEquals(GuidePageActivity.class, guide.getClass());
        ViewPager pager = guide.findViewById(R.id.video_pager);
        // The adapter fills later, so its count is polled until it is nonzero and only then must
        // be exactly 3.
        Driver.until("the intro images", () -> pager.getAdapter().getCount() > 0);
        assertEquals(3, pager.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            // Pages without animation, so the page's left edge equals the scroll position at once,
            // which shownImage relies on.
            pager.setCurrentItem(i, false);
            Driver.until("the intro image", () -> shownImage(pager) != null);
            Driver.shot(guide, "3-intro-" + (i + 1));
        }
        visibleEnter(pager).performClick();

        Activity main = Driver.follow(guide);
        assertEquals(MainActivity.class, main.getClass());
        Driver.shot(main, "4-main");
        // The tab buttons are the children of main_tab's first child, in the same order as screens
        // below.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(0);
        Class<?>[] screens = {NewIndexFragment.class, IndexFragment.class, LearnFragment.class, MainQuestionBankFragment.class, MineFragment.class};
        for (int i = 0; i < screens.length; i++) {
            tabs.getChildAt(i).performClick();
            Driver.idle();
            assertEquals(screens[i], shownFragment((FragmentActivity) main).getClass());
            Driver.shot(main, "5-tab-" + (i + 1));
        }
    }

    @Test
    public void aReturningUserGoesStraightToTheMainScreenAndIsRecorded() {
        SharedPreferenceUtilss.saveShowDialog(true);
        SharedPreferenceUtilss.saveFirstTime("2");
        User user = new User();
        user.setAccess_token("token-student-1");
        LoginUserInfoUtils.setLoginUserInfoBean(user);
        // The count is taken from user 0 before the launch, and the wait below needs it to rise by
        // exactly one.
        int before = logins();

        Activity launch = Driver.launch();
        Driver.until("the login record", () -> logins() == before + 1);
        // Advances the clock five seconds so the delayed start of the main screen has happened
        // before it is followed.
        Driver.wait(Duration.ofSeconds(5));
        assertEquals(MainActivity.class, Driver.follow(launch).getClass());
    }

    @Test
    public void anErrorAnswerShowsItsMessage() {
        // Removes the type 3 agreement so the server has none to return; the finally block puts it
        // back because the server data is shared by every test of the class.
        com.google.gson.JsonArray agreements = api.data.getAsJsonArray("agreements");
        com.google.gson.JsonElement agreement = null;
        for (com.google.gson.JsonElement each : agreements) {
            if ("3".equals(each.getAsJsonObject().get("type").getAsString())) {
                agreement = each;
            }
        }
        agreements.remove(agreement);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class).putExtra("commonNum", "3");
            Driver.open(intent);
            Driver.until("the server's message", () -> "没有该协议".equals(Driver.toast()));
        } finally {
            agreements.add(agreement);
        }
    }

    @Test
    public void anEventReachesARegisteredScreenByItsTagOnly() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputSchoolInformationActivity.class);
        Activity registered = Driver.open(intent);
        // Built without setup, so its lifecycle never runs; it is the unregistered copy that the
        // post must miss.
        Activity unregistered = Robolectric.buildActivity(InputSchoolInformationActivity.class, intent).get();

        // A post under a different tag must leave the registered screen open.
        EventBus.getDefault().post("", "other");
        Driver.idle();
        assertFalse(registered.isFinishing());

        EventBus.getDefault().post("", "main");
        Driver.idle();
        assertTrue(registered.isFinishing());
        assertFalse(unregistered.isFinishing());
    }

    /**
     * Returns the drawable of the page whose left edge matches the scroll position, or null while
     * that page has no image yet or no page matches.
     */
    private static Object shownImage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            android.widget.ImageView image = pager.getChildAt(i).findViewById(R.id.image);
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return image.getDrawable();
            }
        }
        return null;
    }

    /**
     * Returns the first visible fragment in the support manager's list and fails when none is
     * visible.
     */
    private static Fragment shownFragment(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        throw new AssertionError("no screen shown");
    }

    private static int logins() {
        com.google.gson.JsonObject user = api.data.getAsJsonArray("users").get(0).getAsJsonObject();
        // A user without login_count counts as 0, so the first recorded login gives 1.
        return user.has("login_count") ? user.get("login_count").getAsInt() : 0;
    }

    /** The enter button of the last intro page, the only one shown. */
    private static View visibleEnter(ViewGroup pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View enter = pager.getChildAt(i).findViewById(R.id.go_mian);
            if (enter != null && enter.getVisibility() == View.VISIBLE) {
                return enter;
            }
        }
        throw new AssertionError("no enter button shown");
    }
}
