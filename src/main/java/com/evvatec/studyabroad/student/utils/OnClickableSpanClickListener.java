package com.evvatec.studyabroad.student.utils;

import android.view.View;

/** Told which ClickableSpanNoUnderline of a text was tapped. */
public interface OnClickableSpanClickListener {
    void onClick(View widget, ClickableSpanNoUnderline clickableSpanNoUnderline);
}
