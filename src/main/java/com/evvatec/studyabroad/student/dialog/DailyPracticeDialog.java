/*
 * Shows a prompt dialog with two choices and forwards the choice to a caller-supplied listener,
 * dimming the hosting activity while it is visible. Each tap first dismisses the dialog, which
 * restores the activity's full opacity, and only then calls the listener. The cancel view leads to
 * answerQuestions, the confirm view leads to checkReport, and the background view only closes the
 * dialog. The activity passed in must stay alive while the dialog is showing, because its window
 * is changed on every show and dismiss.
 */
package com.evvatec.studyabroad.student.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvatec.studyabroad.student.R;

/**
 * 每日一练提示弹窗
 */
public class DailyPracticeDialog extends Dialog {
    private TextView cancel_tv, confirm_tv;
    private RelativeLayout all_rl;
    /**
     * May be null; every handler checks it before calling, so a null listener makes each tap
     * simply close the dialog.
     */
    private OnClickListener mListener;
    /**
     * Held as an Activity rather than a plain Context because bgAlpha needs the activity's window
     * to change its opacity.
     */
    private Activity mContext;

    public DailyPracticeDialog(Activity context, OnClickListener listener) {
        super(context, R.style.LOGINT_Transparent);
        this.mListener = listener;
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_daily_practice);
        initView();
        initListener();
    }

    private void initView() {
        cancel_tv = findViewById(R.id.cancel_tv);
        confirm_tv = findViewById(R.id.confirm_tv);
        all_rl = findViewById(R.id.all_rl);
    }

    private void initListener() {
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.answerQuestions();
                }
            }
        });
        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.checkReport();
                }
            }
        });
        all_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * All three click handlers close through this override, so the activity window goes back to
     * alpha 1 whenever the dialog is dismissed.
     */
    @Override
    public void dismiss() {
        bgAlpha(1f);
        super.dismiss();
    }

    @Override
    public void show() {
        bgAlpha(0.5f);
        super.show();
    }

    /**
     * Sets the alpha of the host activity's window, not the dialog's own. show passes 0.5 to
     * half-fade the screen behind the dialog, and dismiss passes 1 to undo it.
     */
    private void bgAlpha(float f) {
        //不透明度 范围：0-1
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = f;
        mContext.getWindow().setAttributes(lp);
    }


    public interface OnClickListener {
        /**
         * 继续答题
         */
        void answerQuestions();

        /**
         * 查看报告
         */
        void checkReport();
    }

}
