/*
 * Shows a paged, pull-to-refresh list of video course entries (banner, order number, title) and
 * opens a detail screen when one is tapped. initData builds the list, asks the presenter for page
 * 1, and then wires up the refresh and load-more gestures. Each gesture sets requestPage and calls
 * getList. The presenter answers through handleMessage, which replaces or extends liveBeanList
 * (the same list the adapter renders) and records the page as loaded.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.model.entity.CollectLiveBean;
import com.evvatec.studyabroad.student.mvp.presenter.MyVideoCoursePresenter;
import com.evvatec.studyabroad.student.mvp.ui.activity.IntegralShopCourseDetailActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.MyCourseDetailActivity;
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
import me.jessyan.art.utils.Preconditions;

public class MyVideoCourseFragment extends BaseFragment<MyVideoCoursePresenter> implements IView {
    public static MyVideoCourseFragment newInstance() {
        MyVideoCourseFragment fragment = new MyVideoCourseFragment();
        return fragment;
    }


    /**
     * Last page loaded. requestPage is the page sent to the presenter: page 1 makes handleMessage
     * replace the list; any higher page is appended to it.
     */
    private int page = 1;
    private int requestPage = 1;
    /**
     * Page size sent with every request.
     */
    private String limit = "20";
    /**
     * Set by MyVideoCourseFragment_ViewBinding from the inflated layout; null before binding and
     * after unbind.
     */
    RecyclerView my_course_rv;
  SmartRefreshLayout fragment_my_video_course_refresh;

    private BaseQuickAdapter<CollectLiveBean, BaseViewHolder> mAdapter;
    
    /**
     * Backing list handed to the adapter in initRecyclerView. handleMessage changes it in place
     * and then calls notifyDataSetChanged, so it must not be swapped for a new list object.
     */
    private List<CollectLiveBean> liveBeanList=new ArrayList<>();

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_video_course, container, false);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter must exist before getList, since the reply in handleMessage writes through
        // mAdapter.
        initRecyclerView();
        getList();
        initListener();
    }

    private void initListener() {
        fragment_my_video_course_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Asking for page 1 makes handleMessage clear the old rows before adding the new
                // first page.
                requestPage = 1;
                getList();
            }
        });
        fragment_my_video_course_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the page after the last one that loaded: with page 2 shown, requestPage
                // becomes 3. page only advances on success, so a failed load-more asks for the
                // same number again.
                requestPage = page + 1;
                getList();
            }
        });
    }

    private void getList() {
        // The page number is sent as text, so 3 becomes "3"; the answer comes back through this
        // view's handleMessage.
        mPresenter.get_video_class_buy_list(Message.obtain(this, "msg"), requestPage + "", limit);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        my_course_rv.setLayoutManager(manager);
        mAdapter = new BaseQuickAdapter<CollectLiveBean, BaseViewHolder>(R.layout.item_my_course_rv, liveBeanList) {
            @Override
            protected void convert(BaseViewHolder helper, CollectLiveBean item) {
                GlideUtils.loadPic(mContext, item.getBanner(), (ImageView) helper.getView(R.id.course_iv));
                helper.setText(R.id.item_my_course_rv_order_number,"订单号: "+item.getOrder_no());
                helper.setText(R.id.item_my_course_rv_title,item.getTitle());
            }
        };
        my_course_rv.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //1 积分购买
                if(TextUtils.equals((liveBeanList.get(position).getCurrency()),"1")){
                    startActivity(new Intent(mContext, IntegralShopCourseDetailActivity.class).putExtra("id",liveBeanList.get(position).getClass_id()));
                }else {
                    startActivity(new Intent(mContext, MyCourseDetailActivity.class).putExtra("id",liveBeanList.get(position).getClass_id()));
                }

            }
        });


    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public MyVideoCoursePresenter obtainPresenter() {
        return new MyVideoCoursePresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
        // Both finish calls run because either a refresh or a load-more may be in progress; the
        // null check covers calls after the views are unbound.
        if (null != fragment_my_video_course_refresh) {
            fragment_my_video_course_refresh.finishRefresh();
            fragment_my_video_course_refresh.finishLoadMore();
        }
    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
        if (null != fragment_my_video_course_refresh) {
            // Passing false ends the gestures in their failed state; page is left unchanged.
            fragment_my_video_course_refresh.finishRefresh(false);
            fragment_my_video_course_refresh.finishLoadMore(false);
        }

    }

    @Override
    public void handleMessage(Message message) {
        Preconditions.checkNotNull(message);
        // Only what == 0 carries a result list; any other code is ignored.
        if (message.what == 0) {
            List<CollectLiveBean> obj = (List<CollectLiveBean>) message.obj;
            // Page 1 replaces the rows (initial load or pull-to-refresh), and later pages append.
            // Because page is recorded only here, it always names the last page that actually
            // arrived.
            if (requestPage == 1) {
                liveBeanList.clear();
            }
            liveBeanList.addAll(obj);
            page = requestPage;
            // The placeholder is set only when no rows remain after merging, such as a first page
            // with zero entries.
            if (liveBeanList.size() <= 0) {
                View inflate = LayoutInflater.from(getContext()).inflate(R.layout.null_layout, null);
                mAdapter.setEmptyView(inflate);
            }

            mAdapter.notifyDataSetChanged();
        }

    }

}
