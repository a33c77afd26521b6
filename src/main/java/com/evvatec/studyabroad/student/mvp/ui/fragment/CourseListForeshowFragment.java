/*
 * Holds a tab strip and pager of CourseListForeshowChildFragment pages, plus a drop-down popup for
 * choosing a course category. initData requests the category list and the subject list. The
 * category reply (what 0) adds an all-courses entry at the front and builds the popup. The subject
 * reply (what 1) builds the pages. Picking a category in the popup stores its id as grade_id and
 * rebuilds the pages from that category's nodes; picking the front entry rebuilds them from the
 * subject list. Each rebuild fills mTitles and mFragments in step, puts an "all" page first and
 * installs a new pager adapter.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.app.Activity;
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
import android.view.WindowManager;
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

public class CourseListForeshowFragment extends BaseFragment<CourseListRecordedPresenter> implements IView {
    SlidingTabLayout mTabLayout_2;
    ViewPager mViewPager;
    TextView fragment_course_list_recorded_all;
    View fragment_course_list_recorded_view;
    private List<LiveCategoryBean> liveCategoryBeans;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * mTitles and mFragments run in parallel: the title at index i labels the page at index i, and
     * MyPagerAdapter reads both by position.
     */
    private List<String> mTitles = new ArrayList<>();
    private ArrayList<CourseListForeshowChildFragment> mFragments = new ArrayList<>();
    private CoursePopWindow coursePopWindow;
    /**
     * Assigned inside the CoursePopWindow constructor just before it calls initRecyclerView.
     */
    private RecyclerView course_rv;
    private BaseQuickAdapter<VideoClassCategoryBean, BaseViewHolder> mAdapter;
    /**
     * Holds the category reply with the all-courses entry at index 0, and the popup rows are shown
     * in this order.
     */
    private List<VideoClassCategoryBean> videoClassCategoryBean;
    private List<VideoClassSubjectsBean> videoClassSubjectsBeans;
    private String type, next_time;
    private boolean onBind;
    /**
     * false builds the pages from videoClassSubjectsBeans; true builds them from the nodes of
     * videoClassCategory.
     */
    private boolean selete = false;
    /**
     * Passed as grade_id to every child page; the all-courses entry sets it back to "".
     */
    private String grade_id = "";
    /**
     * Layout position of the highlighted popup row; it starts at 0, the all-courses entry.
     */
    private int currentItem = 0;
    private VideoClassCategoryBean videoClassCategory;

    public static CourseListForeshowFragment newInstance(String type) {
        CourseListForeshowFragment fragment = new CourseListForeshowFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_list_recorded, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        type = getArguments().getString("type");
        // The two replies come back separately through handleMessage. A popup pick of the
        // all-courses entry reads videoClassSubjectsBeans, so the subject reply must already be
        // in.
        mPresenter.get_video_class_list(Message.obtain(this, "msg"));
        mPresenter.get_video_class_subjects(Message.obtain(this, "msg"));

    }

    public void onClick(View view) {
        switch (view.getId()) {
            // Nothing happens until the category reply has built the popup. The overlay view shown
            // here is hidden again by PoponDismissListener when the popup closes.
            case R.id.fragment_course_list_recorded_all:
                if (coursePopWindow == null) {
                    break;
                }
                fragment_course_list_recorded_view.setVisibility(View.VISIBLE);
                coursePopWindow.showAsDropDown(getActivity().findViewById(R.id.line));

                break;

        }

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
        // Closes the loading dialog so it is not left showing after the fragment is gone.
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
                // The all-courses entry has an empty id and sits at position 0, which matches the
                // starting currentItem, so it is highlighted at first.
                videoClassCategoryBean.add(0, new VideoClassCategoryBean("", "全部课程", true));
                getCourseData();
                break;

            case 1:
                videoClassSubjectsBeans = (List<VideoClassSubjectsBean>) message.obj;
                initFragments();
                break;
            default:
                break;
        }
    }

    private void getCourseData() {
        // A new popup is made on every category reply, and its constructor binds
        // videoClassCategoryBean, so the entry added just above is already in the list.
        coursePopWindow = new CoursePopWindow(getActivity());
        coursePopWindow.setOnDismissListener(new PoponDismissListener());

    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        course_rv.addItemDecoration(
                new Divider(mContext, R.drawable.divider_post_recycler_crude_1dp_gray));
        course_rv.setLayoutManager(manager);
        mAdapter = new BaseQuickAdapter<VideoClassCategoryBean, BaseViewHolder>(R.layout.item_course_name, videoClassCategoryBean) {

            @Override
            protected void convert(BaseViewHolder helper, VideoClassCategoryBean item) {
                onBind = true;
                TextView item_course_name_tv = helper.getView(R.id.item_course_name_tv);
                helper.setText(R.id.item_course_name_tv, item.getName());
                // The current row gets the highlight color and no click listener, so tapping it
                // again does nothing; every other row gets a listener.
                if (currentItem == helper.getLayoutPosition()) {
                    item_course_name_tv.setTextColor(Color.parseColor("#000000"));
                    item_course_name_tv.setOnClickListener(null);
                } else {
                    item_course_name_tv.setTextColor(Color.parseColor("#9B9B9B"));
                    item_course_name_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Example: tapping a category at row 2 sets currentItem to 2, grade_id
                            // to its id and selete to true, rebuilds the pages from its nodes,
                            // shows its name in the header, redraws the rows so the highlight
                            // moves, and closes the popup.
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
        // The lists and the pager's views are cleared first, so a rebuild replaces the old pages
        // instead of adding to them.
        mTitles.clear();
        mFragments.clear();
        mViewPager.removeAllViewsInLayout();

        if (selete == true) {
            // If the chosen category has null nodes, both lists stay empty and the pager is given
            // zero pages.
            if (videoClassCategory.getNodes() != null) {
                List<VideoClassCategoryBean.NodesBean> nodes = videoClassCategory.getNodes();
                for (int i = 0; i < nodes.size(); i++) {
                    mTitles.add(nodes.get(i).getName());
                    mFragments.add(CourseListForeshowChildFragment.newInstance(nodes.get(i).getId(), grade_id));
                }
                mTitles.add(0, "全部");
                mFragments.add(0, CourseListForeshowChildFragment.newInstance("", grade_id));

            }
        } else {
            for (int i = 0; i < videoClassSubjectsBeans.size(); i++) {
                mTitles.add(videoClassSubjectsBeans.get(i).getName());
            }
            // Each page gets its group's subjects joined with commas, for example ["3","7"]
            // becomes "3,7"; a group with no subjects gets "".
            for (VideoClassSubjectsBean data : videoClassSubjectsBeans) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < data.getSubjects().size(); i++) {
                    stringBuilder.append(data.getSubjects().get(i) + ",");
                }
                // Removes the trailing comma from the last append.
                if (stringBuilder.length() > 0) {
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                }
                mFragments.add(CourseListForeshowChildFragment.newInstance(stringBuilder.toString(), grade_id));
            }
            // Inserting at index 0 in both lists keeps titles and pages in step and makes the
            // "all" page first, with an empty subject_id.
            mTitles.add(0, "全部");
            mFragments.add(0, CourseListForeshowChildFragment.newInstance("", grade_id));
        }
        // A fresh adapter is installed on every rebuild, and the tab strip is moved back to the
        // first page.
        mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        mTabLayout_2.setViewPager(mViewPager);
        mTabLayout_2.onPageSelected(0);
    }

    @Override
    public void setData(Object data) {

    }

    /**
     * Hides the overlay view that onClick showed when the popup opened.
     */
    class PoponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            fragment_course_list_recorded_view.setVisibility(View.GONE);

        }
    }

    /**
     * Reads mFragments and mTitles directly, so the page count and titles follow whatever the last
     * initFragments call built.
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

    /**
     * Writes the outer fragment's course_rv and calls its initRecyclerView, so the rows are bound
     * as the popup is built. The popup spans the full width, takes its content's height, is
     * focusable and has a fully transparent background.
     */
    class CoursePopWindow extends PopupWindow {
        private View mView;

        public CoursePopWindow(Activity context) {
            super(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
            mView = inflater.inflate(R.layout.pop_all_course, null);
            course_rv = mView.findViewById(R.id.pop_all_course_rv);
            initRecyclerView();
            this.setContentView(mView);

            this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);

            this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            this.setFocusable(true);
            this.setAnimationStyle(R.style.Animation);
            ColorDrawable dw = new ColorDrawable(Color.parseColor("#00000000"));
            this.setBackgroundDrawable(dw);
        }


    }

}
