/*
 * Shows a prompt whose title has part of its text coloured, and closes on any tap on the root
 * all_rl layout.
 */
package com.evvatec.studyabroad.student.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvatec.studyabroad.student.R;

public class PcDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView title_tv;
    private RelativeLayout all_rl;

    public PcDialog(Context context) {
        super(context, R.style.LOGINT_Transparent);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pc);
        title_tv = findViewById(R.id.title_tv);
        all_rl = findViewById(R.id.all_rl);
        intiListener();
        // The span colours the characters at indices 2 through 5 with color_1de29e; end index 6 is
        // exclusive. SPAN_EXCLUSIVE_INCLUSIVE only matters if text is later inserted at the span's
        // end, which would extend the colour to it.
        SpannableStringBuilder spannableString = new SpannableStringBuilder("下载小鱼易连客户端进入直播间上课");
        ForegroundColorSpan whiteSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.color_1de29e));
        spannableString.setSpan(whiteSpan,2,6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        title_tv.setText(spannableString);
    }
    private void intiListener() {
        all_rl.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.all_rl) {
            dismiss();
        }
    }
}
