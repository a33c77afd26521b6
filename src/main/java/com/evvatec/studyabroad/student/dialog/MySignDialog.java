/*
 * Shows a points-earned notice built from the given score and closes when its confirm view is
 * tapped.
 */
package com.evvatec.studyabroad.student.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evvatec.studyabroad.student.R;

public class MySignDialog extends Dialog {
    private String mScore;

    public MySignDialog(Context context, String score) {
        super(context, R.style.MyDialog);
        mScore = score;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mysign);
        TextView textView = findViewById(R.id.dialog_sign_tv);
        // The score is wrapped as a plus sign, then the score, then the points word, so a score of
        // "5" shows "+5积分". The string is used exactly as given and is not parsed.
        textView.setText("+" + mScore + "积分");
        findViewById(R.id.dialog_sign_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
