/*
 * Shows the wallet balance records as a paged list with pull-to-refresh and load-more. initData
 * builds the list, requests page 1 and then registers the listeners. Refresh sets page back to 1.
 * Load more requests the page after loadedPage. handleMessage with what 0 clears the list on page
 * 1, appends the received records, records the page as loaded and redraws. hideLoading ends both
 * refresh indicators as done, while showMessage ends them as failed. walletRecordList is the same
 * list the adapter displays.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.model.entity.WalletRecord;
import com.evvatec.studyabroad.student.mvp.presenter.WaltRecordPresenter;
import com.evvatec.studyabroad.student.mvp.ui.widget.Divider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

public class WaltRecordActivity extends BaseActivity<WaltRecordPresenter> implements IView {
    TextView title_tv;
    RecyclerView walt_record_rv;
    SmartRefreshLayout activity_walt_record_refresh;
    private BaseQuickAdapter<WalletRecord, BaseViewHolder> mAdapter;
    /**
     * The page number most recently requested; handleMessage compares against it to decide between
     * replacing and appending.
     */
    private int page = 1;
    // Last page whose records were added to the list; 0 before any page has loaded.
    private int loadedPage = 0;
    /**
     * Page size, sent to the presenter as a string.
     */
    private String limit = "20";
    /**
     * The adapter is given this same instance, so changing it and calling notifyDataSetChanged
     * updates the screen.
     */
    private List<WalletRecord> walletRecordList = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        title_tv.setText("余额明细");
        initRecyclerView();
        // The first request goes out before the listeners exist and always asks for page 1.
        getList();
        initListener();
    }

    private void initListener() {
        activity_walt_record_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes handleMessage replace the shown rows instead of appending.
                page = 1;
                getList();
            }
        });
        activity_walt_record_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page follows the last loaded one, so a failed load asks for the same page again.
                page = loadedPage + 1;
                getList();
            }
        });
    }

    private void getList() {
        // The page is sent as its decimal string, such as "3".
        mPresenter.get_wallet_record(Message.obtain(this, "msg"), page + "", limit);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        walt_record_rv.setLayoutManager(linearLayoutManager);
        walt_record_rv.addItemDecoration(new Divider(mContext, R.drawable.divider_post_recycler_crude_10dp));
        mAdapter = new BaseQuickAdapter<WalletRecord, BaseViewHolder>(R.layout.item_walt_record_rv, walletRecordList) {
            @Override
            protected void convert(BaseViewHolder helper, WalletRecord item) {
                TextView textView = (TextView) helper.getView(R.id.content_tv);
                // The record's creation time fills the time view, and its remark fills content_tv
                // as styled text.
                helper.setText(R.id.item_walt_record_rv_time, item.getCreated_time());
                SpannableString spanColor = new SpannableString(item.getRemark());
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                StyleSpan boldSpan1 = new StyleSpan(Typeface.BOLD);

                textView.setText(spanColor);
            }
        };
        walt_record_rv.setAdapter(mAdapter);
    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_walt_record;
    }

    @Override
    public WaltRecordPresenter obtainPresenter() {
        return new WaltRecordPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
        // The null check covers calls after the views were unbound; both indicators are finished
        // because either one may be running.
        if (activity_walt_record_refresh != null) {
            activity_walt_record_refresh.finishRefresh();
            activity_walt_record_refresh.finishLoadMore();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Called after destruction to dismiss the loading dialog if it is still open.
        hideLoading();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
        if (activity_walt_record_refresh != null) {
            // Passing false marks the refresh or load as failed.
            activity_walt_record_refresh.finishRefresh(false);
            activity_walt_record_refresh.finishLoadMore(false);
        }
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // message.obj must be a non-null List, or addAll throws.
                List<WalletRecord> list = (List<WalletRecord>) message.obj;
                // Page 1 replaces all rows; for example, a refresh with 40 rows shown leaves only
                // the new page-1 rows.
                if (page == 1) {
                    walletRecordList.clear();
                }
                walletRecordList.addAll(list);
                // loadedPage advances only when records arrive, which is what lets a failed
                // load-more retry the same page.
                loadedPage = page;
                mAdapter.notifyDataSetChanged();
                break;
        }
    }
}
