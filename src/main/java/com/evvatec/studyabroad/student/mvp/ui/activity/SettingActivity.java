/*
 * Shows the settings screen: the logged-in user's masked phone, the cache size, the app version
 * and a traffic-alert switch. Each row tap opens another screen or runs an action. initData fills
 * the screen, and three tagged event subscribers refresh the phone, refresh the cache size or
 * close the screen. The presenter replies through handleMessage, where what selects the case: 0
 * delivers versions that setVersions checks with compareVersion, 1 sets the switch, and 2 confirms
 * a saved switch. The switch listener and case 1 both touch switch_Renew, so the listener must
 * ignore changes that are not user presses.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.app.enums.Flow_Switch_Type;
import com.evvatec.studyabroad.student.dialog.VersionsDetectionDialog;
import com.evvatec.studyabroad.student.mvp.model.entity.User;
import com.evvatec.studyabroad.student.mvp.model.entity.VersionsBean;
import com.evvatec.studyabroad.student.mvp.presenter.SettingPresenter;
import com.evvatec.studyabroad.student.popupwindow.ClearCachePopupWindow;
import com.evvatec.studyabroad.student.utils.DataCleanManager;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;
import com.evvatec.studyabroad.student.utils.LoginUtils;
import com.evvatec.studyabroad.student.utils.SystemManager;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

import org.simple.eventbus.Subscriber;

public class SettingActivity extends BaseActivity<SettingPresenter> implements IView {
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.activity_setting_phone)
    TextView activity_setting_phone;
    @BindView(R.id.activity_setting_cache_tv)
    TextView activity_setting_cache_tv;
    @BindView(R.id.versions_tv)
    TextView versions_tv;
    @BindView(R.id.switch_Renew)
    Switch switch_Renew;
    /**
     * Holds the latest version list from handleMessage case 0, cleared and refilled on each
     * delivery so setVersions only sees the newest response.
     */
    private List<VersionsBean> versionsBeans = new ArrayList<>();
    /**
     * Created lazily by openPopupWindow; null until the clear-cache row is first tapped.
     */
    private ClearCachePopupWindow clearCachePopupWindow = null;

    /**
     * Runs when an event tagged "updata_info" is posted; the data argument is unused and the text
     * is rebuilt from the stored login user, so nothing changes when no user is logged in.
     */
    @Subscriber(tag = "updata_info")
    public void updata_info(String data) {
        if (LoginUserInfoUtils.isLogin()) {
            String mobile = LoginUserInfoUtils.getLoginUserInfoBean().getMobile();
            String code = LoginUserInfoUtils.getLoginUserInfoBean().getCountry_code();
            // Masks the middle four digits of an 11-digit run, e.g. 13812345678 becomes
            // 138****5678; a number with no such run is shown unchanged.
            String phoneNum = mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");

            activity_setting_phone.setText(code + " " + phoneNum);
        }
    }


    /**
     * Closes this screen whenever an event tagged "closeSetting" is posted; the data argument is
     * ignored.
     */
    @Subscriber(tag = "closeSetting")
    public void closeSetting(String data) {
        finish();
    }

    /**
     * Rereads the cache size when an event tagged "cache" arrives, then shows a toast; if the size
     * lookup throws, the exception is only printed and neither the text nor the toast appears.
     */
    @Subscriber(tag = "cache")
    public void cache(String data) {

        try {
            this.activity_setting_cache_tv.setText(DataCleanManager.getTotalCacheSize(mContext));
            ToastUtils.showShort("清除缓存成功");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the layout resource the base activity uses for this screen; initData runs afterwards
     * with the bound views.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    /**
     * Fills the screen in order: title, masked phone when logged in, cache size, version name,
     * then asks the presenter for the current traffic-alert state, which handleMessage case 1
     * applies to the switch.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        title_tv.setText("设置");
        if (LoginUserInfoUtils.isLogin()) {
            String mobile = LoginUserInfoUtils.getLoginUserInfoBean().getMobile();
            String code = LoginUserInfoUtils.getLoginUserInfoBean().getCountry_code();
            String phoneNum = mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");

            activity_setting_phone.setText(code + " " + phoneNum);
        }
        // A failure reading the cache size is printed and leaves the cache text unchanged.
        try {
            activity_setting_cache_tv.setText(DataCleanManager.getTotalCacheSize(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }

        versions_tv.setText("V" + SystemManager.getVersionName(SettingActivity.this));

        mPresenter.get_traffic_alert(Message.obtain(this, "msg"));
        switch_Renew.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // setChecked in handleMessage case 1 also fires this listener; only a pressed button
            // counts as a user change, so the fetched state is not sent straight back to the
            // presenter.
            if (!buttonView.isPressed()) {
                return;
            } else {
                // Sends the chosen state as the type of Flow_Switch_Type.开启 or
                // Flow_Switch_Type.关闭, turned into a string.
                mPresenter.set_traffic_alert(Message.obtain(this, "msg"), isChecked ? Flow_Switch_Type.开启.getType() + "" : Flow_Switch_Type.关闭.getType() + "");
            }
        });
    }

    /**
     * One handler serves every clickable row and dispatches on the view id; an id not listed here
     * does nothing.
     */
    @OnClick({R.id.activity_set_modify_bind_phone_rl, R.id.activity_set_about_us_rl, R.id.activity_set_modify_password_rl, R.id.activity_set_clear_cache_rl, R.id.activity_set_feedback_rl, R.id.activity_set_exit_tv, R.id.versions_rl, R.id.back, R.id
            .Privacy,R.id.pay_pwd_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_set_modify_bind_phone_rl:
                startActivity(new Intent(mContext, ModifyBindPhoneActivity.class));
                break;
            case R.id.activity_set_about_us_rl:

                startActivity(new Intent(mContext, AboutUsActivity.class));
                break;
            case R.id.activity_set_modify_password_rl:

                startActivity(new Intent(mContext, ModifyPasswordActivity.class));
                break;
            case R.id.activity_set_clear_cache_rl:
                openPopupWindow();
                break;
            case R.id.activity_set_feedback_rl:

                startActivity(new Intent(mContext, FeedbackActivity.class));
                break;
            case R.id.activity_set_exit_tv:
                // Logs out before opening the login screen, and finish removes this screen so back
                // does not return to it.
                LoginUtils.Log_out(SettingActivity.this);
                startActivity(new Intent(mContext, LoginActivity.class));
                finish();
                break;
            case R.id.versions_rl:
                // The loading dialog shown here is dismissed only by hideLoading; setVersions does
                // not close it.
                loadingDialog.show();
                mPresenter.getVersionUpdating(Message.obtain(this, "msg"));
                break;
            case R.id.Privacy:
                startActivity(new Intent(mContext, PrivacyActivity.class).putExtra("commonNum", "4"));
                break;
            case R.id.back:
                finish();
                break;
            case R.id.pay_pwd_ll:
                startActivity(new Intent(this,PaymentCodeActivity.class));
                break;
        }
    }

    /**
     * Reuses the existing window only when it exists and is hidden; when none exists or the
     * current one is showing, a new window is built, stored in the field and shown.
     */
    private void openPopupWindow() {
        if (clearCachePopupWindow != null && !clearCachePopupWindow.isShowing()) {
            clearCachePopupWindow.show((Activity) mContext);
        } else {
            clearCachePopupWindow = new ClearCachePopupWindow(this);
            clearCachePopupWindow.show((Activity) mContext);
        }
    }

    /**
     * Builds the presenter from the application component reached through this activity's context.
     */
    @Override
    public SettingPresenter obtainPresenter() {
        return new SettingPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {

    }

    /**
     * Dismisses the dialog shown when the version row is tapped.
     */
    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ToastUtils.showShort(message);
    }

    /**
     * Dispatches presenter results by message.what; codes other than 0, 1 and 2 are ignored.
     */
    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
            case 0:
                // The obj is cast unchecked to a version list; an empty list still clears the
                // stored versions but skips setVersions.
                List<VersionsBean> versions = (List<VersionsBean>) message.obj;
                versionsBeans.clear();
                versionsBeans.addAll(versions);
                if (versionsBeans.size() > 0) {
                    setVersions();
                }
                break;
            case 1:
                Integer res = (Integer) message.obj;
                // Setting the switch here fires its listener, which returns early because the
                // button is not pressed.
                switch_Renew.setChecked(res == Flow_Switch_Type.开启.getType() ? true : false);
                break;
            case 2:
                ToastUtils.showShort("设置成功");
                // The switch's current checked state, not a value from the message, becomes the
                // user's is_traffic_alert, and the updated user is written back through
                // LoginUserInfoUtils.
                User userInfo = LoginUserInfoUtils.getLoginUserInfoBean();
                Integer switch_type = switch_Renew.isChecked() ? Flow_Switch_Type.开启.getType() : Flow_Switch_Type.关闭.getType();
                userInfo.setIs_traffic_alert(switch_type);
                LoginUserInfoUtils.setLoginUserInfoBean(userInfo);
                break;
        }
    }


    /**
     * 更新
     */
    private void setVersions() {
        // Picks the entries whose id is "1" and "2"; with duplicate ids the last match wins.
        // Nothing is shown unless both entries exist.
        int num = -2;
        VersionsBean byStudentVersion = null;
        VersionsBean byTeacherVersion = null;
        for (int i = 0; i < versionsBeans.size(); i++) {
            if (TextUtils.equals("1", versionsBeans.get(i).getId())) {
                byStudentVersion = versionsBeans.get(i);
            }
            if (TextUtils.equals("2", versionsBeans.get(i).getId())) {
                byTeacherVersion = versionsBeans.get(i);
            }
        }

        if (byStudentVersion != null) {
            if (byTeacherVersion != null) {
                // Compares the installed version with the id "1" entry first: older opens the
                // dialog with true, equal or newer goes on to the id "2" entry. E.g. installed
                // 2.1.0, id 1 at 2.1.0 and id 2 at 2.2 give 0 then -1, so the dialog opens with
                // false.
                num = compareVersion(SystemManager.getVersionName(SettingActivity.this), byStudentVersion.getVersions());
                switch (num) {

                    case 1:
                    case 0:
                        int num1 = -2;
                        num1 = compareVersion(SystemManager.getVersionName(SettingActivity.this), byTeacherVersion.getVersions());
                        switch (num1) {
                            case 0:
                            case 1:

                                Toast.makeText(SettingActivity.this, "已是最新版！", Toast.LENGTH_SHORT).show();
                                break;
                            case -1:
                                new VersionsDetectionDialog(SettingActivity.this, "发现新版本啦" + byTeacherVersion.getVersions(), false, new VersionsDetectionDialog.OnClickUpOrNotListener() {
                                    @Override
                                    public void onClick() {
                                        // Opens the store page through ACTION_VIEW; if
                                        // startActivity throws, for example when no app handles
                                        // the link, a toast is shown instead.
                                        try {
                                            Intent intent = new Intent();
                                            intent.setAction("android.intent.action.VIEW");
                                            String str = "https://a.app.qq.com/o/simple.jsp?pkgname=com.evvatec.studyabroad.student";
                                            Uri content_url = Uri.parse(str);
                                            intent.setData(content_url);
                                            startActivity(intent);
                                        } catch (Exception e) {
                                            Toast.makeText(SettingActivity.this, "更新地址错误！请联系客服！", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }).show();
                                break;
                        }
                        break;
                    case -1:
                        // The message text takes its version from the id "2" entry in this branch
                        // as well, and true is passed as the third argument.
                        new VersionsDetectionDialog(SettingActivity.this, "发现新版本啦" + byTeacherVersion.getVersions(), true, new VersionsDetectionDialog.OnClickUpOrNotListener() {
                            @Override
                            public void onClick() {
                                try {
                                    Intent intent = new Intent();
                                    intent.setAction("android.intent.action.VIEW");
                                    String str = "https://a.app.qq.com/o/simple.jsp?pkgname=com.evvatec.studyabroad.student";
                                    Uri content_url = Uri.parse(str);
                                    intent.setData(content_url);
                                    startActivity(intent);
                                } catch (Exception e) {
                                    Toast.makeText(SettingActivity.this, "更新地址错误！请联系客服！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }).show();
                        break;
                }
            }
        }


    }


    /**
     * 比较两个版本号，逐段按数字比较
     *
     * @return 前者较新返回1，较旧返回-1，相同返回0
     */
    public static int compareVersion(String version1Str, String version2Str) {

        // Identical strings return 0 before any parsing, so two equal non-numeric versions never
        // reach Integer.parseInt.
        if (version1Str.equals(version2Str) == true) {
            return 0;
        }

        // split takes a regex, so the dot is escaped; any segment that is not an integer makes
        // Integer.parseInt throw NumberFormatException to the caller.
        String[] version1Array = version1Str.split("\\.");
        String[] version2Array = version2Str.split("\\.");
        android.util.Log.d("HomePageActivity", "version1Array==" + version1Array.length);
        android.util.Log.d("HomePageActivity", "version2Array==" + version2Array.length);

        int index = 0;
        // 获取最小长度值
        int minLen = Math.min(version1Array.length, version2Array.length);
        // diff is assigned inside the loop condition, so afterwards it holds the first nonzero
        // segment difference, or 0 when all shared segments match. E.g. 1.2.3 vs 1.10: segment 1
        // gives 2 - 10 = -8, so the result is -1.
        int diff = 0;

        android.util.Log.d("HomePageActivity", "verTag2=2222=" + version1Array[0]);

        // 循环判断每位的大小
        while (index < minLen && ((diff = Integer.parseInt(version1Array[index]) - Integer.parseInt(version2Array[index])) ==
                0)) {
            index++;
        }

        // Shared segments match, so the longer version wins only if an extra segment is above
        // zero: 1.2.0 vs 1.2 returns 0, and 1.2.1 vs 1.2 returns 1.
        if (diff == 0) {
            // 如果位数不一致，比较多余位数
            for (int i = index; i < version1Array.length; i++) {
                if (Integer.parseInt(version1Array[i]) > 0) {
                    return 1;
                }
            }

            for (int i = index; i < version2Array.length; i++) {
                if (Integer.parseInt(version2Array[i]) > 0) {
                    return -1;
                }
            }

            return 0;
        } else {
            return diff > 0 ? 1 : -1;
        }
    }

}
