/*
 * Shows a teacher's profile with three tabbed pages about that teacher, and lets a logged-in user
 * add the teacher to favorites or remove them. initData reads "teacher_id", requests the profile,
 * and builds the three page fragments with the same id. handleMessage fills the header when the
 * profile arrives (what 0) and flips the favorite flag after a toggle (what 6). The radio group
 * drives the non-swipeable pager, and littleClassInfoBean holds the profile state that both the
 * favorite click and the icon read.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.adapter.TagBeanAdapter;
import com.evvatec.studyabroad.student.mvp.model.entity.LittleClassInfoBean;
import com.evvatec.studyabroad.student.mvp.presenter.FamousTeacherDetailsPresenter;
import com.evvatec.studyabroad.student.mvp.ui.adapter.MyFragmentAdapter;
import com.evvatec.studyabroad.student.mvp.ui.fragment.HistoryCurriculumFragment;
import com.evvatec.studyabroad.student.mvp.ui.fragment.StudentsCommentFragment;
import com.evvatec.studyabroad.student.mvp.ui.fragment.TeacherIntroducedFragment;
import com.evvatec.studyabroad.student.utils.GlideUtils;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;
import com.evvatec.studyabroad.student.utils.RefreshUtils;
import com.evvatec.studyabroad.student.utils.ToastUtils;
import com.evvatec.studyabroad.student.view.CircleImageView;
import com.evvatec.studyabroad.student.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

/**
 * 老师详情页面
 */
