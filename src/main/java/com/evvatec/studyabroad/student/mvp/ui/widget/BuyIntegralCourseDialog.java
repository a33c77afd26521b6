package com.evvatec.studyabroad.student.mvp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evvatec.studyabroad.student.R;

import org.simple.eventbus.EventBus;

/**
 * Asks to confirm exchanging points for a course, showing its title and price in points. The
 * confirm button posts "buy_video_class", on which the course screen places the exchange.
 */
public class BuyIntegralCourseDialog extends Dialog implements View.OnClickListener {
    private final String money;
    private final String title;

    public BuyIntegralCourseDialog(Context context, String money, String title) {
        super(context, R.style.LOGINT_Transparent);
        this.money = money;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buy_integral_course);
        ((TextView) findViewById(R.id.course_title_tv)).setText(title);
        ((TextView) findViewById(R.id.integral_tv)).setText(money + "积分");
        findViewById(R.id.cancel_tv).setOnClickListener(this);
        findViewById(R.id.sure_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sure_tv) {
            EventBus.getDefault().post("", "buy_video_class");
        }
        dismiss();
    }
}
