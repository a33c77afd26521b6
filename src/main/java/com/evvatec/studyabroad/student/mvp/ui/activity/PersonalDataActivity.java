/*
 * Shows and edits the logged-in user's profile: nickname, avatar, sex, phone, usual address and
 * WeChat binding. Displayed values come from LoginUserInfoUtils. The avatar, nickname and sex are
 * also copied into fields that every updateUserInfo call sends together, so changing one field
 * resends the other two unchanged. Presenter replies come back through handleMessage by what code:
 * 0 for an uploaded image, 1 for a saved profile, 2 and 3 for WeChat bind and unbind. Binding
 * passes through a permission check, ShareSDK authorization, onComplete, and then
 * BindOtherLoginActivity, whose result onActivityResult handles.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.model.entity.ImageBean;
import com.evvatec.studyabroad.student.mvp.model.entity.User;
import com.evvatec.studyabroad.student.mvp.presenter.PersonalDataPresenter;
import com.evvatec.studyabroad.student.popupwindow.ChoosePhotoPopupWindow;
import com.evvatec.studyabroad.student.popupwindow.ChooseSexPopupWindow;
import com.evvatec.studyabroad.student.utils.GlideUtils;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;
import com.evvatec.studyabroad.student.utils.SharedPreferenceUtilss;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

import org.simple.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

public class PersonalDataActivity extends BaseActivity<PersonalDataPresenter> implements IView, PlatformActionListener {
    /**
     * Both popups are built on first use and reused while hidden.
     */
    private ChooseSexPopupWindow chooseSexPopupWindow = null;
    private ChoosePhotoPopupWindow choosePhotoPopupWindow = null;
    /**
     * avatar, nickname and sex are what the next updateUserInfo sends. Each is set before the
     * request that carries it, and handleMessage case 1 copies all three into user.
     */
    private String avatar = "";
    private String nickname = "";
    /**
     * Sex codes match the labels in onResume and the sex popup: 0 undisclosed, 1 male, 2 female.
     */
    private int sex;
    private static final int MSG_USERID_FOUND = 1;
    /**
     * Request code passed to EasyPermissions for the phone-state request.
     */
    private static final int REQUEST_READ_PHONE_PERMISSIONS = 1;
    @BindView(R.id.login_title_tv)
    TextView title_tv;
    @BindView(R.id.activity_personal_data_username)
    TextView activity_personal_data_username;
    @BindView(R.id.activity_personal_data_hand_img_civ)
    CircleImageView activity_personal_data_hand_img_civ;
    @BindView(R.id.activity_personal_data_sex_tv)
    TextView activity_personal_data_sex_tv;
    @BindView(R.id.city_rl_tv)
    TextView city_rl_tv;


    @BindView(R.id.weixin_tv)
    TextView weixin_tv;
    @BindView(R.id.phone_tv)
    TextView phone_tv;
    @BindView(R.id.usual_address_tv)
    TextView usual_address_tv;

    /**
     * The logged-in user bean read in initData. Confirmed edits are written into it and saved with
     * SharedPreferenceUtilss.
     */
    private User user;

    /**
     * WeChat identifiers captured in onComplete and passed to BindOtherLoginActivity. After
     * binding succeeds, other_id and other_name are stored on user.
     */
    private String other_id;
    private String other_name;
    private String open_id;
    private String type;


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_personal_data;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        title_tv.setText("个人资料");
        // All three editable values start from the saved user, so an update that changes one field
        // sends the others as they were.
        user = LoginUserInfoUtils.getLoginUserInfoBean();
        avatar = user.getAvatar();
        nickname = user.getNickname();
        sex = user.getSex();
        activity_personal_data_username.setText(user.getNickname());
        // Shows the default face image if the avatar fails to load.
        RequestOptions error = new RequestOptions().error(R.mipmap.icon_face_my_default);

        Glide.with(mContext).load(user.getAvatar()).apply(error).into(activity_personal_data_hand_img_civ);
        get_phone();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws on every resume because sex changes through the popup and other values may be
        // edited in screens started from here. A sex outside 0 to 2 leaves the label as it was.
        switch (sex) {
            case 0:
                activity_personal_data_sex_tv.setText("保密");
                break;
            case 1:
                activity_personal_data_sex_tv.setText("男");
                break;
            case 2:
                activity_personal_data_sex_tv.setText("女");
                break;
        }
        //绑定微信
        if (TextUtils.isEmpty(LoginUserInfoUtils.getLoginUserInfoBean().getWx_id()))
        {
            weixin_tv.setText("未绑定");
            weixin_tv.setTextColor(getResources().getColor(R.color.f5f5f5));
        } else {
            weixin_tv.setText("已绑定");
            weixin_tv.setTextColor(getResources().getColor(R.color.color_222222));
        }
        //常住地址
        String text = LoginUserInfoUtils.getLoginUserInfoBean().getProvince() + LoginUserInfoUtils.getLoginUserInfoBean().getCity() + LoginUserInfoUtils.getLoginUserInfoBean().getCounty();
        usual_address_tv.setText(TextUtils.isEmpty(text)?"添加/修改":LoginUserInfoUtils.getLoginUserInfoBean().getProvince() + LoginUserInfoUtils.getLoginUserInfoBean().getCity() + LoginUserInfoUtils.getLoginUserInfoBean().getCounty());
        get_phone();

    }


    /**
     * Masks the middle four of any eleven consecutive digits and prefixes the country code with a
     * space. For example "13812345678" becomes "138****5678", while a shorter string such as
     * "12345" stays unchanged.
     */
    private void get_phone() {

        String mobile = LoginUserInfoUtils.getLoginUserInfoBean().getMobile();
        String country_code = LoginUserInfoUtils.getLoginUserInfoBean().getCountry_code();
        String newStr = mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");

        phone_tv.setText(country_code + " " + newStr);
    }


    @OnClick({R.id.back_rl,
            R.id.weixin_rl,
            R.id.activity_personal_data_nickname_rl,
            R.id.activity_personal_data_qrcode_rl,
            R.id.activity_personal_data_sex_rl,
            R.id.activity_personal_data_hand_img_rl,
            R.id.activity_personal_data_write_rl,
            R.id.phone_rl,
            R.id.login_password_rl,
            R.id.usual_address_rl
    })
    public void onClick(View view) {
        switch (view.getId()) {


            case R.id.back_rl:
                finish();
                break;
            case R.id.weixin_rl:
                // The choice reads the label text, so that text must stay in step with the actual
                // bound state.
                if (weixin_tv.getText().toString().equals("未绑定")){
                    requestReadPhonePermissions(2);

                }else {
                    // Unbinding goes straight to the presenter, and its success arrives as what 3.
                    mPresenter.remove_user_binding(Message.obtain(PersonalDataActivity.this,"msg"));

                }
                break;
            case R.id.activity_personal_data_nickname_rl:
                // NickNameActivity's reply is recognized in onActivityResult by result code 5, not
                // by this request code.
                startActivityForResult(new Intent(mContext, NickNameActivity.class)
                        .putExtra("nick_name",user.getNickname()),5);

                break;
            case R.id.activity_personal_data_qrcode_rl:
                startActivity(new Intent(mContext, QRCodeActivity.class));

                break;
            case R.id.login_password_rl:
                startActivity(new Intent(mContext, ModifyPasswordActivity.class));

                break;
            case R.id.phone_rl:
                startActivity(new Intent(mContext, ModifyBindPhoneActivity.class));

                break;
            case R.id.usual_address_rl:
                startActivity(new Intent(mContext, AddressActivity.class));


                break;
            case R.id.activity_personal_data_sex_rl://更改性别
                openChooseSexPopwindow();
                break;
            case R.id.activity_personal_data_hand_img_rl://照片
                openChoosePhotoPopwindow();
                break;
            case R.id.activity_personal_data_write_rl://跳转填写资料
                startActivity(new Intent(mContext, InputInformationActivity.class).putExtra("reset",true));

                break;


        }
    }

    //拍照和从相册选择图片
    private void openChoosePhotoPopwindow() {
        // Reuses the existing popup when it is hidden. When there is none yet, or the current one
        // is showing, a new one is built and shown.
        if (choosePhotoPopupWindow != null && !choosePhotoPopupWindow.isShowing()) {
            choosePhotoPopupWindow.show((Activity) mContext);
        } else {
            choosePhotoPopupWindow = new ChoosePhotoPopupWindow(this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.take_photo_tv:
                            takePhoto();
                            break;
                        case R.id.choose_photo_tv:
                            ChoosePhoto();
                            break;
                    }
                    // Any click in the popup dismisses it, including clicks on ids other than the
                    // two choices.
                    choosePhotoPopupWindow.dismiss();
                }
            });
            choosePhotoPopupWindow.show((Activity) mContext);
        }

    }


    /**
     * 打开相册选图
     */
    private void ChoosePhoto() {
        // Picks one compressed image without a camera tile. Like takePhoto, it replies with
        // CHOOSE_REQUEST, so onActivityResult handles both the same way.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选.: MULTIPLE 或者 SINGLE
                .compress(true)// 是否压缩
                .isCamera(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        //打开相机
        PictureSelector.create(this).openCamera(PictureMimeType.ofImage()).compress(true).forResult(PictureConfig.CHOOSE_REQUEST);
    }

    //选择性别
    private void openChooseSexPopwindow() {
        // Uses the same reuse rule as the photo popup. The popup receives the current sex only
        // when it is built.
        if (chooseSexPopupWindow != null && !chooseSexPopupWindow.isShowing()) {
            chooseSexPopupWindow.show((Activity) mContext);
        } else {
            chooseSexPopupWindow = new ChooseSexPopupWindow(this, sex, new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                    // Each choice updates the label and sex at once, before the server answers;
                    // user itself changes only when what 1 arrives.
                    switch (checkId) {
                        case R.id.popwindow_choose_sex_man://不等后台
                            activity_personal_data_sex_tv.setText("男");
                            sex = 1;
                            break;

                        case R.id.popwindow_choose_sex_woman:
                            activity_personal_data_sex_tv.setText("女");
                            sex = 2;
                            break;

                        case R.id.popwindow_choose_sex_other:
                            activity_personal_data_sex_tv.setText("保密");
                            sex = 0;
                            break;
                    }
                    //更新请求用户信息
                    mPresenter.updateUserInfo(Message.obtain(PersonalDataActivity.this, "msg"), avatar, nickname, sex);
                    chooseSexPopupWindow.dismiss();
                }
            });
            chooseSexPopupWindow.show((Activity) mContext);


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK covers the picture selector; the other result codes below come from screens
        // started by this activity.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:

                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);    // 图片、视频、音频选择结果集
                    // The picked image is shown right away from its original path, but the
                    // compressed file is uploaded. The upload reply arrives as what 0.
                    if (selectList.size() != 0) {
                        setHeadImg(selectList.get(0).getPath());

                        //上传图片,默认回调到handleMessage
                        mPresenter.uploadImg(Message.obtain(this, "msg"), new File(selectList.get(0).getCompressPath()));
                    }

                    break;
            }
        } else if (resultCode == 5) {
            nickname = data.getStringExtra("nick_name");
            //更新请求用户信息
            mPresenter.updateUserInfo(Message.obtain(PersonalDataActivity.this, "msg"), avatar, nickname, sex);
            activity_personal_data_username.setText(nickname);
        } else if (resultCode == BindOtherLoginActivity.OTHER_LOGIN_SUCCESS_CODE) {
            // Waits 200 ms, then marks WeChat as bound and saves the ids captured in onComplete
            // into the stored user.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    weixin_tv.setText("已绑定");
                    weixin_tv.setTextColor(getResources().getColor(R.color.color_222222));
                    user.setWx_name(other_name);
                    user.setWx_id(other_id);
                    SharedPreferenceUtilss.saveLoginUserInfoBean(user);
                    ToastUtils.showShort("绑定成功");
                }

            }, 200);

        }
    }

    private void setHeadImg(String path) {
        GlideUtils.loadPic(mContext, path, activity_personal_data_hand_img_civ);
    }

    @Override
    public PersonalDataPresenter obtainPresenter() {
        return new PersonalDataPresenter(ArtUtils.obtainAppComponentFromContext(this));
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
    public void showMessage(String message) {
        // checkNotNull throws on a null message instead of showing an empty toast.
        Preconditions.checkNotNull(message);
        ToastUtils.showShort(message);
    }

    @Override
    public void handleMessage(Message message) {
        Preconditions.checkNotNull(message);
        // Replies chain: an upload (0) triggers updateUserInfo, whose success comes back as 1.
        switch (message.what) {
            case 0:
                ImageBean imageBean = (ImageBean) message.obj;
                // The server's absolute path becomes the avatar, sent with the current nickname
                // and sex.
                avatar = imageBean.getAbsolute_path();
                mPresenter.updateUserInfo(Message.obtain(this, "msg"), avatar, nickname, sex);
                break;
            case 1:
                //修改本地数据
                user.setAvatar(avatar);
                user.setNickname(nickname);
                user.setSex(sex);
                SharedPreferenceUtilss.saveLoginUserInfoBean(user); //保存本地信息为最新值
                EventBus.getDefault().post(user,"update_user_info");
                break;
            case 2:
                weixin_tv.setText("已绑定");
                LoginUserInfoUtils.getLoginUserInfoBean().setWx_id(other_id);
                LoginUserInfoUtils.getLoginUserInfoBean().setWx_name(other_name);

                ToastUtils.showShort("绑定成功");

                break;

            case 3:
                // Empty ids are what onResume reads as unbound on the next resume.
                weixin_tv.setText("未绑定");
                weixin_tv.setTextColor(getResources().getColor(R.color.f5f5f5));
                user.setWx_name("");
                user.setWx_id("");
                SharedPreferenceUtilss.saveLoginUserInfoBean(user);
                ToastUtils.showShort("解绑成功");

                break;
        }
    }

    private void requestReadPhonePermissions(int aa) {
        String perm = Manifest.permission.READ_PHONE_STATE;
        // Without READ_PHONE_STATE, this call only asks for the permission and does not start
        // authorization. With it, WeChat authorization starts at once.
        if (!EasyPermissions.hasPermissions(this, perm)) {
            EasyPermissions.requestPermissions(this, "登录需要获取手机状态的权限", REQUEST_READ_PHONE_PERMISSIONS, perm);
        } else {
            //通过类名启动微信
            authorize(ShareSDK.getPlatform(Wechat.NAME));
        }
    }


    /**
     * 授权。如果授权成功，则获取用户信息
     */
    private void authorize(Platform plat) {
        // A null platform ends the flow without any message.
        if (plat == null) {
            return;
        }

        // isClientValid checks for an installed client. Because this activity is the listener, the
        // showUser result returns through onComplete, onError or onCancel.
        if (plat.isClientValid()) {
            //判断是否存在授权凭条的客户端，true是有客户端，false是无客户端
            plat.setPlatformActionListener(this);//监听结果
            // true不使用SSO授权，false使用SSO授权
            plat.SSOSetting(true);
            //获取用户资料
            plat.showUser(null);
        } else {//没有客户端
            ToastUtils.showShort("请安装微信客户端");
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Only the Wechat branch acts on the result by starting the binding screen.
        if (platform.getName().equals("QQ")) {
            platform.getDb().getUserId();          //用户唯一标识
        } else if (platform.getName().equals("SinaWeibo")) {
            platform.getDb().getUserId();
        } else if (platform.getName().equals("Wechat")) {
            // unionid becomes other_id and openid becomes open_id. These go with type "1" to
            // BindOtherLoginActivity, whose OTHER_LOGIN_SUCCESS_CODE result completes the binding
            // in onActivityResult.
            other_id = platform.getDb().get("unionid");
            other_name = platform.getDb().getUserName();
            open_id = platform.getDb().get("openid");
            type = "1";
            startActivityForResult(new Intent(mContext, BindOtherLoginActivity.class).putExtra("type",type)
                    .putExtra("other_id",other_id)
                    .putExtra("open_id",open_id)
                    .putExtra("other_name",other_name),1);

        }
    }

    /**
     * A failed or cancelled authorization leaves the screen and the stored user unchanged.
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

}
