/*
 * Hosts a tab strip and a pager of CourseListLiveChildFragment pages, plus a drop-down popup for
 * picking a category. initData requests the category list (reply what 0) and the subject groups
 * (reply what 1). Case 0 adds an "all courses" entry in front and builds the popup; case 1 builds
 * the tabs. Picking a category stores its id as grade_id and rebuilds every page. Those pages come
 * from the category's nodes, or from the subject groups when "all courses" is picked. Clicking the
 * header text shows the popup and an overlay view, and the dismiss listener hides the overlay
 * again.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.model.entity.LiveCategoryBean;
import com.evvatec.studyabroad.student.mvp.model.entity.VideoClassCategoryBean;
import com.evvatec.studyabroad.student.mvp.model.entity.VideoClassSubjectsBean;
import com.evvatec.studyabroad.student.mvp.presenter.CourseListRecordedPresenter;
import com.evvatec.studyabroad.student.mvp.ui.widget.Divider;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

/**
 * Works with CourseListRecordedPresenter. The view fields are filled by
 * CourseListLiveFragment_ViewBinding, which also routes header clicks to onClick.
 */
public class CourseListLiveFragment extends BaseFragment<CourseListRecordedPresenter> implements IView {
    SlidingTabLayout mTabLayout_2;
    ViewPager mViewPager;
    TextView fragment_course_list_recorded_all;
    View fragment_course_list_recorded_view;
    /**
     * True once a category other than the "all courses" entry is picked. initFragments then builds
     * tabs from that category's nodes instead of the subject groups.
     */
    private boolean selete = false;

    private RecyclerView course_rv;
    private BaseQuickAdapter<VideoClassCategoryBean, BaseViewHolder> mAdapter;
    /**
     * Category list from reply 0 with the "all courses" entry at index 0. The popup adapter wraps
     * this same list.
     */
    private List<VideoClassCategoryBean> videoClassCategoryBean;
    private CoursePopWindow coursePopWindow;
    private List<VideoClassSubjectsBean> videoClassSubjectsBeans;

    private String grade_id = "";
    /**
     * Category last picked in the popup; initFragments reads its nodes only while selete is true.
     */
    private VideoClassCategoryBean videoClassCategory;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private ArrayList<CourseListLiveChildFragment> mFragments = new ArrayList<>();
    private String type;
    private boolean onBind;
    private List<LiveCategoryBean> liveCategoryBeans;
    /**
     * Index of the popup row drawn as selected. It starts at 0, which is the "all courses" entry
     * added in case 0.
     */
    private int currentItem = 0;

