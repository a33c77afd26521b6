/*
 * Vertical item that centres a square icon above a small grey caption, both created in code.
 * setimg and setTitle change them after construction.
 */
package com.evvatec.studyabroad.student.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 个人中心的入口：上面图标，下面标题
 */
public class MyItemImageview extends LinearLayout {

    private final ImageView iv_img;
    private final TextView tv_title;

    public MyItemImageview(Context context) {
        this(context, null);
    }

    public MyItemImageview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // 28dp converted to pixels for this screen, for example 84px at density 3. The value sets
        // both sides of the icon.
        int icon = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, getResources().getDisplayMetrics());
        iv_img = new ImageView(context);
        addView(iv_img, new LayoutParams(icon, icon));
        tv_title = new TextView(context);
        // TextView.setTextSize with one argument takes sp units.
        tv_title.setTextSize(12);
        tv_title.setTextColor(Color.parseColor("#333333"));
        tv_title.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The gap is a quarter of the icon size using integer division, so 84px gives 21px.
        lp.topMargin = icon / 4;
        addView(tv_title, lp);
    }

    public void setimg(int resId) {
        iv_img.setImageResource(resId);
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }
}
