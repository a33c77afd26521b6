/*
 * Shows a centred coupon promotion with a banner image, a title and an explanation, plus a button
 * that claims the coupons through a network call. After show has created the views, the caller
 * fills them with setPopUpCoupon. The claim button runs One_click_collection, which calls
 * get_pop_ups on the IndexRepository obtained from the app component. The dialog closes with a
 * short toast only when the reply reports success, while the close image dismisses it directly.
 */
package com.evvatec.studyabroad.student.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.model.IndexRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.PopUpCouponEntity;
import com.evvatec.studyabroad.student.utils.GlideUtils;
import com.evvatec.studyabroad.student.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class HomePageAdvertisingDialog extends Dialog {

    private TextView get_btn;
    private Context mContext;
    private OnGetOEMListener mListener;
    private ImageView img_ban;
    private TextView title;
    private ImageView dismess_view;
    private TextView tv_explain;

    public HomePageAdvertisingDialog(Context context) {
        super(context, R.style.utils_circle_dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_page_advertising);
        // Sets the gravity field on the window's layout attributes so the dialog is placed in the
        // centre of the screen.
        this.getWindow().getAttributes().gravity = Gravity.CENTER;
        initView();
        setListener();
    }

    private void initView() {
        get_btn = findViewById(R.id.get_btn);
        title = findViewById(R.id.title);
        img_ban = findViewById(R.id.img_ban);
        dismess_view = findViewById(R.id.dismess_view);
        tv_explain = findViewById(R.id.tv_explain);
    }

    private void setListener() {
        get_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                One_click_collection();
            }
        });
        dismess_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnGetOEMListener(OnGetOEMListener listener) {
        this.mListener = listener;
    }


    public interface OnGetOEMListener {
        void onClick();
    }

    /**
     * Writes into views that are assigned in initView, so it must be called after onCreate has
     * run, that is, after the first show; earlier calls find those fields still null. A null or
     * empty name falls back to the default title text, and the image is loaded through GlideUtils
     * from the entity's picture address.
     */
    public void setPopUpCoupon(PopUpCouponEntity couponEntity) {

        tv_explain.setText("活动说明：" + couponEntity.getExplain());
        GlideUtils.loadPic(mContext, couponEntity.getActivity_picture(), img_ban);
        title.setText(TextUtils.isEmpty(couponEntity.getName()) ? "优惠券大礼包" : couponEntity.getName());
    }

    /**
     * The request is made on the IO scheduler and its result is handled on the main thread, so the
     * toast and dismiss run on the UI thread. Errors go to the app's rxErrorHandler through
     * ErrorHandleSubscriber. An unsuccessful reply leaves the dialog open and shows no message.
     */
    private void One_click_collection() {

        ArtUtils.obtainAppComponentFromContext(mContext)
                .repositoryManager()
                .createRepository(IndexRepository.class)
                .get_pop_ups()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
        }).subscribe(new ErrorHandleSubscriber<BaseJson<Object>>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
            @Override
            public void onNext(BaseJson<Object> entity) {
                if (entity.isSuccess()) {
                    ToastUtils.showShort(mContext, "领取成功");
                    dismiss();
                }
            }
        });
    }
}
