/*
 * Shows a one-line message with a close view and an OK view, and reports the OK tap to a listener.
 * The text comes from the constructor and is put into title_tv once the dialog is created. The
 * isNUll flag decides whether tapping the background view all_rl closes the dialog.
 */
package com.evvatec.studyabroad.student.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvatec.studyabroad.student.R;

public class HintDialog extends Dialog implements View.OnClickListener {
    RelativeLayout all_rl;
    TextView title_tv;
    TextView delete_tv;
    TextView ok_tv;
    private OnOkClickListener mListener;
    private String mScore;
    /**
     * When true, a background tap dismisses the dialog. When false, the tap on all_rl does
     * nothing, leaving delete_tv and ok_tv as the only ways to close it.
     */
    private boolean isNUll = false;

    public HintDialog(Context context, String score, boolean isNUll, OnOkClickListener listener) {
        super(context, R.style.LOGINT_Transparent);
        this.mScore = score;
        this.isNUll = isNUll;
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hint);
        initView();
        initListener();
    }

    private void initListener() {
        all_rl.setOnClickListener(this);
        delete_tv.setOnClickListener(this);
        ok_tv.setOnClickListener(this);
    }

    private void initView() {
        all_rl = findViewById(R.id.all_rl);
        title_tv = findViewById(R.id.title_tv);
        delete_tv = findViewById(R.id.delete_tv);
        ok_tv = findViewById(R.id.ok_tv);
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
            // The listener runs while the dialog is still showing and dismiss follows it; with a
            // null listener the tap just closes the dialog.
            case R.id.ok_tv:
                if (mListener != null) {
                    mListener.okOnclick();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the listener given to the constructor, and can be called either before or after the
     * dialog is shown.
     */
    public void setOnOkClickListener(OnOkClickListener listener) {
        this.mListener = listener;
    }

    public interface OnOkClickListener {
        void okOnclick();
    }
}
