/*
 * Holds a tab strip and pager of CourseListRecordeChildFragment pages, plus a popup list of course
 * categories that rebuilds the tabs. initData sends two requests whose replies come back through
 * handleMessage: what 0 brings the categories and builds the popup, and what 1 brings the subject
 * groups and builds the first set of tabs. Picking a category in the popup sets grade_id, selete
 * and videoClassCategory, then calls initFragments. That method makes one child per category node,
 * or one per subject group when "全部课程" is picked, and always puts an "全部" tab first. mTitles and
 * mFragments are kept in the same order because the pager adapter reads both by index.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.flyco.tablayout.listener.OnTabSelectListener;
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
 * <p>Description: 回放课程 </p>
 */
public class CourseListRecordedFragment extends BaseFragment<CourseListRecordedPresenter> implements IView, OnTabSelectListener {
    TextView fragment_course_list_recorded_all;
    View fragment_course_list_recorded_view;
    /**
     * selete is true when a category other than "全部课程" is picked; initFragments then builds tabs
     * from that category's nodes instead of the subject groups.
     */
    private boolean selete = false, onBind;
    /**
     * Id of the picked popup row, "" for the leading all-courses row; every child fragment
     * receives it.
     */
    private String grade_id = "";
    SlidingTabLayout mTabLayout_2;
    ViewPager mViewPager;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    /**
     * Index-aligned with mTitles; the pager reads both lists directly.
     */
    private ArrayList<CourseListRecordeChildFragment> mFragments = new ArrayList<>();
    /**
     * Index of the highlighted popup row; 0 is the "全部课程" entry added first in handleMessage.
     */
    private int currentItem = 0;
    private RecyclerView course_rv;
    private String type;
    /**
     * Category list from the what-0 reply with "全部课程" put in front; the popup adapter shares this
     * same list.
     */
    private List<VideoClassCategoryBean> videoClassCategoryBean;
    private BaseQuickAdapter<VideoClassCategoryBean, BaseViewHolder> mAdapter;
    private VideoClassCategoryBean videoClassCategory;
    private CoursePopWindow coursePopWindow;
    private List<LiveCategoryBean> liveCategoryBeans;
    private List<VideoClassSubjectsBean> videoClassSubjectsBeans;

    public static CourseListRecordedFragment newInstance(String type) {
        CourseListRecordedFragment fragment = new CourseListRecordedFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_list_recorded, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        type = getArguments().getString("type");
        // Both requests go out at once, and their replies may come back in either order.
        mPresenter.get_video_class_list(Message.obtain(this, "msg"));
        //获取年级科目信息
        mPresenter.get_video_class_subjects(Message.obtain(this, "msg"));
    }

    public void onClick(View view) {
        // The tap does nothing until the category reply has built the popup. After that, the
        // overlay view is shown and the popup drops below the host activity's R.id.line view.
        if (view.getId() == R.id.fragment_course_list_recorded_all && coursePopWindow != null) {
            fragment_course_list_recorded_view.setVisibility(View.VISIBLE);
            coursePopWindow.showAsDropDown(getActivity().findViewById(R.id.line));
        }
    }

    /**
     * Rebuilds every tab and child page from scratch. If selete is true and the category has no
     * nodes, both lists stay empty and the pager gets zero pages. If selete is false,
     * videoClassSubjectsBeans must already hold the what-1 reply.
     */
    private void initFragments() {
        mTitles.clear();
        mFragments.clear();
        mViewPager.removeAllViewsInLayout();
        if (selete) {
            if (videoClassCategory.getNodes() != null) {
                List<VideoClassCategoryBean.NodesBean> nodes = videoClassCategory.getNodes();
                for (int i = 0; i < nodes.size(); i++) {
                    mTitles.add(nodes.get(i).getName());
                    mFragments.add(CourseListRecordeChildFragment.newInstance(nodes.get(i).getId(), grade_id));
                }
                // Put in after the loop so the "全部" tab comes first and its child gets an empty
                // subject id.
                mTitles.add(0, "全部");
                mFragments.add(0, CourseListRecordeChildFragment.newInstance("", grade_id));
            }
        } else {
            for (int i = 0; i < videoClassSubjectsBeans.size(); i++) {
                mTitles.add(videoClassSubjectsBeans.get(i).getName());
            }
            // Each group's subject ids are joined with commas, for example a, b and c give
            // "a,b,c". A group with no subjects gives "".
            for (VideoClassSubjectsBean bean:videoClassSubjectsBeans){
                StringBuilder sb=new StringBuilder();
                for (int i = 0; i < bean.getSubjects().size(); i++) {
                    sb.append(bean.getSubjects().get(i)+",");
                }
                if(sb.length()>0){
                    // Removes the trailing comma the loop leaves behind.
                    sb.deleteCharAt(sb.length()-1);
                }
                mFragments.add(CourseListRecordeChildFragment.newInstance(sb.toString(), grade_id));
            }
            mTitles.add(0, "全部");
            mFragments.add(0, CourseListRecordeChildFragment.newInstance("", grade_id));
        }
        // A fresh adapter on the child fragment manager makes the pager drop the old pages and
        // read the rebuilt lists.
        mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        mTabLayout_2.setViewPager(mViewPager);
        // Highlights the first tab, the "全部" one.
        mTabLayout_2.onPageSelected(0);
        mTabLayout_2.setOnTabSelectListener(this);
    }

