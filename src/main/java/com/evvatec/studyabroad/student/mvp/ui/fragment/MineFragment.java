package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.app.enums.MyView_Type;
import com.evvatec.studyabroad.student.dialog.CustomerServiceDialog;
import com.evvatec.studyabroad.student.mvp.adapter.MyItemViewAdapter;
import com.evvatec.studyabroad.student.mvp.adapter.bean.MyItemBean;
import com.evvatec.studyabroad.student.mvp.model.entity.MyMemberInfoEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.NewMessageEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.StudentInfoBean;
import com.evvatec.studyabroad.student.mvp.model.entity.TrialDateBean;
import com.evvatec.studyabroad.student.mvp.model.entity.UnderMessageCountBean;
import com.evvatec.studyabroad.student.mvp.model.entity.User;
import com.evvatec.studyabroad.student.mvp.presenter.MinePresenter;
import com.evvatec.studyabroad.student.mvp.ui.activity.DownloadManageActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.EmployGuideActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.HobbyActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.IntegralShopActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.LoginActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.MyApplicationActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.MyClassScheduleActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.MyCourseActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.MyCoursewareActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.MyMemberActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.MyOrderActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.MyProfileActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.NewLodingActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.PersonalDataActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.PresentClassActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.PrivacyActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.RechargeActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.SettingActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.SignActivity;
import com.evvatec.studyabroad.student.utils.AppStoreUtils;
import com.evvatec.studyabroad.student.utils.GlideUtils;
import com.evvatec.studyabroad.student.utils.GlideUtilsHeader;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;
import com.evvatec.studyabroad.student.utils.RefreshUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import butterknife.BindView;
import butterknife.OnClick;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 我的
 */
public class MineFragment extends BaseFragment<MinePresenter> implements IView {

    private MyItemViewAdapter myItemViewAdapter;
    private List<MyItemBean> myItemBeans = new ArrayList<>();

    @BindView(R.id.mine_icon)
    CircleImageView mine_icon;
    @BindView(R.id.rv_type)
    RecyclerView rv_type;
    private String type;

    @BindView(R.id.login_tv)
    TextView login_tv;
    @BindView(R.id.user_xx)
    ConstraintLayout user_xx;
    @BindView(R.id.nick_name_tv)
    TextView nick_name_tv;
    @BindView(R.id.member_time)
    TextView member_time;

    @BindView(R.id.my_class_schedule_ll)
    LinearLayout my_class_schedule_ll;

    @BindView(R.id.money_ll)
    LinearLayout money_ll;
    @BindView(R.id.money_tv)
    TextView money_tv;
    @BindView(R.id.jifen_tv)
    TextView jifen_tv;
    @BindView(R.id.huiyuan_img)
    ImageView huiyuan_img;
    @BindView(R.id.my_courseware_ll)
    LinearLayout my_courseware_ll;
    @BindView(R.id.view_kebiao)
    View view_kebiao;
    @BindView(R.id.view_kejian)
    View view_kejian;
    @BindView(R.id.jifen_ll)
    LinearLayout jifen_ll;
    @BindView(R.id.probation_period_rl)
    RelativeLayout probation_period_rl;
    @BindView(R.id.sm_refresh)
    SmartRefreshLayout sm_refresh;
    @BindView(R.id.probation_period_time_tv)
    TextView probation_period_time_tv;
    @BindView(R.id.under_message_count_tv)
    TextView under_message_count_tv;
    @BindView(R.id.fragment_mine_test)
    LinearLayout fragment_mine_test;


    public static MineFragment newInstance(String type) {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    User user;
    private UnderMessageCountBean underMessageCountBean;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container,
                         Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        isLogin();
        Refresh_Mine();
        init_my_item();
    }

