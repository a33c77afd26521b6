package com.evvatec.studyabroad.student.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvatec.studyabroad.student.Driver;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.ui.activity.MainActivity;
import com.evvatec.studyabroad.student.mvp.model.entity.User;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ApiStandIn;

/**
 * A job test: the API stand-in runs for the class (the app takes its address when the Application
 * is made, before each test), its data is as in data.json at the start of each test, and the try
 * account is signed in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected static ApiStandIn api;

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
    public void freshDataAndSignedIn() throws IOException {
        ApiStandIn copy = new ApiStandIn();
        copy.stop();
        JsonObject fresh = copy.data;
        synchronized (api.data) { // a request of the last test's app may still be answered
            for (String key : api.data.keySet().toArray(new String[0])) {
                api.data.remove(key);
            }
            for (Map.Entry<String, com.google.gson.JsonElement> entry : fresh.entrySet()) {
                api.data.add(entry.getKey(), entry.getValue());
            }
        }
        User user = new User();
        user.setAccess_token("token-student-1");
        LoginUserInfoUtils.setLoginUserInfoBean(user);
    }

    /** ButterKnife takes taps again only once the main looper has run after the last one. */
    @After
    public void letTheLastTapSettle() {
        Driver.idle();
    }

    protected static Activity open(Class<? extends Activity> screen, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            Object value = extras[i + 1];
            if (value instanceof Integer) {
                intent.putExtra((String) extras[i], (Integer) value);
            } else {
                intent.putExtra((String) extras[i], String.valueOf(value));
            }
        }
        return Driver.open(intent);
    }

    /**
     * The main screen the start leaves the signed-in user on, with the given tab tapped in its tab
     * bar (0 首页, 1 课程, 2 学习, 3 题库, 4 我的).
     */
    protected static Activity mainScreen(int tab) {
        Activity main = Driver.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Driver.tap(((ViewGroup) ((ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(0)).getChildAt(tab));
        return main;
    }

    /** The view, or the first view inside it, of the type. */
    protected static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the view, or a view inside it, shows the text. */
    protected static boolean contains(View view, String text) {
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The view with the id in a dialog that shows, or null. */
    protected static View shown(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View view = dialog.isShowing() ? dialog.findViewById(id) : null;
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** The signed-in user as the stand-in holds it. */
    protected static JsonObject user() {
        return api.data.getAsJsonArray("users").get(0).getAsJsonObject();
    }
}