    @Override
    public CourseListRecordedPresenter obtainPresenter() {
        return new CourseListRecordedPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoading();
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        switch (message.what) {
            case 0:
                videoClassCategoryBean = (List<VideoClassCategoryBean>) message.obj;
                // The entry added in front has an empty id, so picking it sends grade_id "" to the
                // children.
                videoClassCategoryBean.add(0, new VideoClassCategoryBean("", "全部课程", true));
                // The popup adapter takes this list when the popup is built, so the entry must be
                // added before this call.
                getCourseData();
                break;
            case 1:
                videoClassSubjectsBeans = (List<VideoClassSubjectsBean>) message.obj;
                // selete is still false here, so the first tabs come from the subject groups.
                initFragments();
                break;
            default:
                break;
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Reads mFragments and mTitles directly; initFragments attaches a new instance after each
     * rebuild.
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

    private void getCourseData() {
        // Built again each time a what-0 reply arrives. Its constructor sets course_rv and calls
        // initRecyclerView, which creates mAdapter.
        coursePopWindow = new CoursePopWindow(getActivity());
        coursePopWindow.setOnDismissListener(new PoponDismissListener());
    }

    /**
     * 当popupWindow消失时,listener可以响应
     */
    class PoponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // Hides the overlay shown in onClick whenever the popup closes, including after a row
            // is picked.
            fragment_course_list_recorded_view.setVisibility(View.GONE);
        }

    }

    class CoursePopWindow extends PopupWindow {
        private View mView;

        public CoursePopWindow(Activity mContext) {
            super(mContext);
            LayoutInflater mLayoutInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mView = mLayoutInflater.inflate(R.layout.pop_all_course, null);
            // Sets the outer fragment's course_rv before initRecyclerView reads it.
            course_rv = mView.findViewById(R.id.pop_all_course_rv);
            initRecyclerView();
            this.setContentView(mView);
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setFocusable(true);
            this.setAnimationStyle(R.style.Animation);
            // Fully transparent background, so only the inflated content is visible.
            ColorDrawable dw = new ColorDrawable(Color.parseColor("#00000000"));
            this.setBackgroundDrawable(dw);
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        course_rv.addItemDecoration(new Divider(mContext, R.drawable.divider_post_recycler_crude_1dp_gray));
        course_rv.setLayoutManager(manager);
        // Shares videoClassCategoryBean, so the list must have arrived and been given its leading
        // entry before the popup is built.
        mAdapter = new BaseQuickAdapter<VideoClassCategoryBean, BaseViewHolder>(R.layout.item_course_name, videoClassCategoryBean) {
            @Override
            protected void convert(BaseViewHolder helper, VideoClassCategoryBean item) {
                onBind=true;
                TextView view=helper.getView(R.id.item_course_name_tv);
                helper.setText(R.id.item_course_name_tv, item.getName());
                // The selected row is drawn black and loses its click listener. Other rows are
                // grey and clickable.
                if (currentItem == helper.getLayoutPosition()) {
                    view.setTextColor(Color.parseColor("#000000"));
                    view.setOnClickListener(null);
                } else {
                    view.setTextColor(Color.parseColor("#9B9B9B"));
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Picking row 2 of a category named X sets currentItem to 2, grade_id
                            // to X's id and selete to true, then builds tabs from X's nodes.
                            // Picking "全部课程" sets selete to false and rebuilds the tabs from the
                            // subject groups with grade_id "".
                            currentItem = helper.getLayoutPosition();
                            grade_id = item.getId();
                            // The all-courses case is found by comparing the name, not the id.
                            if ("全部课程".equals(item.getName())) {
                                selete = false;
                            } else {
                                selete = true;
                            }
                            videoClassCategory = item;
                            initFragments();
                            fragment_course_list_recorded_all.setText(item.getName());
                            // Redraws the popup so the newly picked row turns black and the old
                            // row turns grey and clickable again.
                            mAdapter.notifyDataSetChanged();
                            coursePopWindow.dismiss();
                        }
                    });
                }
            }
        };
        course_rv.setAdapter(mAdapter);
    }
}
