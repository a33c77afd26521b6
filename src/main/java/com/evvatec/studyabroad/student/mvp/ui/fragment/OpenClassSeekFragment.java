/*
 * Searches the public-course list by keyword, with paging and pull-to-refresh. The keyword comes
 * from the arguments in initData, or later from set_keyword, which resets paging and reloads.
 * get_data always asks for loadingPage. handleMessage copies loadingPage into page once a result
 * arrives, replacing the adapter's data on page 1 and appending otherwise, and shows a
 * no-more-data footer when a page comes back empty.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.app.enums.New_Course_Type;
import com.evvatec.studyabroad.student.mvp.adapter.PublicClassAdapter;
import com.evvatec.studyabroad.student.mvp.presenter.CourseSearchPresenter;
import com.evvatec.studyabroad.student.utils.RefreshUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class OpenClassSeekFragment extends BaseFragment<CourseSearchPresenter> implements IView {
    RecyclerView recyclerView;
    SmartRefreshLayout smart_refresh;
    private String keyword = "";
    /**
     * page is the last page received and loadingPage is the one requested, so a failed load-more
     * asks for the same page again.
     */
    private int page = 1;
    private int loadingPage = 1;
    private PublicClassAdapter adapter;
    private View footView;

    public static OpenClassSeekFragment newInstance(String keyword) {
        OpenClassSeekFragment fragment = new OpenClassSeekFragment();
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_open_class_seek, container, false);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Assumes construction through newInstance, which sets the keyword argument.
        keyword = getArguments().getString("keyword");
        initAdapter();
        get_data();
    }

    public void set_keyword(String shot) {
        keyword = shot;
        // Resetting both counters makes the reply replace the current results instead of appending
        // to them.
        page = loadingPage = 1;
        // adapter is null until initData has run; the footer is removed so a new search starts
        // without the no-more-data marker.
        if (adapter != null) {
            adapter.removeFooterView(footView);
        }
        get_data();
    }

    /**
     * 获取数据
     */
    private void get_data() {
        // Page size is fixed at 20, and the course type is the 公开课程 value of New_Course_Type.
        mPresenter.get_course_list(Message.obtain(this, "msg"), "" + loadingPage, "20", "" + New_Course_Type.公开课程.getType(), keyword);
    }

    /**
     * 适配数据init
     */
    private void initAdapter() {
        //没有更多数据的底部布局
        footView = LayoutInflater.from(getContext()).inflate(R.layout.no_more_data, null);
        //初始化列表
        RefreshUtils.INSTANCE.initList(getActivity(), recyclerView, 1, 10, R.color.color_f7f9f9);

        adapter = new PublicClassAdapter(false, true, true);
        recyclerView.setAdapter(adapter);
        smart_refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With page 3 shown, this requests page 4.
                loadingPage = page + 1;
                get_data();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                adapter.removeFooterView(footView);
                page = loadingPage = 1;
                get_data();
            }
        });

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public CourseSearchPresenter obtainPresenter() {
        return new CourseSearchPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        if (null != smart_refresh) {
            smart_refresh.finishLoadMore();
            smart_refresh.finishRefresh();
        }
    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(Message message) {
        Preconditions.checkNotNull(message);
        if (message.what == 0) {
            // Unchecked raw List; its element type is left to PublicClassAdapter.
            List new_courses = (List) message.obj;
            page = loadingPage;
            if (page == 1) {
                adapter.setNewData(new_courses);
            } else {
                adapter.addData(new_courses);
            }
            // An empty page marks the end. For example, page 4 returning zero items adds nothing,
            // shows the footer and still sets page to 4, so the next load-more asks for 5.
            if (new_courses.size() == 0) {
                adapter.setFooterView(footView);
            }
        }
    }


}
