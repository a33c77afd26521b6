/*
 * Asks the user whether to install a new version, showing the given title. When isConstraint is
 * true, the dialog can't be cancelled by a back press or an outside touch, the decline button and
 * its divider are hidden, and background taps are ignored, so ok_tv is the only way out. Pressing
 * ok_tv runs the caller's listener, if any, and then dismisses in either mode.
 */
package com.evvatec.studyabroad.student.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvatec.studyabroad.student.R;

//是否检测到新版本的弹框
public class VersionsDetectionDialog extends Dialog implements View.OnClickListener {
    private RelativeLayout all_rl;
    private TextView delete_tv;//暂不安装
    private TextView ok_tv;//立即安装
    private Context context;
    private String title;
    private TextView title_tv;
    private boolean isConstraint = false;//是否是强制更新
    private View delete_view;
    private OnClickUpOrNotListener mListener;

    public interface OnClickUpOrNotListener {
        void onClick();
    }


    public VersionsDetectionDialog(Context context,
                                   String title,
                                   boolean isConstraint,
                                   OnClickUpOrNotListener listener) {
        super(context, R.style.LOGINT_Transparent);
        this.context = context;
        this.title = title;
        this.isConstraint = isConstraint;
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_versions_detection);
        initView();
        setListener();
        title_tv.setText(title);
        // Cancellation is tied to isConstraint here in onCreate, so the flag given to the
        // constructor decides it for the dialog's whole life.
        setCancelable(!isConstraint);
        setCanceledOnTouchOutside(!isConstraint);
        if (isConstraint) {
            delete_tv.setVisibility(View.GONE);
            delete_view.setVisibility(View.GONE);
        } else {
            delete_tv.setVisibility(View.VISIBLE);
            delete_view.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        all_rl = findViewById(R.id.all_rl);
        delete_tv = findViewById(R.id.delete_tv);
        ok_tv = findViewById(R.id.ok_tv);
        title_tv = findViewById(R.id.title_tv);
        delete_view = findViewById(R.id.delete_view);

    }

    private void setListener() {
        all_rl.setOnClickListener(this);
        delete_tv.setOnClickListener(this);
        ok_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_rl:
                // A background tap closes the dialog only when isConstraint is false, matching
                // setCanceledOnTouchOutside above.
                if (!isConstraint) {
                    dismiss();
                }
                break;
            // Declining dismisses without calling mListener, so the caller is not notified on this
            // path.
            case R.id.delete_tv:
                dismiss();
                break;
            case R.id.ok_tv:
                // The listener runs before dismiss, so it sees the dialog still showing; with a
                // null listener, the button just closes the dialog.
                if (mListener != null) {
                    mListener.onClick();
                }
                dismiss();
                break;
        }
    }
}
