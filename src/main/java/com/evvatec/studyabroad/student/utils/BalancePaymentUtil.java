/*
 * The shared instance's set_balance first checks the saved signed-in user, then shows a password
 * dialog. When the dialog hands over a password, check sends it to PaymentCodeRepository on an IO
 * thread and handles the reply on the main thread. The caller's OnBackPassword gets true only for
 * a password the server confirmed, and false for a wrong one or a failed request.
 */
package com.evvatec.studyabroad.student.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.evvatec.studyabroad.student.dialog.CustomDialog;
import com.evvatec.studyabroad.student.mvp.model.PaymentCodeRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.User;
import com.evvatec.studyabroad.student.mvp.ui.activity.PaymentCodeActivity;
import com.evvatec.studyabroad.student.view.InputPasswordView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.art.utils.ArtUtils;

/**
 * Paying from the balance needs the payment password: asks for its six digits, has the server
 * check them and reports whether they were right. A user without a payment password is sent to
 * set one first.
 */
public class BalancePaymentUtil {
    private static final BalancePaymentUtil INSTANCE = new BalancePaymentUtil();

    public static BalancePaymentUtil getInstance() {
        return INSTANCE;
    }

    public void set_balance(Activity activity, OnBackPassword listener) {
        User user = LoginUserInfoUtils.getLoginUserInfoBean();
        // A missing user and a user with an empty payment password are treated alike. Both go to
        // PaymentCodeActivity, and the listener is not called on this path.
        if (user == null || TextUtils.isEmpty(user.getPay_password())) {
            ToastUtils.showShort(activity, "请先设置支付密码");
            activity.startActivity(new Intent(activity, PaymentCodeActivity.class));
            return;
        }
        InputPasswordView passwordView = new InputPasswordView(activity);
        CustomDialog dialog = new CustomDialog(activity, passwordView);
        // check runs from this callback, so the server is asked only once the view hands over a
        // password.
        passwordView.setInputPassword(dialog, password -> check(activity, password, listener));
        dialog.show();
    }

    /** The server says whether the password is right (is_check 1); its message shows when not. */
    private void check(Activity activity, String password, OnBackPassword listener) {
        // The result is observed on the main thread because the toast needs it; the caller's
        // listener is called there too.
        ArtUtils.obtainAppComponentFromContext(activity).repositoryManager()
                .createRepository(PaymentCodeRepository.class)
                .check_pay_password(password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    // A successful reply without data counts as wrong, as does a reply whose
                    // is_check is 0.
                    boolean right = json.isSuccess() && json.getData() != null && json.getData().is_check() == 1;
                    if (!right) {
                        // An empty server message falls back to a fixed wrong-password text.
                        ToastUtils.showShort(activity, TextUtils.isEmpty(json.getMsg()) ? "支付密码错误" : json.getMsg());
                    }
                    listener.OnPassword(right);
                }, error -> {
                    // Any error, not only a network one, shows this toast and reports false, so
                    // the caller still gets an answer.
                    ToastUtils.showShort(activity, "网络连接异常，请检查网络后重试");
                    listener.OnPassword(false);
                });
    }

    /**
     * Implemented by the caller; its argument is true only when the server confirmed the password.
     */
    public interface OnBackPassword {
        void OnPassword(boolean get_password_success);
    }
}
