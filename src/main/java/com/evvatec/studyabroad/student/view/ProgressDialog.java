/*
 * A cancellable loading dialog that shows a prompt string in a transparent custom style with its
 * own window animation.
 */
package com.evvatec.studyabroad.student.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evvatec.studyabroad.student.R;

public class ProgressDialog extends Dialog {

    private Context context;
    private String prompt;


    /**
     * prompt is assigned after the delegated constructor and read in onCreate, which runs when the
     * dialog is first shown, so it is in place before show().
     */
    public ProgressDialog(Context context, String prompt) {
        this(context, 0);
        this.prompt = prompt;
    }

    public ProgressDialog(Context context, int theme) {
        super(context, R.style.my_progress_dialog_style_transparent);
        this.context = context;
        this.getWindow().setWindowAnimations(R.style.dialog_progress_animation);
        this.setCancelable(true);
        // The back key dismisses the dialog, but a tap outside it does not.
        this.setCanceledOnTouchOutside(false);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflate = LayoutInflater.from(context);
        View view = inflate.inflate(R.layout.view_dialog_progress, null);
        TextView purpose = (TextView) view.findViewById(R.id.tv_prompt);
        // A null prompt leaves the label empty.
        purpose.setText(prompt);
        setContentView(view);
    }
}
