package com.evvatec.studyabroad.student.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evvatec.studyabroad.student.Driver;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.ui.fragment.IndexFragment;
import com.evvatec.studyabroad.student.mvp.ui.fragment.MainQuestionBankFragment;
import com.evvatec.studyabroad.student.mvp.ui.fragment.MineFragment;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;
import com.evvatec.studyabroad.student.utils.LoginUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The 首页 and 课程 tabs: their sections, the grade and its subjects, coupons and banners. */
public class HomeTabTest extends JobTest {

    @Test
    public void aFreshSignInWhoseFirstTabIsCoursesChoosesTheStudentsGrade() {
        user().getAsJsonObject("student_info").addProperty("interest_grade", "3");
        LoginUtils.Log_out(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity main = mainScreen(4);
        Driver.tap(in(main, MineFragment.class, R.id.login_tv));
        Activity oneTap = Driver.follow(main);
        Driver.tap(oneTap.findViewById(R.id.moer_tv));
        Activity login = Driver.follow(oneTap);
        ((EditText) login.findViewById(R.id.activity_login_phone_edt)).setText("13800000001");
        ((EditText) login.findViewById(R.id.activity_login_password_edt)).setText("123456");
        Driver.tap(login.findViewById(R.id.img_check));
        Driver.tap(login.findViewById(R.id.activity_login_tv));
        Driver.until("the sign-in", LoginUserInfoUtils::isLogin);

        tab(main, 1);
        TextView grade = (TextView) in(main, IndexFragment.class, R.id.tv_grade);
        Driver.until("the student's grade", () -> "高一".contentEquals(grade.getText()));
        ViewGroup subjects = (ViewGroup) ((ViewGroup) in(main, IndexFragment.class, R.id.tl_2)).getChildAt(0);
        Driver.until("the grade's subjects", () -> subjects.getChildCount() == 7);
        tab(main, 3);
        assertEquals("高一", ((TextView) in(main, MainQuestionBankFragment.class, R.id.tiku_text)).getText().toString());
    }

    static void tab(Activity main, int tab) {
        Driver.tap(((ViewGroup) ((ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(0)).getChildAt(tab));
    }

    /** The view with the id in the main screen's tab of the given type. */
    static View in(Activity main, Class<? extends Fragment> tab, int id) {
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment.getView().findViewById(id);
            }
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }
}
