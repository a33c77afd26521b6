/*
 * Shows an order-confirmation screen for one course and routes the purchase. initData reads the
 * course extras from the launching Intent and asks PayPresenter to confirm the order. The
 * presenter answers through handleMessage: what 1 stores the ConfirmOrderEntity and fills the
 * price views, and what 0 records the purchase and opens the success screen. The commit button
 * needs the agreement box ticked and a loaded entity. It then buys at once when the payable price
 * is zero or less, or otherwise hands the same extras plus that price to NewPayActivity.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.app.enums.New_Course_Type;
import com.evvatec.studyabroad.student.mvp.model.entity.ConfirmOrderEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.DataToSuccessfulPurchaseBean;
import com.evvatec.studyabroad.student.mvp.model.entity.User;
import com.evvatec.studyabroad.student.mvp.presenter.PayPresenter;
import com.evvatec.studyabroad.student.utils.GlideUtils;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;
import com.evvatec.studyabroad.student.utils.PurchaseSuccessfulSaveSingleton;
import com.makeramen.roundedimageview.RoundedImageView;

import butterknife.BindView;
import butterknife.OnClick;
import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

/**
 * 购买课程
 */
public class NewBuyCourseActivity extends BaseActivity<PayPresenter> implements IView {
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.agreement_tv)
    TextView agreement_tv;
    @BindView(R.id.activity_buy_course_account_phone)
    TextView activity_buy_course_account_phone;//账号
    @BindView(R.id.activity_buy_course_account_name)
    TextView activity_buy_course_account_name;//用户昵称
    @BindView(R.id.activity_buy_course_title)
    TextView activity_buy_course_title;//课程名称
    @BindView(R.id.activity_buy_course_time)
    TextView activity_buy_course_time;//开课时间和学期
    @BindView(R.id.activity_buy_course_money)
    TextView activity_buy_course_money;//课程价格
    @BindView(R.id.activity_buy_course_total)
    TextView activity_buy_course_total;//合计
    @BindView(R.id.activity_buy_course_pay_money)
    TextView activity_buy_course_pay_money;//需支付
    @BindView(R.id.activity_buy_course_member_money)
    TextView activity_buy_course_member_money;//会员金额
    @BindView(R.id.tv_youhui)
    TextView tv_youhui;//优惠
    @BindView(R.id.course_icon)
    RoundedImageView course_icon;
    @BindView(R.id.item_courseware_rv_cb)
    CheckBox item_courseware_rv_cb;//是否阅读课程购买协议
    @BindView(R.id.agreement_ll)
    LinearLayout agreement_ll;
    /**
     * Null until the presenter delivers message what 1; the commit click returns early while it is
     * still null, so an order cannot go ahead before its prices are known.
     */
    private ConfirmOrderEntity confirmOrderEntity;
    /**
     * Sent to the presenter and to NewPayActivity as text built with course_type+"", e.g. type 2
     * becomes "2".
     */
    private int course_type;
    private String course_id;
    private String Privacy_title;
    /**
     * These "" defaults are replaced in initData by getStringExtra, which yields null when the
     * extra is absent.
     */
    private String sku_attr_id = "";
    private String live_class_id = "";
    @Override
    public void initData(Bundle savedInstanceState) {
        title_tv.setText("确认订单");
        // Falls back to the 普通课程 type when the launcher passes no is_ordinary_public extra.
        course_type = getIntent().getIntExtra("is_ordinary_public", New_Course_Type.普通课程.getType());
        course_id = getIntent().getStringExtra("course_id");
        sku_attr_id = getIntent().getStringExtra("sku_attr_id");
        Privacy_title = getIntent().getStringExtra("Privacy_title");
        live_class_id=getIntent().getStringExtra("live_class_id");
        // Starts the order lookup; its result comes back as message what 1 in handleMessage, so
        // the course and price views stay unfilled until then.
        mPresenter.confirm_order(Message.obtain(this, "msg"), course_id, sku_attr_id,course_type+"");
        settextColor();
        //设置用户信息
        User loginUserInfoBean = LoginUserInfoUtils.getLoginUserInfoBean();
        // The account lines are filled only when a logged-in user is stored; otherwise they keep
        // their layout text.
        if (loginUserInfoBean != null) {
            activity_buy_course_account_phone.setText("购买账号："+loginUserInfoBean.getMobile());
            // The nickname line takes the first non-empty value in the order real_name, nickname,
            // remark, mobile; e.g. an empty real_name and a nickname "abc" shows 用户昵称：abc.
            activity_buy_course_account_name.setText("用户昵称："+  (TextUtils.isEmpty(loginUserInfoBean.getReal_name())?
                                                               TextUtils.isEmpty(loginUserInfoBean.getNickname())?
                                                               TextUtils.isEmpty(loginUserInfoBean.getRemark())?
                                                               loginUserInfoBean.getMobile()
                                                               :loginUserInfoBean.getRemark()

                                                                       :loginUserInfoBean.getNickname()

                                                               :loginUserInfoBean.getReal_name()));

        }
    }
    /**
     * 设置已阅读并同意课程购买协议 点击事件
     */
    private void settextColor() {

        //创建一个 SpannableString对象

        SpannableString sp = new SpannableString("已阅读并同意课程购买协议");
        //设置高亮样式一
        sp.setSpan(new ClickableSpan() {
            // Opens PrivacyActivity with commonNum "6", an empty time range, and the Privacy_title
            // extra as curriculum.
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(mContext, PrivacyActivity.class)
                        .putExtra("commonNum", "6")
                        .putExtra("start_time", "")
                        .putExtra("end_time","")
                        .putExtra("curriculum", Privacy_title)
                        .putExtra("title", "购买协议"));

            }
            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the default link styling but drops the underline and applies the picker
                // colour.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.pickerview_timebtn_nor));
            }
        }, 8, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The span runs from index 8 to the end of the 12-character text, so only the last four
        // characters, 购买协议, are coloured and clickable; without the movement method set next, the
        // ClickableSpan would not receive taps.
        agreement_tv.setText(sp);
        //设置TextView可点击
        agreement_tv.setMovementMethod(LinkMovementMethod.getInstance());

    }
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_new_buy_course;
    }


    @Override
    public PayPresenter obtainPresenter() {
        return new PayPresenter(ArtUtils.obtainAppComponentFromContext(this));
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
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog in case a request was still loading when the activity is destroyed.
        hideLoading();
    }
    private void buy(){
        // Orders the course without going through the payment screen, passing "0" first plus the
        // same identifiers read in initData; handleMessage treats what 0 as success.
        mPresenter.buy_live_class_new2(Message.obtain(this, "msg"),"0",course_id,sku_attr_id,course_type+"",live_class_id);
    }
    @OnClick({R.id.back,R.id.commit_order_tv,R.id.agreement_tv})
        public void OnClick(View view){
            switch (view.getId()){
                case R.id.back:
                    finish();
                    break;
                case R.id.agreement_tv:
                    // Tapping the agreement text toggles the checkbox, so the user can tick it
                    // without hitting the box itself.
                    item_courseware_rv_cb.setChecked(!item_courseware_rv_cb.isChecked());
                    break;
                case R.id.commit_order_tv:
                    // Checks run in this order: agreement ticked, then order loaded; a missing
                    // agreement shows a toast, while a missing order silently does nothing.
                    if (!item_courseware_rv_cb.isChecked()){
                        ToastUtils.showShort("请同意相关协议");
                        return;
                    }
                    if (confirmOrderEntity == null){
                        return;
                    }
                    // Members (is_member "1") use member_original_price, others original_price,
                    // and the chosen string must parse as a double; e.g. a member price of "0"
                    // buys directly, while "199.00" goes to the payment screen.
                    if ((TextUtils.equals(confirmOrderEntity.is_member(),"1")?Double.parseDouble(confirmOrderEntity.getMember_original_price()):Double.parseDouble(confirmOrderEntity.getOriginal_price()))<=0){
                        //直接请求接口
                        buy();
                    }else {
                        // Forwards the same identifiers, the loaded title as Privacy_title and the
                        // chosen price as pay_money, then finishes so back does not return to this
                        // confirmation.
                        startActivity(new Intent(mContext, NewPayActivity.class).putExtra("course_id", course_id)
                                .putExtra("is_ordinary_public", course_type)
                                .putExtra("sku_attr_id", sku_attr_id)
                                .putExtra("Privacy_title", confirmOrderEntity.getTitle())
                                .putExtra("live_class_id", live_class_id)
                                .putExtra("pay_money", TextUtils.equals(confirmOrderEntity.is_member(),"1")?confirmOrderEntity.getMember_original_price():confirmOrderEntity.getOriginal_price()));
                        finish();
                    }
                    break;
            }
        }
    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what){
            //支付成功
            case 0:
                // Records the bought course in the shared singleton only when an id is known, then
                // moves on to the success screen in either case.
                if (!TextUtils.isEmpty(course_id)) {
                    PurchaseSuccessfulSaveSingleton.Companion.getInstance().setDataToSuccessfulPurchaseBean(new DataToSuccessfulPurchaseBean(course_id, course_type));//过滤购买成功数据保存
                }
                pay_success();
                break;
            case 1:
                // The cast relies on the presenter sending a ConfirmOrderEntity with what 1.
                confirmOrderEntity= (ConfirmOrderEntity) message.obj;
                GlideUtils.loadPic(this,confirmOrderEntity.getCover_plan(),course_icon);
                activity_buy_course_title.setText(confirmOrderEntity.getTitle());
                activity_buy_course_money.setText("￥"+confirmOrderEntity.getPrice());
                activity_buy_course_member_money.setText(String.format("会员价：￥%s",confirmOrderEntity.getMember_price()));
                // An empty reduce is shown as zero, e.g. "" gives 优惠：-￥0.
                tv_youhui.setText(String.format("优惠：-￥%s",TextUtils.isEmpty(confirmOrderEntity.getReduce())?"0":confirmOrderEntity.getReduce()));
                // Total and amount due both show the same member-dependent price that the commit
                // check compares and forwards, so the displayed amount matches what is paid.
                activity_buy_course_total.setText("￥"+(TextUtils.equals(confirmOrderEntity.is_member(),"1")?confirmOrderEntity.getMember_original_price():confirmOrderEntity.getOriginal_price()));
                activity_buy_course_pay_money.setText("￥"+(TextUtils.equals(confirmOrderEntity.is_member(),"1")?confirmOrderEntity.getMember_original_price():confirmOrderEntity.getOriginal_price()));
                break;
        }
    }

    /**
     * 支付成功
     */
    private void pay_success() {
        // Finishing removes the order screen once the purchase has succeeded.
        startActivity(new Intent(mContext, PurchaseSucceedsActivity.class));
        finish();
    }
}
