/*
 * A six-digit PIN pad shown inside a CustomDialog. The host first calls setInputPassword to attach
 * the dialog and a listener and to create an empty buffer. Each digit key appends to that buffer,
 * up to six characters, and the delete key removes the last character. After either change,
 * initShow redraws the six indicator cells from the buffer length. Confirm passes the buffer to
 * the listener only when it holds exactly six digits, then closes the dialog.
 */
package com.evvatec.studyabroad.student.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.StringUtils;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.dialog.CustomDialog;

/**
 * 输入密码
 */
public class InputPasswordView extends BaseView {

    /**
     * Typed digits in order, never longer than six. It is null until setInputPassword runs, so
     * that call must come before any key press.
     */
    private StringBuffer mPassword;
    private InputPasswordListener mInputPasswordListener;
    private CustomDialog mCustomDialog;
    /**
     * Indicator cells for positions one to six, toggled by initShow.
     */
    private RelativeLayout mShow1, mShow2, mShow3, mShow4, mShow5, mShow6;

    public InputPasswordView(Context context) {
        super(context);
    }

    public InputPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int initViewId() {
        return R.layout.view_dialog_password;
    }

    @Override
    protected void initView(View mView) {

        mShow1 = mView.findViewById(R.id.show_1);
        mShow2 = mView.findViewById(R.id.show_2);
        mShow3 = mView.findViewById(R.id.show_3);
        mShow4 = mView.findViewById(R.id.show_4);
        mShow5 = mView.findViewById(R.id.show_5);
        mShow6 = mView.findViewById(R.id.show_6);
    }

    @Override
    protected void initEvent(View mView) {

        // Both the fork and shape views only close the dialog, leaving the typed digits in the
        // buffer.
        mView.findViewById(R.id.fork).setOnClickListener(v -> {
            if (mCustomDialog != null) {
                mCustomDialog.dismiss();
            }
        });
        mView.findViewById(R.id.shape).setOnClickListener(v -> {
            if (mCustomDialog != null) {
                mCustomDialog.dismiss();
            }
        });
        // Nothing happens unless a listener is attached and the buffer holds exactly six digits.
        // For example, "12345" is ignored and "123456" is delivered.
        mView.findViewById(R.id.confirm).setOnClickListener(v -> {
            if (mInputPasswordListener != null) {
                String invitationCode = mPassword.toString();
                if (!StringUtils.isEmpty(invitationCode) && invitationCode.length() == 6) {
                    mInputPasswordListener.onPasswordConfirm(invitationCode);
                    // The dialog closes only after the listener has received the value.
                    mCustomDialog.dismiss();
                }
            }
        });

        mView.findViewById(R.id.input_0).setOnClickListener(v -> inputChange(0));
        mView.findViewById(R.id.input_1).setOnClickListener(v -> inputChange(1));
        mView.findViewById(R.id.input_2).setOnClickListener(v -> inputChange(2));
        mView.findViewById(R.id.input_3).setOnClickListener(v -> inputChange(3));
        mView.findViewById(R.id.input_4).setOnClickListener(v -> inputChange(4));
        mView.findViewById(R.id.input_5).setOnClickListener(v -> inputChange(5));
        mView.findViewById(R.id.input_6).setOnClickListener(v -> inputChange(6));
        mView.findViewById(R.id.input_7).setOnClickListener(v -> inputChange(7));
        mView.findViewById(R.id.input_8).setOnClickListener(v -> inputChange(8));
        mView.findViewById(R.id.input_9).setOnClickListener(v -> inputChange(9));

        mView.findViewById(R.id.delete).setOnClickListener(v -> {
            // On an empty buffer the key does nothing, so the length never goes below zero.
            if (!StringUtils.isEmpty(mPassword.toString())) {
                mPassword.deleteCharAt(mPassword.length() - 1);
                initShow();
            }
        });
    }

    /**
     * Attaches the dialog and listener and starts a new empty buffer, so each call resets any
     * digits typed before.
     */
    public void setInputPassword(CustomDialog mCustomDialog, InputPasswordListener mInputPasswordListener) {
        this.mCustomDialog = mCustomDialog;
        this.mInputPasswordListener = mInputPasswordListener;
        this.mPassword = new StringBuffer();
    }

    /**
     * Appends the digit's decimal text, so 7 adds "7". Presses after the sixth digit are dropped.
     */
    public void inputChange(int number) {
        if (StringUtils.isEmpty(mPassword.toString()) || mPassword.toString().length() < 6) {
            mPassword.append(number);
            initShow();
        }
    }

    /**
     * Hides every cell and then shows the first length cells, so one pass covers both adding and
     * deleting. For example, "375" makes cells 1 to 3 visible and 4 to 6 hidden.
     */
    public void initShow() {
        mShow1.setVisibility(INVISIBLE);
        mShow2.setVisibility(INVISIBLE);
        mShow3.setVisibility(INVISIBLE);
        mShow4.setVisibility(INVISIBLE);
        mShow5.setVisibility(INVISIBLE);
        mShow6.setVisibility(INVISIBLE);

        // The buffer never exceeds six characters, so the loop below visits at most indexes 0 to
        // 5.
        int length = StringUtils.isEmpty(mPassword.toString()) ? 0 : mPassword.toString().length();

        for (int i = 0; i < length; i++) {
            if (i == 0) {
                mShow1.setVisibility(VISIBLE);
            } else if (i == 1) {
                mShow2.setVisibility(VISIBLE);
            } else if (i == 2) {
                mShow3.setVisibility(VISIBLE);
            } else if (i == 3) {
                mShow4.setVisibility(VISIBLE);
            } else if (i == 4) {
                mShow5.setVisibility(VISIBLE);
            } else if (i == 5) {
                mShow6.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Receives the six-digit string when confirm is accepted.
     */
    public interface InputPasswordListener {

        void onPasswordConfirm(String password);
    }

}