public class FamousTeacherDetailsActivity extends BaseActivity<FamousTeacherDetailsPresenter> implements IView {

    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.rv_tag)
    RecyclerView rv_tag;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.teacher_introduced_btn)
    RadioButton teacher_introduced_btn;
    @BindView(R.id.student_assessment_btn)
    RadioButton student_assessment_btn;
    @BindView(R.id.history_curriculum_btn)
    RadioButton history_curriculum_btn;
    @BindView(R.id.teacher_introduced_view)
    View teacher_introduced_view;
    @BindView(R.id.student_assessment_view)
    View student_assessment_view;
    @BindView(R.id.history_curriculum_view)
    View history_curriculum_view;
    @BindView(R.id.noscrollpage)
    NoScrollViewPager noscrollpage;
    @BindView(R.id.detail_zixun_img)
    ImageView detail_zixun_img;
    @BindView(R.id.user_img)
    CircleImageView user_img;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.user_tag)
    TextView user_tag;
    private MyFragmentAdapter myPagerAdapter;
    /**
     * The order here sets the pager index each tab selects: 0 for the introduction, 1 for comments
     * and 2 for history.
     */
    private List<Fragment> mFragment = new ArrayList<>();
    private String teacher_id = "";
    private TeacherIntroducedFragment teacherIntroducedFragment;    //老师介绍
    private StudentsCommentFragment studentsCommentFragment;  //学生评价
    private HistoryCurriculumFragment historyCurriculumFragment;  //历史课程
    private TagBeanAdapter tagBean;
    /**
     * Null until the first what 0 reply, so favorite clicks before then do nothing.
     */
    private LittleClassInfoBean littleClassInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_famous_teacher_details;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The same id feeds the profile request and all three fragments.
        teacher_id = getIntent().getStringExtra("teacher_id");
        mPresenter.get_little_class_info_new(Message.obtain(this, "msg"), teacher_id);
        initFragment();
        // Gives the first tab the selected size, matching the 16 the radio listener sets for a
        // checked button, while the others keep their layout size.
        teacher_introduced_btn.setTextSize(16);
        initListener();
    }

    //初始化Fragment
    private void initFragment() {
        //禁止左右滑动切换页面
        noscrollpage.setNoScroll(true);
        teacherIntroducedFragment = TeacherIntroducedFragment.newInstance(teacher_id);
        studentsCommentFragment = StudentsCommentFragment.newInstance(teacher_id);
        historyCurriculumFragment = HistoryCurriculumFragment.newInstance(teacher_id);
        mFragment.add(teacherIntroducedFragment);
        mFragment.add(studentsCommentFragment);
        mFragment.add(historyCurriculumFragment);
        myPagerAdapter = new MyFragmentAdapter(getSupportFragmentManager(), mFragment);
        noscrollpage.setAdapter(myPagerAdapter);
        // With three pages, a limit of 3 keeps all of them alive, so switching tabs does not
        // destroy any fragment.
        noscrollpage.setOffscreenPageLimit(3);
        RefreshUtils.INSTANCE.initList(mContext, rv_tag, 0, 2, R.color.white);
        tagBean = new TagBeanAdapter();
        // The tag adapter gets its rows later, through setNewData in set_teacher_data.
        rv_tag.setAdapter(tagBean);
    }

    @OnClick({R.id.back_iv, R.id.detail_zixun_img})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv://返回
                finish();
                break;
            case R.id.detail_zixun_img:
                // A user who is not logged in is sent to LoginActivity, and no request is made.
                if (LoginUserInfoUtils.isLogin()) {
                    if (littleClassInfoBean == null) {
                        break;
                    }
                    // The value sent is the wanted new state: "1" to collect and "0" to remove.
                    // TextUtils.equals tolerates null, so a null is_collect is not "0" and counts
                    // as already collected, which sends "0".
                    if (TextUtils.equals("0", littleClassInfoBean.getIs_collect())) {
                        mPresenter.collect_teacher(Message.obtain(this, "msg"), "1", littleClassInfoBean.getUser_id());
                    } else {
                        mPresenter.collect_teacher(Message.obtain(this, "msg"), "0", littleClassInfoBean.getUser_id());
                    }
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
        }
    }


    //点击事件
    private void initListener() {
        //RadioGroup的监听
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case sets the checked button to 16 and the others to 14, shows only its own
                // underline view, and selects the pager page at that fragment's index in
                // mFragment.
                switch (checkedId) {
                    case R.id.teacher_introduced_btn://老师介绍
                        teacher_introduced_btn.setTextSize(16);
                        student_assessment_btn.setTextSize(14);
                        history_curriculum_btn.setTextSize(14);
                        teacher_introduced_view.setVisibility(View.VISIBLE);
                        student_assessment_view.setVisibility(View.INVISIBLE);
                        history_curriculum_view.setVisibility(View.INVISIBLE);
                        noscrollpage.setCurrentItem(0);
                        break;
                    case R.id.student_assessment_btn://学生评价
                        teacher_introduced_btn.setTextSize(14);
                        student_assessment_btn.setTextSize(16);
                        history_curriculum_btn.setTextSize(14);
                        teacher_introduced_view.setVisibility(View.INVISIBLE);
                        student_assessment_view.setVisibility(View.VISIBLE);
                        history_curriculum_view.setVisibility(View.INVISIBLE);
                        noscrollpage.setCurrentItem(1);
                        break;
                    case R.id.history_curriculum_btn://历史课程
                        teacher_introduced_btn.setTextSize(14);
                        student_assessment_btn.setTextSize(14);
                        history_curriculum_btn.setTextSize(16);
                        teacher_introduced_view.setVisibility(View.INVISIBLE);
                        student_assessment_view.setVisibility(View.INVISIBLE);
                        history_curriculum_view.setVisibility(View.VISIBLE);
                        noscrollpage.setCurrentItem(2);
                        break;
                }
            }
        });
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // Fails fast on a null message before anything is shown.
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
            case 0:
                // Kept for later favorite clicks and what 6 replies, which read and update
                // is_collect on it.
                littleClassInfoBean = (LittleClassInfoBean) message.obj;
                set_teacher_data();
                break;
            case 6:
                // The local flag is flipped from its current value rather than read from the
                // reply. The toast text and the redrawn icon follow the same branch.
                if (TextUtils.equals("0", littleClassInfoBean.getIs_collect())) {
                    ToastUtils.showShort(this, "收藏成功");
                    littleClassInfoBean.setIs_collect("1");
                } else {
                    ToastUtils.showShort(this, "取消收藏成功");
                    littleClassInfoBean.setIs_collect("0");
                }
                set_Favorites_img();
                break;
        }
    }

    private void set_teacher_data() {
        // The same name plus the suffix appears both in the header title and next to the avatar.
        title_tv.setText(littleClassInfoBean.getName() + "老师");
        GlideUtils.loadPic(this, littleClassInfoBean.getHead_pic(), user_img);
        user_name.setText(littleClassInfoBean.getName() + "老师");
        List<LittleClassInfoBean.SubjectsBean> subject = littleClassInfoBean.getSubject();
        String p = "";
        if (subject != null) {
            for (int i = 0; i < littleClassInfoBean.getSubject().size(); i++) {
                p = p + littleClassInfoBean.getSubject().get(i).getName() + "　|　";
            }
        }
        p = p.length() > 0 ? p.substring(0, p.length() - 3) : p;
        user_tag.setText(p);
        tagBean.setNewData(littleClassInfoBean.getTag());
        set_Favorites_img();
    }

    private void set_Favorites_img() {
        // "0" shows the not-collected icon, and any other value, null included, shows the
        // collected one.
        if (TextUtils.equals("0", littleClassInfoBean.getIs_collect())) {
            detail_zixun_img.setImageResource(R.mipmap.weishoucang);
        } else {
            detail_zixun_img.setImageResource(R.mipmap.yishoucang);
        }
    }

    @Override
    public FamousTeacherDetailsPresenter obtainPresenter() {
        return new FamousTeacherDetailsPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

}
