/*
 * Shows a paged two-column grid of video courses, filtered by subject through a tab bar and by
 * grade through a bottom popup list. On start it asks the presenter for the subject list, the
 * grade list and page 1 of courses. Replies arrive in handleMessage keyed by what: 0 builds the
 * grade popup, 1 builds the tabs, and 2 fills the grid. Every filter change, pull-to-refresh and
 * load-more goes through getList, which reads the shared grade_id, subject_id and loadingPage
 * fields. page only catches up to loadingPage when a course reply arrives, so a load-more that
 * gets no reply asks for the same page again next time.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.app.MyApplication;
import com.evvatec.studyabroad.student.mvp.adapter.bean.GeadeBean;
import com.evvatec.studyabroad.student.mvp.adapter.bean.SubjectBean;
import com.evvatec.studyabroad.student.mvp.model.entity.CourseBean;
import com.evvatec.studyabroad.student.mvp.model.entity.TabEntity;
import com.evvatec.studyabroad.student.mvp.presenter.LearnPresenter;
import com.evvatec.studyabroad.student.mvp.ui.activity.LearnDetailActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.LoginActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.MyCourseActivity;
import com.evvatec.studyabroad.student.mvp.ui.widget.SpacesItemDecoration;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

public class LearnFragment extends BaseFragment<LearnPresenter> implements IView, OnTabSelectListener {
    private boolean show = true;
    private boolean selete = false;
    /**
     * Subjects from the what == 1 reply; tab position p > 0 maps to entry p - 1 because a 全部 tab
     * is put in front.
     */
    private List<SubjectBean> videoClassSubjectsBeans;
    /**
     * Tab entries in display order: 全部 at index 0, then one per subject.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private ArrayList<LearnChildFragmentFragment> mFragments = new ArrayList<>();
    private String type;
    /**
     * Grade filter sent to getList; set to "" when the 全部课程 entry (id -1) is picked.
     */
    private String grade_id = "";
    private CoursePopWindow coursePopWindow;
    private BaseQuickAdapter<GeadeBean, BaseViewHolder> mAdapter;
    /**
     * Last course page actually received; it is only set from loadingPage in the what == 2 branch
     * of handleMessage.
     */
    private int page = 1;
    /**
     * Page being requested; refresh and filter changes reset it to 1, and load-more sets it to
     * page + 1, e.g. page 3 requests 4.
     */
    private int loadingPage = 1;
    /**
     * Grade list from the what == 0 reply with a 全部课程 entry inserted at index 0; it is the popup
     * adapter's data.
     */
    private List<GeadeBean> geadeBeans;
    /**
     * Subject filter sent to getList; "" while the 全部 tab is selected.
     */
    private String subject_id = "";
    private BaseQuickAdapter<CourseBean, BaseViewHolder> mAdapter_list;

    @BindView(R.id.course_list_rv)
    RecyclerView course_list_rv;
    @BindView(R.id.fragment_learn_child_refresh)
    SmartRefreshLayout fragment_learn_child_refresh;
    @BindView(R.id.mTabLayout_2)
    CommonTabLayout mTabLayout_2;
    @BindView(R.id.vp)
    ViewPager mViewPager;
    @BindView(R.id.fragment_learn_all_course)
    TextView fragment_learn_all_course;
    @BindView(R.id.my_learn_tv)
    TextView my_learn_tv;

    /**
     * Grid inside the grade popup; assigned by the CoursePopWindow constructor just before
     * initRecyclerView uses it.
     */
    private RecyclerView course_rv;
    private boolean onBind;
    /**
     * Popup row drawn as selected; 0 starts on the 全部课程 entry that handleMessage puts first.
     */
    private int currentItem = 0;
    private GeadeBean geadeBean;

    /**
     * The type string travels in the arguments Bundle, so it is still there when the fragment is
     * recreated; initData reads it back.
     */
    public static LearnFragment newInstance(String type) {
        LearnFragment fragment = new LearnFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_learn, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        type = getArguments().getString("type");
        // Must run before the requests below, because the what == 2 reply writes into
        // mAdapter_list, which initListener creates.
        initListener();
        mPresenter.get_video_class_subjects(Message.obtain(this, "msg"));
        mPresenter.get_grade_list(Message.obtain(this, "msg"));
        getList();
    }

    private void initListener() {
        fragment_learn_child_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh resets both counters, so the reply replaces the grid rather than
                // appending to it.
                page=loadingPage=1;
                getList();
            }
        });
        fragment_learn_child_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page itself is not advanced here; it only advances when the reply arrives, so a
                // failed load leaves it where it was.
                loadingPage=page+1;
                getList();
            }
        });
        GridLayoutManager courseLayoutManager = new GridLayoutManager(mContext, 2);
        course_list_rv.addItemDecoration(new SpacesItemDecoration(2, 10, false));
        course_list_rv.setLayoutManager(courseLayoutManager);
        mAdapter_list = new BaseQuickAdapter<CourseBean, BaseViewHolder>(R.layout.item_index_child_course_rv) {
            @Override
            protected void convert(BaseViewHolder helper, CourseBean item) {
                helper.setText(R.id.item_index_child_course_rv_tv, item.getTitle());
                View course_bg_iv = helper.getView(R.id.course_bg_iv);
                View course_bg_rl = helper.getView(R.id.course_bg_rl);

                // Runs after layout, so the measured width is known. Width 400 gives 400 / 2 - 60
                // = 140, and 140 * 1366 / 768 = 249 in integer math for the card height.
                course_bg_iv.post(new Runnable() {
                    @Override
                    public void run() {
                        int width = (int) (course_bg_iv.getMeasuredWidth() / 2 - 60);
                        int height = course_bg_iv.getMeasuredHeight();
                        //设置LinearLayout的布局参数
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)course_bg_rl.getLayoutParams();
                        params.height = width * 1366 / 768;
                        course_bg_rl.setLayoutParams(params);
                    }
                });
                RequestOptions options = new RequestOptions();
                options.error(R.mipmap.img_banner_00);
                options.placeholder(R.mipmap.img_banner_00);
                // Uses the application context for Glide, and shows img_banner_00 both while
                // loading and when the load fails.
                Glide.with(MyApplication.getInstance().getApplicationContext()).load(item.getBanner()).apply(options).into((ImageView) helper.getView(R.id.course_bg_iv));
                // Free when the price is a prefix of "0.00": "0", "0.0" and "0.00" show 免 费, while
                // "12.50" shows ¥ 12.50.
                if ("0.00".startsWith(item.getMoney())) {
                    helper.setBackgroundRes(R.id.money_tv, R.drawable.selector_index_free_bg);
                    helper.setText(R.id.money_tv, "免 费");
                } else {
                    helper.setBackgroundRes(R.id.money_tv, R.drawable.selector_index_money_bg);
                    helper.setText(R.id.money_tv, "¥ " + item.getMoney());
                }
            }
        };
        course_list_rv.setAdapter(mAdapter_list);
        mAdapter_list.bindToRecyclerView(course_list_rv);
        mAdapter_list.setEmptyView(R.layout.null_layout);
        // Opens the detail screen and passes the tapped course's id under the key "id".
        mAdapter_list.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(mContext, LearnDetailActivity.class).putExtra("id", ((CourseBean) adapter.getItem(position)).getId()));
            }
        });
    }

    /**
     * Shared by the first load, refresh, load-more, tab changes and grade picks; each caller sets
     * loadingPage before calling.
     */
    private void getList() {
        // Requests page `loadingPage` with 20 items, filtered by the current grade_id and subject_id. An
        // empty string for either leaves it at its initial value.
        mPresenter.get_video_class_list(Message.obtain(this, "msg"), loadingPage+"", "20", grade_id, subject_id+"", "", "0", "");
    }

    private void getCourseData() {
        // Called only after the grade list arrives, because building the window builds its grid
        // from geadeBeans.
        coursePopWindow = new CoursePopWindow(getActivity());
        coursePopWindow.setOnDismissListener(new PoponDismissListener());
    }

    private void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        course_rv.addItemDecoration(new SpacesItemDecoration(2, 24, false));
        course_rv.setLayoutManager(gridLayoutManager);
        mAdapter = new BaseQuickAdapter<GeadeBean, BaseViewHolder>(R.layout.item_popwindow_course, geadeBeans) {
            @Override
            protected void convert(BaseViewHolder helper, GeadeBean item) {
                // The selected row gets the checked style and no click listener, so picking it
                // again does nothing. Every other row gets a listener that changes the selection.
                onBind = true;
                TextView textView = helper.getView(R.id.course);
                helper.setText(R.id.course, item.getName());
                if (currentItem == helper.getLayoutPosition()) {
                    textView.setBackgroundResource(R.drawable.shape_course_ischeck);
                    textView.setTextColor(Color.parseColor("#FFFFFF"));
                    textView.setOnClickListener(null);
                } else {
                    textView.setBackgroundResource(R.drawable.shape_course_notcheck);
                    textView.setTextColor(Color.parseColor("#9B9B9B"));
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            currentItem = helper.getLayoutPosition();
                            // The 全部课程 entry has id -1 and clears the grade filter; any other
                            // entry filters by its id.
                            grade_id=item.getId()!=-1 ? item.getId() + "" : "";
                            fragment_learn_all_course.setText(item.getName());
                            // Redraws every row so the old selection loses its highlight and the
                            // new one gains it.
                            mAdapter.notifyDataSetChanged();
                            coursePopWindow.dismiss();
                            // A new filter starts again from page 1, so the reply replaces the
                            // grid.
                            page = loadingPage = 1;
                            getList();
                        }
                    });
                }
            }
        };
        course_rv.setAdapter(mAdapter);
    }

    private void initFragments() {
        mTitles.clear();
        mFragments.clear();

        // Each subject adds one tab; the 全部 tab is then put in front, so tab indices are subject
        // indices plus one.
        for (int i = 0; i < videoClassSubjectsBeans.size(); i++) {
            mTabEntities.add(new TabEntity(videoClassSubjectsBeans.get(i).getName(), 0, 0));
        }
        mTabEntities.add(0, new TabEntity("全部", 0, 0));
        mTabLayout_2.setTabData(mTabEntities);
        mTabLayout_2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    subject_id = "";
                } else {
                    // For example, tab 2 selects subject index 1.
                    subject_id = videoClassSubjectsBeans.get(position - 1).getId() + "";
                }
                page=loadingPage=1;
                getList();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    @Override
    public void setData(Object data) {

    }

    @OnClick({R.id.fragment_learn_all_course, R.id.my_learn_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            // coursePopWindow stays null until the grade list arrives, so taps before then are
            // ignored.
            case R.id.fragment_learn_all_course:
                if (coursePopWindow == null)
                    break;
                // Dims the screen behind the popup; PoponDismissListener sets it back to full
                // opacity.
                setBackgroundAlpha(getActivity(), 0.8f);
                coursePopWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.my_learn_tv:
                // Users who are not logged in go to the login screen instead of their course list.
                if (LoginUserInfoUtils.isLogin())
                    startActivity(new Intent(mContext, MyCourseActivity.class));
                else
                    startActivity(new Intent(mContext, LoginActivity.class));
                break;
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public LearnPresenter obtainPresenter() {
        return new LearnPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void hideLoading() {
        // The null check covers the case where the bound view has already been cleared. Both
        // indicators are closed because the same reply ends either a refresh or a load-more.
        if (fragment_learn_child_refresh != null) {
            fragment_learn_child_refresh.finishRefresh();
            fragment_learn_child_refresh.finishLoadMore();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoading();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                geadeBeans = (List<GeadeBean>) message.obj;
                // Adds an entry with id -1 at the top, which the popup treats as no grade filter.
                geadeBeans.add(0,new GeadeBean(-1,"全部课程","",true));
                getCourseData();
                break;
            case 1:
                videoClassSubjectsBeans = (List<SubjectBean>) message.obj;
                initFragments();
                break;
            case 2:
                List<CourseBean> list = (List<CourseBean>) message.obj;

                CourseBean temp = null;
                // Drops the first course whose title is "jikei_movie" before the list is shown.
                for (CourseBean bean : list) {
                    if (bean.getTitle().equals("jikei_movie")) {
                        temp = bean;
                        break;
                    }
                }

                if (temp != null) list.remove(temp);

                // Commits the requested page: page 1 replaces the grid, and any later page is
                // appended.
                page = loadingPage;
                if (page == 1)
                    mAdapter_list.setNewData(list);
                else
                    mAdapter_list.addData(list);
                break;
        }
    }

    /**
     * Empty; tab selection is handled by the listener set in initFragments.
     */
    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Sets the alpha on the activity window's own attributes with FLAG_DIM_BEHIND added, so the
     * whole activity fades, not just this fragment.
     */
    public void setBackgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    class PoponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            setBackgroundAlpha(getActivity(), 1f);
        }
    }

    /**
     * Pages come from mFragments and titles from mTitles by the same index, so the two lists must
     * stay the same length.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    class CoursePopWindow extends PopupWindow {
        private View mView;

        public CoursePopWindow(Activity context) {
            super(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mView = inflater.inflate(R.layout.popwindow_course, null);
            mView.findViewById(R.id.cancel_rl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            //实例化控件
            course_rv = (RecyclerView) mView.findViewById(R.id.course_rv);
            initRecyclerView();
            this.setContentView(mView);
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable so the popup takes touch and key input while it is open. The transparent
            // background leaves only the inflated layout visible.
            this.setFocusable(true);
            this.setAnimationStyle(R.style.Animation);
            this.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        }

    }
}
