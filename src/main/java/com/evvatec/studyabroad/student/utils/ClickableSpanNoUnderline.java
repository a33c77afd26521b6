package com.evvatec.studyabroad.student.utils;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A link in a text drawn in the given colour without an underline. It carries its title and a
 * number (commonNum) that tells the listener which link was tapped.
 */
public class ClickableSpanNoUnderline extends ClickableSpan {
    private String title;
    private int commonNum;
    private int color;
    private OnClickableSpanClickListener listener;

    public ClickableSpanNoUnderline(String title, int commonNum, int color, OnClickableSpanClickListener listener) {
        this.title = title;
        this.commonNum = commonNum;
        this.color = color;
        this.listener = listener;
    }

    public int getCommonNum() {
        return commonNum;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (listener != null) {
            listener.onClick(widget, this);
        }
    }
}
