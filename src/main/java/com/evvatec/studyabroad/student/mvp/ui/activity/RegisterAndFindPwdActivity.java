/*
 * Collects a phone number and a country code for either sign-up or password recovery, then hands
 * them to GetVerificationCodeActivity. initData reads fromType from the launching intent, sets the
 * title, wires the text watcher and builds the country-code picker. onClick, bound by the
 * companion binding class, handles back, next and showing the picker. The shared field type
 * records whether the chosen code is +86 ("1") or another code ("2"), which decides whether the
 * next step insists on an 11-digit number. The picker and the pop-up window both write type and
 * the code label, so whichever was used last wins.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.presenter.RegisterPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

public class RegisterAndFindPwdActivity extends BaseActivity<RegisterPresenter> implements IView {

    EditText activity_login_phone_edt;
    Button activity_next_btn;
    TextView title_tv;
    TextView activity_login_choose_country;
    /**
     * 0 means sign-up and 1 means password recovery; the value is forwarded unchanged to the next
     * screen.
     */
    private int fromType = 0;
    private OptionsPickerView optionsPickerView;
    /**
     * Starts as "1", so the 11-digit check applies until another code is chosen.
     */
    private String type = "1";
    /**
     * Replaced in init_Areacode by a fixed-size list backed by the string array; its indices match
     * the picker's options1.
     */
    private List<String> Areacode = new ArrayList<>();


    @Override
    public void initData(Bundle savedInstanceState) {
        // Defaults to 0, the sign-up flow, when the extra is absent; any value other than 0 or 1
        // leaves the title as the layout set it.
        fromType= getIntent().getIntExtra("fromType", 0);
        if (fromType==0) title_tv.setText("注册账号");
        if (fromType==1) title_tv.setText("密码找回");
        // Both calls use the bound views, so initData must run after binding.
        initListener();
        init_Areacode();
    }

    private void initListener() {
        activity_login_phone_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the next button disabled while the field is empty; onClick still re-checks
                // emptiness.
                if (s.toString().length() > 0) {
                    activity_next_btn.setEnabled(true);
                } else {
                    activity_next_btn.setEnabled(false);
                }
            }
            @Override
            public void afterTextChanged(Editable s) { }
        });
    }

    /**
     * Restores full opacity when the country pop-up closes, undoing any dimming applied while it
     * was open.
     */
    class PoponDismissListener implements PopupWindow.OnDismissListener {
        public void onDismiss() {

            backgroundAlpaha(RegisterAndFindPwdActivity.this, 1f);// 它是改变背景的透明度，取值范围0.0-1.0。
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;

            case R.id.activity_next_btn:
                if (activity_login_phone_edt.getText().toString().isEmpty()){
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
                // Applies only for +86: e.g. "1380013800" (10 characters) is refused, while under
                // type "2" any non-empty number passes.
                if (TextUtils.equals("1",type)&&activity_login_phone_edt.getText().length() !=11){
                    ToastUtils.showShort("请输入11位手机号码");
                    return;
                }
                // country_code carries the label text as shown, e.g. " +81" with its leading
                // space, not just the digits.
                startActivity(new Intent(mContext, GetVerificationCodeActivity.class)
                                .putExtra("fromType", fromType)
                                .putExtra("phone", activity_login_phone_edt.getText().toString())
                                .putExtra("country_code",activity_login_choose_country.getText().toString())
                        );
                // Finishing here means that returning from the code screen skips this one.
                finish();
                break;


            case R.id.activity_login_choose_country:
                // The picker was built in init_Areacode during initData, so it exists by the time
                // a click arrives.
                optionsPickerView.show();
                break;
        }
    }



    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_register;
    }

    @Override
    public RegisterPresenter obtainPresenter() {
        return new RegisterPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                String code = (String) message.obj;
                break;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoading();
    }

    private void init_Areacode() {
        Areacode = Arrays.asList(getResources().getStringArray(R.array.country_code_list));
        // This listener receives the row confirmed through the custom layout's determine button.
        optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3, View v) {
                // Uses the text between the first and second '+' of the chosen entry, e.g. an
                // entry "X+81" gives " +81". An entry without '+' throws
                // ArrayIndexOutOfBoundsException. Only +86 keeps type "1", the 11-digit check.
                RegisterAndFindPwdActivity.this.activity_login_choose_country.setText(" +"+Areacode.get(options1).split("[+]")[1]);
                type = TextUtils.equals("86", Areacode.get(options1).split("[+]")[1]) ? "1" : "2";
            }
        })
                .setLayoutRes(R.layout.custom_option_picker_area_code, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tv_determine = (TextView) v.findViewById(R.id.tv_determine);
                        final TextView cancel_tv = (TextView) v.findViewById(R.id.cancel_tv);
                        // Cancel closes the picker without reporting a selection, so type and the
                        // label keep their previous values.
                        cancel_tv.setOnClickListener(view -> optionsPickerView.dismiss());
                        tv_determine.setOnClickListener(view -> {
                            // returnData passes the current wheel position to the select listener
                            // above before the picker closes.
                            optionsPickerView.returnData();
                            optionsPickerView.dismiss();
                        });
                    }
                })
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .setLineSpacingMultiplier((float) 2.0)
                .setCyclic(true,true,true)
                .build();
        // Only a single column is used; the second and third levels are null.
        optionsPickerView.setPicker(Areacode, null, null);
    }

    private void initChoosePopwindow(View view) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popwin_choose_country, null);
        // The last argument makes the pop-up focusable.
        final PopupWindow successWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        successWindow.setTouchable(true);
        // Touches outside the pop-up do not dismiss it; one of its own buttons must be used.
        successWindow.setOutsideTouchable(false);
        successWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        successWindow.setOnDismissListener(new PoponDismissListener());
        successWindow.setAnimationStyle(R.style.Animation);
        // Anchored to the bottom edge of the window; the view only supplies the window token.
        successWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        contentView.findViewById(R.id.china).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This gives the same pair the picker produces for an entry with 86: type "1" and
                // label " +86".
                type="1";
                activity_login_choose_country.setText(" +86");
                successWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.japan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any code other than 86 turns off the 11-digit check.
                type="2";
                activity_login_choose_country.setText(" +81");
                successWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                successWindow.dismiss();
            }
        });
    }

    //设置屏幕透明度
    public void backgroundAlpaha(Activity context, float bgAlpha) {
        // Changes alpha on the window's existing attributes and reapplies them; 1f restores full
        // opacity, and lower values fade the whole window.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        // FLAG_DIM_BEHIND is added on every call and is never cleared here.
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }
}
