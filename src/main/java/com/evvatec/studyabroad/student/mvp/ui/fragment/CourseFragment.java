/*
 * Lists the courses the user wants to learn, 20 per page, with pull-to-refresh and load-more
 * through one smart_refresh listener. A request always sends requestPage, and the reply arrives in
 * handleMessage with what 2. Page 1 replaces the adapter's data and any later page appends to it;
 * only then is page set to requestPage. A page that never arrives leaves page where it was, so the
 * next load-more asks for the same page again. hideLoading ends both refresh animations.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.adapter.NewCurriculumsTableAdapter;
import com.evvatec.studyabroad.student.mvp.presenter.MyFavoritePresenter;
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

/**
 * 我的收藏 -- 想要学的课程
 */
public class CourseFragment extends BaseFragment<MyFavoritePresenter> implements IView {


    /**
     * Set by CourseFragment_ViewBinding, not by initView.
     */
    RecyclerView recyclerView;
    SmartRefreshLayout smart_refresh;

    /**
     * Last page that actually reached the adapter.
     */
    private int page = 1;
    /** Page asked for by the latest request; page only takes it when the reply arrives. */
    private int requestPage = 1;
    private NewCurriculumsTableAdapter newCurriculumsTableAdapter;


    public static CourseFragment newInstance() {
        return new CourseFragment();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course, container, false);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        get_data();
    }

    private void initAdapter() {
        RefreshUtils.INSTANCE.initList(getActivity(), recyclerView, 1);
        newCurriculumsTableAdapter = new NewCurriculumsTableAdapter(false);
        recyclerView.setAdapter(newCurriculumsTableAdapter);

        // setEmptyView with a layout id inflates into the bound RecyclerView, so the adapter must
        // be bound before handleMessage runs.
        newCurriculumsTableAdapter.bindToRecyclerView(recyclerView);

        smart_refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // The page after the last one loaded is asked for.
                requestPage = page + 1;
                // Example: with page 2 this asks for page 3; if that reply never arrives, page
                // stays 2 and the next load-more asks for page 3 again.
                get_data();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Asking for page 1 makes handleMessage replace the data instead of appending.
                requestPage = 1;
                get_data();
            }
        });

    }

    private void get_data() {
        // The page number and the page size of 20 are both sent as strings.
        mPresenter.get_want_to_learn_lists(Message.obtain(this, "msg"), requestPage + "", "20");

    }


    @Override
    public MyFavoritePresenter obtainPresenter() {
        return new MyFavoritePresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Both animations are finished, whichever one was running.
        smart_refresh.finishRefresh();
        smart_refresh.finishLoadMore();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
            case 2:
                // Raw list from the presenter, handed to the adapter as it is.
                List buyTypeBeans = (List) message.obj;

                if (requestPage == 1) {
                    newCurriculumsTableAdapter.setNewData(buyTypeBeans);
                } else {
                    newCurriculumsTableAdapter.addData(buyTypeBeans);
                }
                // page advances only here, once the requested page has been applied.
                page = requestPage;
                // Set on every reply, so the empty layout can only show after a first response.
                newCurriculumsTableAdapter.setEmptyView(R.layout.null_course_layout);
                break;
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }
}