    public static CourseListLiveFragment newInstance(String type) {
        CourseListLiveFragment fragment = new CourseListLiveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_list_recorded, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        type = getArguments().getString("type");
        // The two requests are independent, and their replies can arrive in either order. The
        // first tab build in case 1 only needs the subject groups, because selete is still false.
        mPresenter.get_video_class_list(Message.obtain(this, "msg"));
        mPresenter.get_video_class_subjects(Message.obtain(this, "msg"));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_course_list_recorded_all:
                // The popup exists only once case 0 has built it, so a click before then does
                // nothing.
                if (coursePopWindow == null) {
                    break;
                }
                fragment_course_list_recorded_view.setVisibility(View.VISIBLE);
                // The overlay is made visible first, then the popup drops down under the
                // activity's line view.
                coursePopWindow.showAsDropDown(getActivity().findViewById(R.id.line));
                break;
        }
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public CourseListRecordedPresenter obtainPresenter() {
        return new CourseListRecordedPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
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
        // Dismisses the loading dialog in case a request is still showing it when the fragment is
        // destroyed.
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
                videoClassCategoryBean = (List<VideoClassCategoryBean>) message.obj;
                // The added entry has an empty id, so picking it sets grade_id to "". It goes into
                // the reply list itself at index 0, which matches the starting value of
                // currentItem.
                VideoClassCategoryBean videoClassCategoryBean1 = new VideoClassCategoryBean("", "全部课程", true);
                videoClassCategoryBean.add(0, videoClassCategoryBean1);
                getCourseData();
                break;
            case 1:
                videoClassSubjectsBeans = (List<VideoClassSubjectsBean>) message.obj;
                initFragments();
                break;
        }
    }

    private void getCourseData() {
        // Each category reply builds a new popup whose adapter reads the list just stored.
        coursePopWindow = new CoursePopWindow(getActivity());
        coursePopWindow.setOnDismissListener(new CourseListLiveFragment. PoponDismissListener());
    }

    class CoursePopWindow extends PopupWindow {
        private View mView;

        public CoursePopWindow(Activity context) {
            super(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mView = inflater.inflate(R.layout.pop_all_course, null);

            // The constructor sets the outer course_rv and runs the outer initRecyclerView, so the
            // popup's list is ready before it becomes the content view.
            course_rv = mView.findViewById(R.id.pop_all_course_rv);
            initRecyclerView();
            setContentView(mView);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setFocusable(true);
            setAnimationStyle(R.style.Animation);
            // A fully transparent background, so only the inflated layout is visible.
            ColorDrawable dw = new ColorDrawable(Color.parseColor("#00000000"));
            setBackgroundDrawable(dw);
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        course_rv.addItemDecoration(new Divider(mContext, R.drawable.divider_post_recycler_crude_1dp_gray));
        course_rv.setLayoutManager(layoutManager);
        mAdapter = new BaseQuickAdapter<VideoClassCategoryBean, BaseViewHolder>(R.layout.item_course_name, videoClassCategoryBean) {
            @Override
            protected void convert(BaseViewHolder helper, VideoClassCategoryBean item) {
                onBind = true;
                TextView course_name_tv = helper.getView(R.id.item_course_name_tv);
                helper.setText(R.id.item_course_name_tv, item.getName());
                // The selected row is drawn black with no click handler, so tapping it again does
                // nothing. Other rows are grey and clickable.
                if (currentItem == helper.getLayoutPosition()) {
                    course_name_tv.setTextColor(Color.parseColor("#000000"));
                    course_name_tv.setOnClickListener(null);
                } else {
                    course_name_tv.setTextColor(Color.parseColor("#9B9B9B"));
                    course_name_tv.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Example: tapping row 2 sets currentItem to 2 and takes that
                            // category's id as grade_id. It also sets selete, because the name is
                            // not the "all courses" label. notifyDataSetChanged then redraws row 2
                            // as selected.
                            currentItem = helper.getLayoutPosition();
                            grade_id = item.getId();

                            if ("全部课程".equals(item.getName())) {
                                selete = false;
                            } else {
                                selete = true;
                            }

                            videoClassCategory = item;
                            initFragments();
                            fragment_course_list_recorded_all.setText(item.getName());
                            mAdapter.notifyDataSetChanged();
                            coursePopWindow.dismiss();
                        }
                    });
                }
            }
        };
        course_rv.setAdapter(mAdapter);
    }

    private void initFragments() {
        // Both lists are emptied before refilling, because the pager adapter reads them by
        // position.
        mTitles.clear();
        mFragments.clear();
        mViewPager.removeAllViewsInLayout();
        if (selete) {
            // When the picked category has null nodes, both lists stay empty and the pager gets no
            // pages.
            if (videoClassCategory.getNodes() != null) {
                List<VideoClassCategoryBean.NodesBean> nodes = videoClassCategory.getNodes();
                for (int i = 0; i < nodes.size(); i++) {
                    mTitles.add(nodes.get(i).getName());
                    // Each node id becomes one page's subject_id, and every page shares the picked
                    // grade_id.
                    mFragments.add(CourseListLiveChildFragment.newInstance(nodes.get(i).getId(), grade_id));
                }
                mTitles.add(0, "全部");
                mFragments.add(0, CourseListLiveChildFragment.newInstance("", grade_id));
            }
        } else {
            for (int i = 0; i < videoClassSubjectsBeans.size(); i++) {
                mTitles.add(videoClassSubjectsBeans.get(i).getName());
            }
            for (VideoClassSubjectsBean bean : videoClassSubjectsBeans) {
                StringBuilder stringBuilder = new StringBuilder();
                // A group's subjects are joined with commas into one subject_id. Subjects "3" and
                // "7" give "3,7" once the trailing comma is removed; an empty group gives "".
                for (int i = 0; i < bean.getSubjects().size(); i++) {
                    stringBuilder.append(bean.getSubjects().get(i) + ",");
                }
                if (stringBuilder.length() > 0) {
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                }
                mFragments.add(CourseListLiveChildFragment.newInstance(stringBuilder.toString(), grade_id));
            }
            // The "all" tab with an empty subject_id goes first, so index 0 lines up in both
            // lists.
            mTitles.add(0, "全部");
            mFragments.add(0, CourseListLiveChildFragment.newInstance("", grade_id));
        }
        // A fresh adapter on each rebuild replaces the old pages. The tab strip is then relinked
        // to the pager and tab 0 is marked selected.
        mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        mTabLayout_2.setViewPager(mViewPager);
        mTabLayout_2.onPageSelected(0);
    }

    /**
     * Pages and titles are read straight from mFragments and mTitles, so the two lists must have
     * the same length.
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

    class PoponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // Hides the overlay whichever way the popup closes.
            fragment_course_list_recorded_view.setVisibility(View.GONE);
        }
    }
}