    private void init_my_item() {
        myItemBeans.add(new MyItemBean(MyView_Type.我的题库.getType(), MyView_Type.我的题库.toString(), R.mipmap.icon_wdtk));
        myItemBeans.add(new MyItemBean(MyView_Type.去学习.getType(), MyView_Type.去学习.toString(), R.mipmap.icon_qxx));
        myItemBeans.add(new MyItemBean(MyView_Type.全部订单.getType(), MyView_Type.全部订单.toString(), R.mipmap.icon_jfsc));
        myItemBeans.add(new MyItemBean(MyView_Type.优惠券.getType(), MyView_Type.优惠券.toString(), R.mipmap.icon_yhq));
        myItemBeans.add(new MyItemBean(MyView_Type.积分任务.getType(), MyView_Type.积分任务.toString(), R.mipmap.icon_jfrw));
        myItemBeans.add(new MyItemBean(MyView_Type.我的课件.getType(), MyView_Type.我的课件.toString(), R.mipmap.icon_mine_wdkj));
        myItemBeans.add(new MyItemBean(MyView_Type.我的收藏.getType(), MyView_Type.我的收藏.toString(), R.mipmap.icon_wdsc));
        myItemBeans.add(new MyItemBean(MyView_Type.我的消息.getType(), MyView_Type.我的消息.toString(), R.mipmap.icon_wdxx));

        RefreshUtils.INSTANCE.initGrid4(getActivity(), rv_type, 4, 24);
        myItemViewAdapter = new MyItemViewAdapter();
        rv_type.setAdapter(myItemViewAdapter);
        myItemViewAdapter.setNewData(myItemBeans);

    }
    private void Refresh_Mine(){
        sm_refresh.setEnableLoadMore(false); //关闭上拉加载
        MaterialHeader header = new MaterialHeader(getActivity());
        sm_refresh.setRefreshHeader(header);
        sm_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                if (LoginUserInfoUtils.isLogin()) {
                    EventBus.getDefault().post("", "get_info");//获取个人信息
                } else {
                    close_sm();
                }
            }
        });
    }
    /**
     * 是否登录
     */
    private void isLogin() {
        if (LoginUserInfoUtils.isLogin()) {
            EventBus.getDefault().post("", "get_info");//获取个人信息
        } else {
            login_tv.setVisibility(View.VISIBLE);
            user_xx.setVisibility(View.GONE);
            money_ll.setVisibility(View.GONE);
            member_time.setVisibility(View.GONE);
            jifen_ll.setVisibility(View.GONE);
            under_message_count_tv.setVisibility(View.GONE);
        }
    }

    private void initUI() {
        login_tv.setVisibility(View.GONE);
        user_xx.setVisibility(View.VISIBLE);
        money_ll.setVisibility(View.VISIBLE);
        member_time.setVisibility(View.VISIBLE);
        nick_name_tv.setText(LoginUserInfoUtils.getLoginUserInfoBean().getNickname());
        money_tv.setText("余额：¥" + LoginUserInfoUtils.getLoginUserInfoBean().getMoney());
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.icon_face_my_default);
        options.placeholder(R.mipmap.icon_face_my_default);
        //获取试用期到期时间
        if (LoginUserInfoUtils.isLogin()) {
            mPresenter.get_trial_date(Message.obtain(this, "msg"));
        }
        GlideUtilsHeader.loadPic(mContext, user.getAvatar(), mine_icon);
        if (!"0".startsWith(subZeroAndDot(user.getScore()))) {
            jifen_ll.setVisibility(View.VISIBLE);
            jifen_tv.setText(subZeroAndDot(user.getScore()));
        }
        myItemViewAdapter.set_user(user);
        if (user.getIs_oto() == 0){
            my_class_schedule_ll.setVisibility(View.GONE);//隐藏我的课表
            my_courseware_ll.setVisibility(View.GONE); //隐藏我的课件
            view_kejian.setVisibility(View.GONE);
            view_kebiao.setVisibility(View.GONE);
        }else {
            view_kejian.setVisibility(View.VISIBLE);
            view_kebiao.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (LoginUserInfoUtils.isLogin()) {
            mPresenter.get_unread_system_msg_count(Message.obtain(this, "msg"));
        }
        //学生信息未获取时刷新
        if (LoginUserInfoUtils.isLogin() && (LoginUserInfoUtils.getStudentInfoBean() == null || LoginUserInfoUtils.getStudentInfoBean().getUser_id() == 0)) {
            EventBus.getDefault().post("", "Refresh_student_information");
        }
    }

    @Override
    public MinePresenter obtainPresenter() {
        return new MinePresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Subscriber(tag = "get_info")
    private void get_info(String s) {
        mPresenter.get_info(Message.obtain(this, "msg"));//获取个人信息
        get_member();//获取会员
    }

    private void get_member() {
        mPresenter.my_members(Message.obtain(this, "msg"));
    }

    /**
     * 获取学生信息
     */
    private void get_student_info() {
        mPresenter.get_student_info(Message.obtain(this, "msg"));
    }

    @Subscriber(tag = "Refresh_student_information")
    private void Refresh_student_information(String s) {
        get_student_info();
    }

    @Subscriber(tag = "update_user_info")
    public void update_user_info(User user) {
        this.user = user;
        get_member();
        initUI();
    }

    @Subscriber(tag = "isLogin")
    public void isLogin(String s) {
        login_tv.setVisibility(View.VISIBLE);
        user_xx.setVisibility(View.GONE);
        money_ll.setVisibility(View.GONE);
        member_time.setVisibility(View.GONE);
        Glide.with(mContext).load(R.mipmap.icon_face_my_default).into(mine_icon);
        jifen_ll.setVisibility(View.GONE);
        under_message_count_tv.setVisibility(View.GONE);
    }

    @OnClick({R.id.fragment_mine_test, R.id.guide_ll, R.id.my_course_ll, R.id.my_order_ll, R.id.fragment_mine_guidance, R.id.mine_icon, R.id.recharge_tv,
            R.id.Give_goodcomment, R.id.My_application, R.id.My_member, R.id.Become_teacher, R.id.mine_setting_iv,
            R.id.my_class_schedule_ll, R.id.login_tv, R.id.hobby, R.id.My_Profile, R.id.check_day_iv, R.id.my_download_ll,
            R.id.my_courseware_ll, R.id.integral_shop_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mine_setting_iv://设置
                if (LoginUserInfoUtils.isLogin()) {
                    startActivity(new Intent(mContext, SettingActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.check_day_iv://打卡日历
                if (LoginUserInfoUtils.isLogin()) {
                    startActivity(new Intent(mContext, SignActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;

            case R.id.mine_icon:
                if (LoginUserInfoUtils.isLogin()) {
                    startActivity(new Intent(mContext, PersonalDataActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.My_application://报考申请
                if (LoginUserInfoUtils.isLogin()) {
                    startActivity(new Intent(getActivity(), MyApplicationActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.My_member://我的会员
                if (LoginUserInfoUtils.isLogin()) {
                    startActivity(new Intent(getActivity(), MyMemberActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.guide_ll: //就业指导
                startActivity(new Intent(getActivity(), EmployGuideActivity.class));
                break;
            case R.id.my_order_ll: //我的订单
                if (LoginUserInfoUtils.isLogin()) {
                    startActivity(new Intent(getActivity(), MyOrderActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.my_course_ll://我的课程
                if (LoginUserInfoUtils.isLogin()) {
                    startActivity(new Intent(mContext, MyCourseActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.My_Profile://我的资料
                if (LoginUserInfoUtils.isLogin()) {
                    startActivity(new Intent(getActivity(), MyProfileActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.Give_goodcomment://给个好评
                ActivityUtils.startActivity(AppStoreUtils.getAppStoreIntent());
                break;
            case R.id.my_courseware_ll://我的课件
                if (LoginUserInfoUtils.isLogin()) {
                    startActivity(new Intent(getActivity(), MyCoursewareActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.integral_shop_ll://积分商城
                if (LoginUserInfoUtils.isLogin()) {
                    startActivity(new Intent(mContext, IntegralShopActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.Become_teacher://讲师入驻
                startActivity(new Intent(mContext, PrivacyActivity.class).putExtra("commonNum", "10"));
                break;
            case R.id.recharge_tv://充值中心
                startActivity(new Intent(mContext, RechargeActivity.class));
                break;
            case R.id.login_tv:
                startActivityForResult(new Intent(mContext, LoginActivity.class), 1);
                break;
            case R.id.fragment_mine_guidance:
                CustomerService("升学指导");
                break;
            case R.id.fragment_mine_test:
                CustomerService("偏差值测试");
                break;
            case R.id.hobby: //兴趣爱好
                if (LoginUserInfoUtils.isLogin()) {
                    startActivity(new Intent(getActivity(), HobbyActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;

            case R.id.my_download_ll:
                if (LoginUserInfoUtils.isLogin()) {
                    startActivity(new Intent(mContext, DownloadManageActivity.class).putExtra("from", "MineFragment"));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.my_class_schedule_ll://我的课表
                if (LoginUserInfoUtils.isLogin()) {
                    startActivity(new Intent(getActivity(), MyClassScheduleActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
        }
    }

    private void CustomerService(String name) {
        CustomerServiceDialog.Companion.showDialog(getActivity(), true, null);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        close_sm();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                mPresenter.get_course_information_num(Message.obtain(this, "msg"));
                underMessageCountBean = (UnderMessageCountBean) message.obj;
                break;
            case 1:
                user = (User) message.obj;
                LoginUserInfoUtils.setLoginUserInfoBean(user);
                initUI();
                break;
            case 2://获取试用期到期时间
                TrialDateBean trialDateBean = (TrialDateBean) message.obj;
                if (Integer.parseInt(trialDateBean.getExpire_date()) != 0) {
                    probation_period_time_tv.setText(trialDateBean.getExpire_date());
                }
                break;
            case 3://未读消息数
                under_message_count_tv.setVisibility(View.VISIBLE);
                NewMessageEntity newMessageEntity = (NewMessageEntity) message.obj;
                if (newMessageEntity.getNum() + Integer.parseInt(underMessageCountBean.getTotal()) < 1) {
                    under_message_count_tv.setVisibility(View.GONE);
                } else if (newMessageEntity.getNum() + Integer.parseInt(underMessageCountBean.getTotal()) > 99) {
                    under_message_count_tv.setText("99+");
                } else {
                    under_message_count_tv.setText(newMessageEntity.getNum() + Integer.parseInt(underMessageCountBean.getTotal()) + "");
                }
                EventBus.getDefault().post(newMessageEntity.getNum() + Integer.parseInt(underMessageCountBean.getTotal()), "Refresh_red_dot");//刷新小红点
                break;
            case 4://会员
                MyMemberInfoEntity myMemberInfoEntity = (MyMemberInfoEntity) message.obj;
                GlideUtils.loadPic(getActivity(), myMemberInfoEntity.getStatus() == 2 ? R.mipmap.huiyuan_yes : R.mipmap.huiyuan_no, huiyuan_img);
                member_time.setText("我的会员 " + myMemberInfoEntity.getTips());
                break;
            case 5:
                StudentInfoBean studentInfoBean = (StudentInfoBean) message.obj;
                LoginUserInfoUtils.setStudentInfoBean(studentInfoBean);
                if (TextUtils.isEmpty(studentInfoBean.getGrade_name())) { //未设置年级时去选择
                    startActivity(new Intent(getActivity(), PresentClassActivity.class));
                }
                break;
        }
    }

    private void close_sm() {
        if (sm_refresh != null) {
            sm_refresh.finishRefresh(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == NewLodingActivity.LOGIN_SUCCESS_CODE) {
            initUI();
        }
    }

    @Override
    public void setData(Object data) {

    }

    //删除浮点数字0.00 为0
    public String subZeroAndDot(String s) {
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoading();
    }
}
