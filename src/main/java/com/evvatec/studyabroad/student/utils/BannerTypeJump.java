/*
 * The shared instance's TypeJump reads only the arguments its type needs. Type 0 uses URL and
 * title, type 1 uses id and is_news, and types 2 to 4 use otherId. Each branch starts one activity
 * from the given activity, except a bad link, which shows a toast instead.
 */
package com.evvatec.studyabroad.student.utils;

import android.app.Activity;
import android.content.Intent;

import com.evvatec.studyabroad.student.mvp.ui.activity.BannerDetailActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.LearnDetailActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.LoginActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.PrimaryClassActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.PrivacyActivity;

/**
 * Opens what a banner, hot event or news item leads to, by its type code: "0" an external link,
 * "1" a banner detail by id, "2" and "3" a learn detail by otherId, "4" a teacher's class page
 * after login. Any other code does nothing.
 */
public class BannerTypeJump {
    private static final BannerTypeJump INSTANCE = new BannerTypeJump();

    public static BannerTypeJump getInstance() {
        return INSTANCE;
    }

    public void TypeJump(String type, String URL, String id, String otherId, boolean is_news, String title, Activity activity) {
        // A null activity stops everything, since every branch needs it to start an activity or
        // show a toast.
        if (activity == null) {
            return;
        }
        if ("0".equals(type)) {
            // Only addresses starting with http are opened, which also covers https; null, a
            // relative path or any other scheme gives the toast.
            if (URL != null && URL.startsWith("http")) {
                activity.startActivity(new Intent(activity, PrivacyActivity.class).putExtra("commonNum", "5").putExtra("url", URL).putExtra("title", title));
            } else {
                ToastUtils.showShort(activity, "链接不正确");
            }
        } else if ("1".equals(type)) {
            // The news flag travels under the key is_new, not is_news.
            activity.startActivity(new Intent(activity, BannerDetailActivity.class).putExtra("banner_id", id).putExtra("is_new", is_news));
        } else if ("2".equals(type)) {
            activity.startActivity(new Intent(activity, LearnDetailActivity.class).putExtra("id", otherId));
        } else if ("3".equals(type)) {
            // Types 2 and 3 open the same detail screen; only 3 adds the extra new set to true.
            activity.startActivity(new Intent(activity, LearnDetailActivity.class).putExtra("id", otherId).putExtra("new", true));
        } else if ("4".equals(type)) {
            // Without a login the user goes to LoginActivity and the teacher id is not passed on,
            // so this call does not open the class page after login.
            if (LoginUserInfoUtils.isLogin()) {
                activity.startActivity(new Intent(activity, PrimaryClassActivity.class).putExtra("teacherId", otherId));
            } else {
                activity.startActivity(new Intent(activity, LoginActivity.class));
            }
        }
    }
}
