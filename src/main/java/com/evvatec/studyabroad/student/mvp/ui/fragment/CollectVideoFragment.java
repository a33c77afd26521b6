/*
 * Shows the user's collected items as a two-column grid that fills page by page from the presenter
 * and supports pull-to-refresh and load-more. initData reads the type argument, builds the adapter
 * over liveBeanList, requests the first page and only then attaches the refresh listeners. Each
 * request hands the presenter a Message aimed at this fragment, and the reply comes back through
 * handleMessage with what 0 and a list of CollectLiveBean. Page 1 replaces the list and later
 * pages append to it. The fields page and loadingMore are shared by the listeners and
 * handleMessage, so page only advances once a load-more reply has arrived. hideLoading ends the
 * refresh animations as successful, and showMessage ends them as failed.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.model.entity.CollectLiveBean;
import com.evvatec.studyabroad.student.mvp.presenter.CollectVideoPresenter;
import com.evvatec.studyabroad.student.mvp.ui.activity.LearnDetailActivity;
import com.evvatec.studyabroad.student.utils.GlideUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

/**
 * 描述：课程 收藏直播列表
 **/
public class CollectVideoFragment extends BaseFragment<CollectVideoPresenter> implements IView {

    /**
     * Set by CollectVideoFragment_ViewBinding, not by initView, and set back to null again when
     * the views are unbound.
     */
    RecyclerView collect_video_rv;
    SmartRefreshLayout fragment_collect_video_refresh;

    private String type;
    private BaseQuickAdapter<CollectLiveBean, BaseViewHolder> mAdapter;
    /**
     * Number of the last page shown, counting from 1; it is sent to the presenter as a string.
     */
    private int page = 1;
    /**
     * True from a load-more request until its reply arrives; it tells handleMessage to advance
     * page before it appends.
     */
    private boolean loadingMore = false;
    private String limit = "20";
    /**
     * The adapter holds this same list, which is changed in place. That is why the item click can
     * index it by adapter position and why notifyDataSetChanged is enough to redraw it.
     */
    private List<CollectLiveBean> liveBeanList = new ArrayList<>();

    /**
     * The argument is stored under "type" and initData reads it back, so the fragment must be
     * created here or getArguments() returns null.
     */
    public static CollectVideoFragment newInstance(String param) {
        CollectVideoFragment fragment = new CollectVideoFragment();
        Bundle args = new Bundle();
        args.putString("type", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collect_video, container, false);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        type = getArguments().getString("type");

        // The adapter must exist before the first reply reaches handleMessage, which uses
        // mAdapter.
        initRecyclerView();
        getCollectLiveList();
        initListener();
    }

    private void initListener() {
        fragment_collect_video_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes handleMessage clear the list before adding. Resetting
                // loadingMore stops an earlier load-more from advancing page when this reply comes
                // in.
                page = 1;
                loadingMore = false;
                getCollectLiveList();

            }
        });

        fragment_collect_video_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page is asked for before any result is known; page itself moves
                // forward only when that page arrives in handleMessage.
                loadingMore = true;
                page++;
                getCollectLiveList();
                // Example: with page 3 the request asks for page 4, and page is back to 3 at once;
                // when the reply arrives handleMessage raises it to 4.
                page--;
            }
        });
    }

    private void getCollectLiveList() {
        // Message.obtain(this, ...) sends the presenter's reply back to handleMessage on this
        // fragment.
        mPresenter.get_video_class_collect_list(Message.obtain(this, "msg"), "" + page, limit);
    }

    private void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        collect_video_rv.setLayoutManager(gridLayoutManager);

        mAdapter = new BaseQuickAdapter<CollectLiveBean, BaseViewHolder>(R.layout.item_collect_video_rv, liveBeanList) {
            @Override
            protected void convert(BaseViewHolder helper, CollectLiveBean item) {
                // Each card is set to half the display width less 28 px, so a 1080 px wide screen
                // gives 512 px.
                WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                LinearLayout root_ll = helper.getView(R.id.root_ll);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) root_ll.getLayoutParams();
                params.width = wm.getDefaultDisplay().getWidth() / 2 - 28;

                helper.setText(R.id.item_collect_video_rv_title, item.getTitle());
                GlideUtils.loadPic(mContext, item.getBanner(), (ImageView) helper.getView(R.id.course_bg_iv));
                // Only the exact string "0.00" gets the free badge; any other value, null
                // included, is shown with a ¥ prefix.
                if ("0.00".equals(item.getMoney())) {
                    helper.setBackgroundRes(R.id.money_tv, R.drawable.selector_index_free_bg);
                    helper.setText(R.id.money_tv,"免 费");
                } else {
                    helper.setBackgroundRes(R.id.money_tv, R.drawable.selector_index_money_bg);
                    helper.setText(R.id.money_tv, "¥ "+item.getMoney());
                }


                // Positions 0, 2, 4 and so on fall in the left column, which gets 20 px on the
                // outer left and 8 px on the inner side. Odd positions get the same margins
                // mirrored.
                if (helper.getLayoutPosition() % 2 == 0) {//偶数
                    params.leftMargin = 20;
                    params.rightMargin = 8;
                } else {//奇数
                    params.rightMargin = 20;
                    params.leftMargin = 8;
                }
                // The changed width and margins are set back on the view so they take effect.
                root_ll.setLayoutParams(params);
            }
        };
        collect_video_rv.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The class_id of the tapped item is passed under the extra "id".
                startActivity(new Intent(mContext, LearnDetailActivity.class)
                        .putExtra("id", liveBeanList.get(position).getClass_id()));
            }
        });
    }

    @Override
    public CollectVideoPresenter obtainPresenter() {
        return new CollectVideoPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Both animations are finished, whichever one was running. The null check covers views
        // that are no longer bound, because onDestroy also calls this method.
        loadingDialog.dismiss();
        if (fragment_collect_video_refresh != null) {
            fragment_collect_video_refresh.finishRefresh();
            fragment_collect_video_refresh.finishLoadMore();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoading();
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.showShort(message);
        if (fragment_collect_video_refresh != null) {
            // Passing false ends the animations as failed, so the layout shows that the refresh or
            // load did not succeed.
            fragment_collect_video_refresh.finishRefresh(false);
            fragment_collect_video_refresh.finishLoadMore(false);
        }
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        switch (message.what) {
            case 0:
                // The cast is unchecked, so obj must be a List of CollectLiveBean for what 0.
                List<CollectLiveBean> obj = (List<CollectLiveBean>) message.obj;
                if (loadingMore) {
                    page++;
                    loadingMore = false;
                }
                // A reply for page 1, from the first load or a refresh, replaces the data. Any
                // other page appends to it.
                if (page == 1) {
                    liveBeanList.clear();
                }
                liveBeanList.addAll(obj);

                // A new empty view is inflated on every reply; the adapter shows it only while
                // liveBeanList is empty.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.null_layout, null);
                mAdapter.setEmptyView(view);
                // A full redraw is needed because the backing list was changed directly, not
                // through the adapter.
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }
}
