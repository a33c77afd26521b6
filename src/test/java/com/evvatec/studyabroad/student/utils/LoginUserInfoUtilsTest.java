/*
 * Checks how the signed-in state is stored and ended. LoginUserInfoUtils saves the user and
 * student info, and isLogin and the getters answer from it. LoginUtils.Log_out then clears both.
 * Whether a saved user counts as signed in depends on it having an access token.
 */
package com.evvatec.studyabroad.student.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evvatec.studyabroad.student.mvp.model.entity.StudentInfoBean;
import com.evvatec.studyabroad.student.mvp.model.entity.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Screens ask LoginUserInfoUtils whether someone is signed in; LoginUtils.Log_out ends it. */
@RunWith(RobolectricTestRunner.class)
public class LoginUserInfoUtilsTest {

    @Test
    public void theSignedInUserIsKeptInThePreferenceFileUntilLogOut() {
        User user = new User();
        user.setMobile("13800000000");
        user.setAccess_token("token-1");
        // Saving the user is what writes it under the "LoginUserInfoBean" key read below.
        LoginUserInfoUtils.setLoginUserInfoBean(user);
        LoginUserInfoUtils.setStudentInfoBean(new StudentInfoBean());

        // What a later start reads: the preference file, not an object in memory.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("my_sp", Context.MODE_PRIVATE)
                .getString("LoginUserInfoBean", "").contains("token-1"));
        // True here because the saved user carries an access token.
        assertTrue(LoginUserInfoUtils.isLogin());
        assertEquals("13800000000", LoginUserInfoUtils.getLoginUserInfoBean().getMobile());

        // After this the user and the student info both read as null and isLogin turns false.
        LoginUtils.Log_out(RuntimeEnvironment.getApplication());
        assertFalse(LoginUserInfoUtils.isLogin());
        assertNull(LoginUserInfoUtils.getLoginUserInfoBean());
        assertNull(LoginUserInfoUtils.getStudentInfoBean());
    }

    /**
     * Same setup as above but without setAccess_token.
     */
    @Test
    public void aSavedUserWithoutTokenIsNotSignedIn() {
        User user = new User();
        user.setMobile("13800000000");
        // A saved user with only a mobile number is still not signed in, as the check expects.
        LoginUserInfoUtils.setLoginUserInfoBean(user);
        assertFalse(LoginUserInfoUtils.isLogin());
    }
}
