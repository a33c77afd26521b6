/*
 * Moves the user to the comment box of NewCourseDetailsActivity: it focuses comment_et, opens the
 * soft keyboard for it, and scrolls sc_comment back to its origin.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import com.blankj.utilcode.util.KeyboardUtils;

// 用于定位的runnable
class CommentFocusRunnable implements Runnable {

    final NewCourseDetailsActivity activity;

    CommentFocusRunnable(final NewCourseDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.comment_et.requestFocus();
        KeyboardUtils.showSoftInput(activity.comment_et);
        activity.sc_comment.scrollTo(0, 0);
    }
}
