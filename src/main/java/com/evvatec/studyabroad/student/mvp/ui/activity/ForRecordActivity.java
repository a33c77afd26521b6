/*
 * Lists the user's score records (兑换记录) in pages of ten, with pull-to-refresh and load-more.
 * initData builds the list and the listeners, then asks the presenter for page 1. Refresh and
 * load-more only set requestPage and call getList; the reply arrives in handleMessage with what 0,
 * which replaces or extends scoreRecordBeans (the list the adapter reads) and records the page. A
 * right-hand button toggles an edit mode that shows a check mark on each row and a bottom bar, and
 * the loading and error callbacks also close the refresh layout's spinners.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.model.entity.ScoreRecordBean;
import com.evvatec.studyabroad.student.mvp.presenter.ForRecordPresenter;
import com.evvatec.studyabroad.student.mvp.ui.widget.Divider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class ForRecordActivity extends BaseActivity<ForRecordPresenter> implements IView {

    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.right_tv)
    TextView right_tv;//编辑
    @BindView(R.id.bottom_del_ll)
    LinearLayout bottom_del_ll;
    @BindView(R.id.for_record_rv)
    RecyclerView for_record_rv;
    @BindView(R.id.activity_for_record_refresh)
    SmartRefreshLayout activity_for_record_refresh;

    /**
     * When true, every row shows its check_iv and the bottom bar is visible; only the right_tv
     * click changes it.
     */
    private boolean isEdit = false;
    private BaseQuickAdapter<ScoreRecordBean, BaseViewHolder> mAdapter;
    /**
     * Index of the last page loaded, starting at 1.
     */
    private int page = 1;
    /**
     * Page asked for by the latest request; page 1 makes its result replace the list, and any
     * higher value appends to it.
     */
    private int requestPage = 1;
    /**
     * Shared with mAdapter, which is built over this same list, so it must be changed in place and
     * followed by a notify call, never reassigned.
     */
    private List<ScoreRecordBean> scoreRecordBeans = new ArrayList<>();

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_for_record;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        title_tv.setText("兑换记录");

        right_tv.setText("编辑");
        right_tv.setVisibility(View.GONE);
        // initRecyclerView runs before getList so that mAdapter exists by the time a reply reaches
        // handleMessage and notifies it.
        initRecyclerView();
        initListener();
        getList();
    }

    private void initListener() {
        activity_for_record_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1, so its reply clears the list before
                // adding rows.
                requestPage = 1;
                getList();
            }
        });
        activity_for_record_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the page after the last one loaded, so the reply is appended to the
                // rows already shown.
                requestPage = page + 1;
                getList();
            }
        });
    }

    private void getList() {
        // Sends requestPage as text, with a page size of "10" and an empty last argument; the
        // Message targets this view, so the reply comes back through handleMessage. Example: after
        // page 2 has loaded, load-more sends "3".
        mPresenter.get_score_record(Message.obtain(this, "msg"), "" + requestPage, "10", "");
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        for_record_rv.setLayoutManager(linearLayoutManager);
        for_record_rv.addItemDecoration(new Divider(mContext, R.drawable.divider_post_recycler_crude_10dp));

        // Rows are bound from scoreRecordBeans, and convert runs for each row shown, so
        // notifyDataSetChanged is how an edit-mode change reaches rows already on screen.
        mAdapter = new BaseQuickAdapter<ScoreRecordBean, BaseViewHolder>(R.layout.item_for_record_rv, scoreRecordBeans) {
            @Override
            protected void convert(BaseViewHolder helper, ScoreRecordBean item) {

                if (isEdit)
                    helper.getView(R.id.check_iv).setVisibility(View.VISIBLE);
                else
                    helper.getView(R.id.check_iv).setVisibility(View.GONE);

                helper.setText(R.id.item_for_record_rv_time, item.getCreated_time());

                TextView contentTv = helper.getView(R.id.content_tv);
                // Type "0" rows add the score and 积分 after the description, e.g. desc "签到" with
                // score 5 gives "签到5积分"; any other type, null included, shows the description
                // only.
                if ("0".equals(item.getType())) {
                    SpannableString span = new SpannableString(item.getDesc() + item.getScore() + "积分");
                    contentTv.setText(span);
                } else {
                    SpannableString span = new SpannableString(item.getDesc());
                    contentTv.setText(span);
                }
            }
        };
        for_record_rv.setAdapter(mAdapter);
    }

    @OnClick({R.id.iv_back, R.id.right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                //返回键
                finish();
                break;
            case R.id.right_tv:
                // Flips the button text between 完成 and 编辑 and shows or hides the bottom bar in
                // step with isEdit.
                isEdit = !isEdit;
                if (isEdit) {
                    right_tv.setText("完成");
                    bottom_del_ll.setVisibility(View.VISIBLE);
                } else {
                    right_tv.setText("编辑");
                    bottom_del_ll.setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();
                break;
        }

    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
        // onDestroy also calls this after super.onDestroy, so the field is checked for null, the
        // value unbind sets it to.
        if (null != activity_for_record_refresh) {
            activity_for_record_refresh.finishRefresh();
            activity_for_record_refresh.finishLoadMore();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoading();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ToastUtils.showShort(message);
        if (null != activity_for_record_refresh) {
            // Passing false ends both spinners as failed; page is left unchanged, so a later
            // load-more asks for the same next page again.
            activity_for_record_refresh.finishRefresh(false);
            activity_for_record_refresh.finishLoadMore(false);
        }
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        switch (message.what) {
            case 0:
                List<ScoreRecordBean> list = (List<ScoreRecordBean>) message.obj;
                // requestPage still holds the page this reply answers. Example: with page 2
                // loaded, load-more sets requestPage to 3, the rows are appended, and page becomes
                // 3; a page-1 reply clears first, so a refresh does not duplicate rows. obj must
                // be a non-null list, since addAll needs one.
                if (requestPage == 1)
                    scoreRecordBeans.clear();
                scoreRecordBeans.addAll(list);
                page = requestPage;
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public ForRecordPresenter obtainPresenter() {
        return new ForRecordPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }
}
