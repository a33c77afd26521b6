/*
 * Shows a paged list of guide entries in a pull-to-refresh RecyclerView and opens a detail screen
 * for the tapped entry. initData sends the first request, and the refresh and load-more listeners
 * send later ones through the same presenter call, each with a reply Message addressed back to
 * this activity. Replies arrive in handleMessage, where page and loadPage decide whether rows
 * replace or extend mList. hideLoading closes the dialog and both swipe indicators.
 * initRecyclerView must run before initListener, because the item click listener is set on
 * mAdapter, which initRecyclerView creates.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.model.entity.EmployGuideBean;
import com.evvatec.studyabroad.student.mvp.presenter.EmployGuidePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

public class EmployGuideActivity extends BaseActivity<EmployGuidePresenter> implements IView {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout        smart_refresh_layout;
    @BindView(R.id.recyclerView)
    RecyclerView              recyclerView;
    @BindView(R.id.back_iv)
    ImageView                 back_iv;
    @BindView(R.id.title_tv)
    TextView                  title_tv;
    /**
     * Pages are 1-based. page is the last page shown; loadPage is the page last requested. When
     * loadPage is 1, the next result replaces the list instead of being appended to it.
     */
    private int                                                 page  = 1;
    private int                                                 loadPage = 1;
    /**
     * Passed as the last argument of every list request, and this class never changes it.
     */
    private String                                              search = "";
    /**
     * This is the list handed to the adapter and the one item clicks index into, so rows are
     * changed only through it, followed by notifyDataSetChanged.
     */
    private List<EmployGuideBean>                               mList  = new ArrayList<>();
    private BaseQuickAdapter<EmployGuideBean, BaseViewHolder>   mAdapter;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_employ_guide;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        title_tv.setText("使用指南");
        initRecyclerView();
        initListener();
        // The dialog opened here is closed in hideLoading once the presenter reports the request
        // is done.
        loadingDialog.show();
        // page and loadPage are both 1 here, so the first reply goes through the replace branch in
        // handleMessage onto an empty list.
        mPresenter.get_problem_list(Message.obtain(this, "msg"), page + "", search);
    }

    //初始化列表
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Each row binds only the entry title into the item layout's title_tv.
        mAdapter = new BaseQuickAdapter<EmployGuideBean, BaseViewHolder>(R.layout.item_employ_guide, mList) {
            @Override
            protected void convert(BaseViewHolder helper, EmployGuideBean item) {
                helper.setText(R.id.title_tv, item.getTitle());
            }
        };
        recyclerView.setAdapter(mAdapter);
    }

    //点击事件
    private void initListener() {
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //列表点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(EmployGuideActivity.this, EmployGuideDetailsActivity.class);
                // The "id" key must match the extra EmployGuideDetailsActivity reads, and position
                // indexes mList directly.
                intent.putExtra("id",mList.get(position).getId());
                startActivity(intent);
            }
        });
        //下拉刷新
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Requesting page 1 makes handleMessage clear the list when this reply arrives.
                loadPage = 1;
                mPresenter.get_problem_list(Message.obtain(EmployGuideActivity.this, "msg"), loadPage + "", search);
            }
        });

        //上拉加载
        smart_refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page is requested, and page only advances when its reply arrives, so
                // the reply is appended after the rows already shown.
                loadPage = page + 1;
                mPresenter.get_problem_list(Message.obtain(EmployGuideActivity.this, "msg"), loadPage + "", search);
            }
        });

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Both indicators are finished whichever gesture started the request, so one hideLoading
        // covers the first load, a refresh and a load more.
        loadingDialog.cancel();
        // The binding's unbind sets the view fields to null, so a call that arrives after
        // unbinding skips the layout.
        if (null != smart_refresh_layout) {
            smart_refresh_layout.finishRefresh();
            smart_refresh_layout.finishLoadMore();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // Only what 0 is handled, and any other code leaves the list and page as they were.
        switch (message.what) {
            case 0:
                List<EmployGuideBean> list = (List<EmployGuideBean>) message.obj;
                // Example: with page 2 shown, load more asks for 3, and its reply sets page to 3
                // and appends. A refresh asks for 1, so its reply sets page back to 1 and clears
                // the list first.
                page = loadPage;
                if (page == 1) {
                    mList.clear();
                }
                mList.addAll(list);
                // The whole list is redrawn, both when a page replaces the list and when it is
                // appended.
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public EmployGuidePresenter obtainPresenter() {
        return new EmployGuidePresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

}
