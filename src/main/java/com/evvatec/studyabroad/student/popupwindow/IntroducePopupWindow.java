/*
 * Fills a full-size, non-focusable popup with a course's title, the teacher's name and intro when
 * there is a teacher, and the course intro as HTML. Utils.getHtmlData wraps that HTML before the
 * WebView loads it. show places the popup below an anchor and trims its height on newer systems.
 * Only close_iv dismisses it from inside.
 */
package com.evvatec.studyabroad.student.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.model.entity.LiveInfoBean;
import com.evvatec.studyabroad.student.utils.Utils;

/**
 * 课程介绍PopupWindow: the course title, its teacher and the course's own HTML introduction,
 * below the anchor down to the bottom of the screen.
 */
public class IntroducePopupWindow extends PopupWindow {

    public IntroducePopupWindow(Activity mActivity, LiveInfoBean liveInfoBean) {
        LayoutInflater mInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mMenuView = mInflater.inflate(R.layout.popupwindow_introduce, null);
        ((TextView) mMenuView.findViewById(R.id.title_tv)).setText(liveInfoBean.getTitle());
        // Without a teacher, the two teacher fields keep whatever the layout gives them.
        if (liveInfoBean.getTeacher() != null) {
            ((TextView) mMenuView.findViewById(R.id.teacher_name_tv)).setText(liveInfoBean.getTeacher().getName());
            ((TextView) mMenuView.findViewById(R.id.teacher_intro_tv)).setText(liveInfoBean.getTeacher().getIntro());
        }
        ((WebView) mMenuView.findViewById(R.id.intro_webview)).loadDataWithBaseURL(null,
                Utils.getHtmlData(liveInfoBean.getIntro()), "text/html", "UTF-8", null);
        mMenuView.findViewById(R.id.close_iv).setOnClickListener(v -> dismiss());

        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Neither focusable nor outside-touchable, so touches outside leave the popup open.
        this.setFocusable(false);
        this.setOutsideTouchable(false);
        this.setAnimationStyle(R.style.Animation);
        this.setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * 显示PopupWindow below v; nothing once the activity is finishing.
     */
    public void show(final Activity activity, final View v) {
        if (activity.isFinishing()) {
            return;
        }
        // From API 24 the MATCH_PARENT height is replaced by the room under the anchor. For
        // example, screen height 2000 and anchor bottom 600 give 1400.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            v.getGlobalVisibleRect(visibleFrame);
            setHeight(v.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom);
        }
        super.showAsDropDown(v);
    }
}
