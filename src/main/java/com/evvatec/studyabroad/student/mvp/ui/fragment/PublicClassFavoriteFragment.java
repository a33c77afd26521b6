/*
 * Shows the user's favourite public courses as a paged list with pull-to-refresh and load-more,
 * asking for twenty items per request. initData first sets up the list and the refresh listener,
 * then asks MyFavoritePresenter for page one. The presenter replies through handleMessage with a
 * list in message.obj and ends the refresh animations through hideLoading. The page field is
 * shared by the listener and handleMessage: it picks the page the next request asks for, and it
 * decides whether a reply replaces the list or is appended to it.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.adapter.PublicClassAdapter;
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

public class PublicClassFavoriteFragment extends BaseFragment<MyFavoritePresenter> implements IView {
    /**
     * Filled in by PublicClassFavoriteFragment_ViewBinding from the inflated layout, and set back
     * to null by its unbind.
     */
    RecyclerView recyclerView;
    SmartRefreshLayout smart_refresh;

    private PublicClassAdapter openAdapter;
    /**
     * One-based page number. It is reset to 1 on refresh and raised before each load-more request,
     * so it already holds the page whose reply handleMessage receives.
     */
    private int page=1;
    public static PublicClassFavoriteFragment newInstance(){
        return new PublicClassFavoriteFragment();
    }
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_public_class_favorite, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The adapter is created before the first request, because handleMessage writes the reply
        // into openAdapter.
        initAdapter();
        get_data();
    }
    private void get_data(){
        // Page and page size are sent as strings. The message targets this fragment, so the reply
        // comes back through handleMessage.
        mPresenter.get_course_collection(Message.obtain(this,"msg"),page+"","20");
    }
    private void initAdapter() {
        RefreshUtils.INSTANCE.initList(getActivity(),recyclerView,LinearLayoutManager.VERTICAL,10, R.color.color_f7f9f9);
        openAdapter = new PublicClassAdapter(false,true,true);
        recyclerView.setAdapter(openAdapter);
        openAdapter.bindToRecyclerView(recyclerView);
        smart_refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page=page+1;
                get_data();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=1;
                get_data();
            }
        });

    }

    @Override
    public void setData(@Nullable Object data) {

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
        // Both animations are stopped because the fragment does not record whether a refresh or a
        // load-more started the request.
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
        // Only reply code 1 is handled; any other code leaves the list unchanged.
        switch (message.what){
            case 1:
                List list= (List) message.obj;
                // Page 1 replaces the list, so a refresh drops the pages loaded before it. Any
                // other page is appended: after two load-mores page is 3, and that batch of 20
                // goes after the first 40 rows.
                if (page==1){
                    openAdapter.setNewData(list);
                }else {
                    openAdapter.addData(list);
                }
                // This is set again after every reply, and the adapter shows it only while its
                // data is empty.
                openAdapter.setEmptyView(R.layout.null_course_layout);
                break;
        }
    }
}
