/*
 * Shows a paged list of the user's purchased live classes in a pull-to-refresh RecyclerView. Two
 * argument strings choose whether the server is asked for today's classes, ended classes, or
 * neither. Requests go through the presenter, and results return through handleMessage: what 0
 * delivers a page of list items, and what 1 delivers one class's details after a tap. Paging
 * depends on two fields: page is the number sent with the next request, and loadedPage is the last
 * page whose results were applied. From the class details, a catalogue entry is chosen by status,
 * and XiaoYuAttendActivity is opened with that entry's id.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.model.entity.CollectLiveBean;
import com.evvatec.studyabroad.student.mvp.model.entity.LiveInfoBean;
import com.evvatec.studyabroad.student.mvp.presenter.MyLiveCoursePresenter;
import com.evvatec.studyabroad.student.mvp.ui.activity.XiaoYuAttendActivity;
import com.evvatec.studyabroad.student.utils.GlideUtils;
import com.evvatec.studyabroad.student.utils.ToastUtils;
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

public class MyLiveCourseFragment extends BaseFragment<MyLiveCoursePresenter>
        implements IView {

    @BindView(R.id.my_course_rv)
    RecyclerView my_course_rv;
    @BindView(R.id.fragment_my_video_course_refresh)
    SmartRefreshLayout fragment_my_video_course_refresh;
    /**
     * Backed by liveBeanList itself. handleMessage changes that same list in place and then calls
     * notifyDataSetChanged.
     */
    private BaseQuickAdapter<CollectLiveBean, BaseViewHolder> mAdapter;
    /**
     * Starts at 1 for the first request. The refresh listener sets it back to 1, and the load-more
     * listener sets it from loadedPage.
     */
    private int page = 1;
    /**
     * Stays 0 until the first page arrives, and is updated only when a page is applied
     * successfully.
     */
    private int loadedPage = 0;
    /**
     * The page size, kept as a string because getList sends every paging value as a string.
     */
    private String limit = "20";
    private List<CollectLiveBean> liveBeanList = new ArrayList<>();
    private int potion = -1;

    /**
     * Both are read from the arguments in initData. A value counts as set when it is non-empty.
     */
    private String is_over, is_today;

    /**
     * The only shown way to supply the arguments that initData reads. If both strings are
     * non-empty, getList applies only the is_today filter, because it checks is_today first.
     */
    public static MyLiveCourseFragment newInstance(String is_today, String is_over) {
        MyLiveCourseFragment fragment = new MyLiveCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("is_today", is_today);
        bundle.putString("is_over", is_over);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_video_course, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getArguments() is dereferenced without a check. The fragment must therefore be created
        // with newInstance, or initData throws.
        is_today = getArguments().getString("is_today");
        is_over = getArguments().getString("is_over");
        // The adapter is created before the first request, so a response handled in handleMessage
        // always finds mAdapter set. The listeners are attached after the first request starts.
        initRecyclerView();
        getList();
        initListener();

    }

    private void initListener() {
        fragment_my_video_course_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 tells handleMessage to replace the list instead of appending to it.
                page = 1;
                getList();
            }
        });
        fragment_my_video_course_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is set to the one after the last page loaded, before the request. Responses
                // for pages other than 1 are appended.
                page = loadedPage + 1;
                getList();
            }
        });
    }

    /**
     * Sends page and limit as strings, plus two flags chosen by the arguments: ("1","") when
     * is_today is set, otherwise ("","1") when is_over is set, otherwise ("",""). For example,
     * page 3 with is_over="1" sends "3","20","","1".
     */
    private void getList(){
        if (!TextUtils.isEmpty(is_today)){
            mPresenter.get_live_class_buy_list(Message.obtain(this, "msg"), page + "", limit,"1","");
        }else if (!TextUtils.isEmpty(is_over)){
            mPresenter.get_live_class_buy_list(Message.obtain(this, "msg"), page + "", limit,"","1");
        }else{
            mPresenter.get_live_class_buy_list(Message.obtain(this, "msg"), page + "", limit,"","");
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        my_course_rv.setLayoutManager(manager);
        mAdapter = new BaseQuickAdapter<CollectLiveBean, BaseViewHolder>(R.layout.item_my_course_rv, liveBeanList) {
            @Override
            protected void convert(BaseViewHolder helper, CollectLiveBean item) {
                // Fills one row: the banner image, the order number after a fixed label, and the
                // title.
                GlideUtils.loadPic(mContext, item.getBanner(), (ImageView) helper.getView(R.id.course_iv));
                helper.setText(R.id.item_my_course_rv_order_number, "订单号: " + item.getOrder_no());
                helper.setText(R.id.item_my_course_rv_title, item.getTitle());
                // Only an is_over value of exactly "1" gives the status view the ended background
                // and text. Any other value leaves the row's layout defaults unchanged.
                if ("1".equals(is_over)){
                    helper.getView(R.id.tv_yijieshu).setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.over_button));
                    helper.setText(R.id.tv_yijieshu, "已结束");
                }

            }
        };
        my_course_rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are ignored in the ended list. Otherwise the tapped row's class_id is sent
                // to the presenter, and the reply comes back as what 1.
                if (!"1".equals(is_over)) {
                    potion = position;
                    mPresenter.get_live_class_info(Message.obtain(MyLiveCourseFragment.this, "msg"), liveBeanList.get(position).getClass_id());
                }
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Called when a request finishes, and it stops both the refresh and the load-more
        // spinners, because both gestures use the same getList path.
        loadingDialog.dismiss();
        // The refresh layout field is null after MyLiveCourseFragment_ViewBinding.unbind(), so a
        // response that arrives later must not touch it.
        if (fragment_my_video_course_refresh != null) {
            fragment_my_video_course_refresh.finishRefresh();
            fragment_my_video_course_refresh.finishLoadMore();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
        if (fragment_my_video_course_refresh != null) {
            // Passing false finishes the gesture as failed. loadedPage is not advanced on this
            // path.
            fragment_my_video_course_refresh.finishRefresh(false);
            fragment_my_video_course_refresh.finishLoadMore(false);
        }
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
            case 0:
                List<CollectLiveBean> liveBeans = (List<CollectLiveBean>) message.obj;
                // On page 1 the list is replaced, and on other pages the new items are appended.
                // For example, if pages 1 and 2 each return 20 items, the list holds 40 and
                // loadedPage becomes 2.
                if (page == 1) {
                    liveBeanList.clear();
                }
                liveBeanList.addAll(liveBeans);
                // Because loadedPage moves only here, a failed load-more asks for the same page
                // again. With loadedPage 1, a failed request for page 2 leaves loadedPage at 1, so
                // the next load-more again sets page to 2.
                loadedPage = page;
                // The empty-state view is set only when the whole list is empty, not when just one
                // appended page is empty.
                if (liveBeanList.size() <= 0) {
                    View null_layout = LayoutInflater.from(getContext()).inflate(R.layout.null_layout, null);
                    mAdapter.setEmptyView(null_layout);
                }
                mAdapter.notifyDataSetChanged();
                break;
            case 1:
                LiveInfoBean liveInfoBean = (LiveInfoBean) message.obj;
                // Chooses a catalogue id in priority order: the first entry with status "1", else
                // the first with "0", else the first with "2" or "3". For example, statuses
                // ["0","1"] pick the second entry.
                if (liveInfoBean != null) {
                    String id = "";
                    for (int j = 0; j < liveInfoBean.getCatalogues().size(); j++) {
                        if (TextUtils.equals(liveInfoBean.getCatalogues().get(j).getStatus(), "1")) {
                            id = liveInfoBean.getCatalogues().get(j).getId();
                            break;
                        }
                    }
                    if (TextUtils.isEmpty(id)) {
                        for (int j = 0; j < liveInfoBean.getCatalogues().size(); j++) {
                            if (TextUtils.equals(liveInfoBean.getCatalogues().get(j).getStatus(), "0")) {
                                id = liveInfoBean.getCatalogues().get(j).getId();
                                break;
                            }
                        }
                    }
                    if (TextUtils.isEmpty(id)) {
                        for (int j = 0; j < liveInfoBean.getCatalogues().size(); j++) {
                            if (TextUtils.equals(liveInfoBean.getCatalogues().get(j).getStatus(), "2") || TextUtils.equals(liveInfoBean.getCatalogues().get(j).getStatus(), "3")) {
                                id = liveInfoBean.getCatalogues().get(j).getId();
                                break;
                            }
                        }
                    }
                    // No entry has a usable status, so a toast is shown and no activity is
                    // started.
                    if (TextUtils.isEmpty(id)) {
                        ToastUtils.showShort(getActivity(), "课程暂无法学习");
                        return;
                    }
                    Intent intent = new Intent(mContext, XiaoYuAttendActivity.class);
                    // The chosen catalogue entry's id is passed under the key "course_id".
                    intent.putExtra("course_id", id);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

}
