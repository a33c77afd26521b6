/*
 * Shows a one-line message with a close view and two action views, and reports the chosen action
 * to a listener. init_tv reports initOnclick and look_tv reports look, each followed by dismiss,
 * while delete_tv only closes. The constructor text is shown in title_tv once the dialog is
 * created. The isNUll flag decides whether tapping the background view all_rl closes the dialog.
 */
package com.evvatec.studyabroad.student.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvatec.studyabroad.student.R;

public class HintTwoDialog extends Dialog implements View.OnClickListener {
    RelativeLayout all_rl;
    TextView title_tv;
    TextView delete_tv;
    TextView init_tv;
    TextView look_tv;
    private OnOkClickListener mListener;
    private String mScore;
    /**
     * True lets a background tap close the dialog; false makes that tap do nothing.
     */
    private boolean isNUll = false;

    public HintTwoDialog(Context context, String score, boolean isNUll, OnOkClickListener listener) {
        super(context, R.style.LOGINT_Transparent);
        this.mScore = score;
        this.isNUll = isNUll;
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hint_two);
        initView();
        initListener();
    }

    private void initListener() {
        all_rl.setOnClickListener(this);
        delete_tv.setOnClickListener(this);
        init_tv.setOnClickListener(this);
        look_tv.setOnClickListener(this);
    }

    private void initView() {
        all_rl = findViewById(R.id.all_rl);
        title_tv = findViewById(R.id.title_tv);
        delete_tv = findViewById(R.id.delete_tv);
        init_tv = findViewById(R.id.init_tv);
        look_tv = findViewById(R.id.look_tv);
        title_tv.setText(mScore);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_rl:
                if (isNUll) {
                    dismiss();
                }
                break;
            case R.id.delete_tv:
                dismiss();
                break;
            // Each action calls the listener first and dismisses afterwards, so the listener runs
            // while the dialog is still showing. A null listener just closes the dialog.
            case R.id.init_tv:
                if (mListener != null) {
                    mListener.initOnclick();
                }
                dismiss();
                break;
            case R.id.look_tv:
                if (mListener != null) {
                    mListener.look();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the listener passed to the constructor.
     */
    public void setOnOkClickListener(OnOkClickListener listener) {
        this.mListener = listener;
    }

    public interface OnOkClickListener {
        void initOnclick();

        void look();
    }
}
