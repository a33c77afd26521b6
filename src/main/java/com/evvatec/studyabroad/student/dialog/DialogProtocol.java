/*
 * Shows a consent dialog whose body text contains two tappable agreement titles, plus two buttons
 * that report agree or decline. onCreate inflates the layout, blocks closing by back key or
 * outside touch, wires the buttons and builds the body with setSsb. Tapping a title opens
 * PrivacyActivity with the number held by that title's span. Tapping a button calls the matching
 * listener method and then always dismisses, so the buttons are the only way to close the dialog.
 */
package com.evvatec.studyabroad.student.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.ui.activity.PrivacyActivity;
import com.evvatec.studyabroad.student.utils.ClickableSpanNoUnderline;
import com.evvatec.studyabroad.student.utils.OnClickableSpanClickListener;

public class DialogProtocol extends Dialog implements View.OnClickListener {

    private TextView content_tv;
    private TextView cancel_tv;
    private TextView ok_tv;
    private Context mContext;
    private RelativeLayout close_rl;
    private OnDialogClickListener onDialogClickListener;
    /**
     * Both title spans share this listener. The span passed in identifies which title was tapped,
     * and its number is sent to PrivacyActivity as a string extra under "commonNum".
     */
    private OnClickableSpanClickListener mListener = new OnClickableSpanClickListener() {
        @Override
        public void onClick(View widget, ClickableSpanNoUnderline clickableSpanNoUnderline) {
            Intent intent = new Intent(mContext, PrivacyActivity.class);
            intent.putExtra("commonNum", "" + clickableSpanNoUnderline.getCommonNum());
            mContext.startActivity(intent);
        }
    };

    public DialogProtocol(Context context) {
        super(context, R.style.TransparentDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_protocol);
        initView();
    }

    private void initView() {
        // Together these two calls stop the back key and outside touches from closing the dialog,
        // so it stays until a button is tapped.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        content_tv = findViewById(R.id.dialog_protocol_content_tv);
        cancel_tv = findViewById(R.id.dialog_protocol_cancel_tv);
        ok_tv = findViewById(R.id.dialog_protocol_ok_tv);
        close_rl = findViewById(R.id.close_rl);
        cancel_tv.setOnClickListener(this);
        ok_tv.setOnClickListener(this);
        setSsb();

    }

    /**
     * Each span's range is found by searching the built text for its title. The start is indexOf
     * of the title and the end is start plus the title length, so an 8-character title found at
     * index k covers k to k+8. If the text is edited so that a title no longer appears, indexOf
     * returns -1 and setSpan rejects the range.
     */
    private void setSsb() {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("感谢您选择日本名校通APP!\n" +
                "我们非常重视您的个人信息和隐私保护，为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《用户服务协议》和《隐私保密政策》内的所有条款,尤其是:" +
                "\n1.我们对您的个人信息的收集/保存/使用/对外提供/保护等规则条款，以及您的用户权利等条款;" +
                "\n2.约定我们的限制责任、免责条款。" +
                "\n您点击“同意\"的行为即表示您已阅读完毕并同意以上协议的全部内容。"
        );
        String spannableStrings = stringBuilder.toString();
        int color = ContextCompat.getColor(mContext, R.color.color_36C493);
        stringBuilder.setSpan(new ClickableSpanNoUnderline("《隐私保密政策》", 4, color, mListener), spannableStrings.indexOf("《隐私保密政策》"), (spannableStrings.indexOf("《隐私保密政策》") + "《隐私保密政策》".length()), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        stringBuilder.setSpan(new ClickableSpanNoUnderline("《用户服务协议》", 3, color, mListener), spannableStrings.indexOf("《用户服务协议》"), (spannableStrings.indexOf("《用户服务协议》") + "《用户服务协议》".length()), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        content_tv.setText(stringBuilder);
        // Without LinkMovementMethod the TextView does not pass taps to its clickable spans, so
        // the titles would not respond.
        content_tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_protocol_cancel_tv:
                if (onDialogClickListener != null) {
                    onDialogClickListener.onCancel();
                }
                break;
            case R.id.dialog_protocol_ok_tv:
                if (onDialogClickListener != null) {
                    onDialogClickListener.onSure();
                }
                break;
            default:
                break;
        }
        // Reached on every click, so the dialog closes after the listener has been told. A null
        // listener still lets the dialog close.
        dismiss();
    }

    public interface OnDialogClickListener {
        void onSure();

        void onCancel();
    }

}
