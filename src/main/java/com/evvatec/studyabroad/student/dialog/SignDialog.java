/*
 * Shows the score string passed to the constructor as a plus sign, the score and a fixed suffix:
 * "5" becomes "+5" followed by the suffix, and a null score prints as "null". The confirm button
 * only dismisses the dialog.
 */
package com.evvatec.studyabroad.student.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evvatec.studyabroad.student.R;

public class SignDialog extends Dialog {
    private String mScore;

    public SignDialog(Context context, String score) {
        super(context, R.style.MyDialog);
        mScore = score;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign);
        ((TextView) findViewById(R.id.dialog_sign_tv)).setText("+"+ mScore + "积分");
        findViewById(R.id.dialog_sign_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
