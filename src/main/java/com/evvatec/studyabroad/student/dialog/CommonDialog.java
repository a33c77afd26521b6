/*
 * Builds a centred confirm and cancel dialog whose content, title, button labels and bold content
 * text are all optional. The constructors only store values, and initView applies them when the
 * dialog is created, leaving the layout's own text wherever a value is null or empty. Each button
 * calls the listener, if one is set, and then dismisses.
 */
package com.evvatec.studyabroad.student.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.evvatec.studyabroad.student.R;

public class CommonDialog extends Dialog {
    private Context mContext;
    private String mContent;
    private String mTitle;
    private TextView content_tv, cancel_tv, confirm_tv, title_tv;
    private OnCommentDialogListener mListener;
    private String str_cancel_tv;
    private String str_confirm_tv;
    /**
     * When true the content text is drawn bold; only the seven-argument constructor sets it.
     */
    private boolean is_bole = false;

    public interface OnCommentDialogListener {
        void onConfirmClick();

        void onCancelClick();

    }

    /**
     * No listener here; one can be attached later with setOnGetOEMListener, and until then the
     * buttons just dismiss.
     */
    public CommonDialog(Context context, String content, String title) {
        super(context, R.style.utils_circle_dialog);
        mContext = context;
        mContent = content;
        mTitle = title;
    }

    /**
     * The custom cancel and confirm labels replace the layout's defaults only when they are
     * non-empty.
     */
    public CommonDialog(Context context, String content, String title, String str_cancel_tv, String str_confirm_tv, boolean is_bole, OnCommentDialogListener mListener) {
        super(context, R.style.utils_circle_dialog);
        mContext = context;
        mContent = content;
        mTitle = title;
        this.mListener = mListener;
        this.str_cancel_tv = str_cancel_tv;
        this.str_confirm_tv = str_confirm_tv;
        this.is_bole = is_bole;
    }

    /**
     * The title stays null, so title_tv is hidden.
     */
    public CommonDialog(Context context, String content, OnCommentDialogListener mListener) {
        super(context, R.style.utils_circle_dialog);
        mContext = context;
        mContent = content;
        this.mListener = mListener;
    }

    public CommonDialog(Context context, String content) {
        super(context, R.style.utils_circle_dialog);
        mContext = context;
        mContent = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        initView();
        setListener();
    }

    private void initView() {
        content_tv = findViewById(R.id.content_tv);
        title_tv = findViewById(R.id.title_tv);
        cancel_tv = findViewById(R.id.cancel_tv);
        confirm_tv = findViewById(R.id.confirm_tv);
        // A null or empty content keeps the layout's default text rather than clearing it.
        if (!TextUtils.isEmpty(mContent)) {
            content_tv.setText(mContent);
        }
        /**
         * 加粗
         */
        content_tv.setTypeface(Typeface.defaultFromStyle(is_bole ? Typeface.BOLD : Typeface.NORMAL));
        // With no title the whole title view is hidden, not left blank.
        if (!TextUtils.isEmpty(mTitle)) {
            title_tv.setText(mTitle);
            title_tv.setVisibility(View.VISIBLE);
        } else {
            title_tv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(str_cancel_tv)) {
            cancel_tv.setText(str_cancel_tv);
        }
        if (!TextUtils.isEmpty(str_confirm_tv)) {
            confirm_tv.setText(str_confirm_tv);
        }
    }

    private void setListener() {
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, while the dialog is still showing.
                if (mListener != null) {
                    mListener.onCancelClick();
                }
                dismiss();
            }
        });
        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onConfirmClick();
                }
                dismiss();
            }
        });
    }

    /**
     * Replaces any listener given to a constructor; a button tap calls whichever listener is set
     * at that moment.
     */
    public void setOnGetOEMListener(OnCommentDialogListener listener) {
        mListener = listener;
    }
}
