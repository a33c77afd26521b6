/*
 * Reuses the library's ServiceMessageActivity for customer service chat, switching its content
 * view to the ysf_message_activity layout after the parent's onCreate has run.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.os.Bundle;

import com.evvatec.studyabroad.student.R;
import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity;

public class CustomerServiceActivity extends ServiceMessageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ysf_message_activity);
    }
}
