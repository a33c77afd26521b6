/*
 * Shows the user's collected live classes in a two-column grid, with CollectLivePresenter replying
 * through handleMessage. initData asks for the trial date, builds the grid, requests the collected
 * list and attaches the refresh listeners. Replies arrive under message codes: 0 for the list, 1
 * for one live class's details and 2 for the trial date. The list reply fills liveBeanList, which
 * the adapter shows directly. The trial date reply is kept in trialDateBean and later decides
 * which screen a live class opens. hideLoading and showMessage close the refresh animations.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.model.entity.CollectLiveWantLearnBean;
import com.evvatec.studyabroad.student.mvp.model.entity.LiveInfoBean;
import com.evvatec.studyabroad.student.mvp.model.entity.TrialDateBean;
import com.evvatec.studyabroad.student.mvp.presenter.CollectLivePresenter;
import com.evvatec.studyabroad.student.mvp.ui.activity.LearnDetailActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.LiveBuyDetailActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.LiveDetailActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.XiaoYuAttendSaveActivity;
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

public class CollectLiveFragment extends BaseFragment<CollectLivePresenter> implements IView {
    /**
     * Set by CollectLiveFragment_ViewBinding and set back to null when it unbinds, which is why
     * later code checks the refresh layout for null.
     */
    RecyclerView collect_video_rv;
    SmartRefreshLayout fragment_collect_video_refresh;

    public static CollectLiveFragment newInstance() {
        CollectLiveFragment fragment = new CollectLiveFragment();
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_collect_video, container, false);
    }

    /**
     * It is 1 after a refresh, and handleMessage clears the old items only when it is 1.
     */
    private int page = 1;
    private String limit = "20";
    private List<CollectLiveWantLearnBean> liveBeanList = new ArrayList<>();
    private BaseQuickAdapter<CollectLiveWantLearnBean, BaseViewHolder> mAdapter;
    /**
     * Set by the code 2 reply; while it is null, live classes not yet bought open
     * LiveDetailActivity.
     */
    private TrialDateBean trialDateBean;
    private String next_time;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The reply to this request only sets trialDateBean, which code 1 of handleMessage reads
        // later.
        mPresenter.get_trial_date(Message.obtain(this,"msg"));
        initRecyclerView();
        getCollectLiveList();
        initListener();
    }

    private void initListener() {
        // With load more switched off, only pull to refresh triggers a reload from this layout.
        fragment_collect_video_refresh.setEnableLoadMore(false);//关闭加载更多
        fragment_collect_video_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page to 1 makes handleMessage replace the list rather than append to
                // it.
                page=1;
                getCollectLiveList();
            }
        });
        fragment_collect_video_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;//加载下一页
                // A page above 1 makes handleMessage append the reply to the current items.
                getCollectLiveList();
            }
        });
    }

    private void getCollectLiveList() {
        mPresenter.get_want_to_learn_lists(Message.obtain(this,"msg"));
    }

    private void initRecyclerView() {
        //设置为网格布局
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        collect_video_rv.setLayoutManager(gridLayoutManager);

        // The adapter holds liveBeanList itself, so handleMessage changes that list in place and
        // then calls notifyDataSetChanged.
        mAdapter = new BaseQuickAdapter<CollectLiveWantLearnBean, BaseViewHolder>(R.layout.item_collect_video_rv, liveBeanList) {
            @Override
            protected void convert(BaseViewHolder helper, CollectLiveWantLearnBean item) {
                WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                LinearLayout linearLayout = helper.getView(R.id.root_ll);
                RecyclerView.LayoutParams ly = (RecyclerView.LayoutParams) linearLayout.getLayoutParams();
                // The cell width and the margins below add up to half the screen: on a 1080 pixel
                // screen the width is 540 - 28 = 512, and 512 + 20 + 8 gives the 540 of one
                // column.
                ly.width =wm.getDefaultDisplay().getWidth()/2-28;//根据屏幕宽度动态设置宽度
                helper.setText(R.id.item_collect_video_rv_title,item.getTitle());
                GlideUtils.loadPic(mContext,item.getCover_plan(), (ImageView) helper.getView(R.id.course_bg_iv));

                //价格处理
                if ( "0.00".equals(item.getPrice())){
                    // Only the exact string "0.00" counts as free; a price of "0" or "0.0" takes
                    // the else branch and shows as "¥ 0".
                    helper.setBackgroundRes(R.id.money_tv,R.drawable.selector_index_free_bg);
                    helper.setText(R.id.money_tv,"免 费");
                }else {
                    helper.setBackgroundRes(R.id.money_tv,R.drawable.selector_index_money_bg);
                    helper.setText(R.id.money_tv,"¥ "+item.getPrice());

                }

                // Even positions form the left column and odd positions the right. Each column
                // keeps 20 at its screen edge and 8 on the inner side, so there are 8 + 8 between
                // the two columns.
                if (helper.getLayoutPosition()%2==0){//双数 左间
                    ly.leftMargin=20;
                    ly.rightMargin=8;
                }else {//单数 右间
                    ly.rightMargin=20;
                    ly.leftMargin=8;
                }

                // The changed params are set back so that the new width and margins take effect on
                // the reused view.
                linearLayout.setLayoutParams(ly);

            }
        };
        collect_video_rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter shows liveBeanList, so position picks the clicked item from it; the
                // detail screen also gets the extra new set to true.
                String id = liveBeanList.get(position).getId();
                startActivity(new Intent(mContext, LearnDetailActivity.class).putExtra("id",id).putExtra("new",true));

            }
        });
    }

    private void getLiveInfo(String id) {
        // Requests the live class with this id; a LiveInfoBean reply is handled under code 1 of
        // handleMessage.
        mPresenter.get_live_class_info(Message.obtain(this,"msg"),id);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public CollectLivePresenter obtainPresenter() {
        return new CollectLivePresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Dismisses the base class's loading dialog, then ends both refresh and load more as
        // successful; the layout is null-checked because unbind clears it.
        loadingDialog.dismiss();
        if (fragment_collect_video_refresh!=null){
            fragment_collect_video_refresh.finishRefresh();
            fragment_collect_video_refresh.finishLoadMore();
        }
    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
        if (fragment_collect_video_refresh!=null){
            // Passing false ends both animations marked as failed rather than successful.
            fragment_collect_video_refresh.finishRefresh(false);
            fragment_collect_video_refresh.finishLoadMore(false);
        }
    }

    @Override
    public void handleMessage(Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
            case 0:
                // A page of 1 replaces the collected list and any other page appends to it; the
                // empty view is set each time, so an empty reply shows null_layout.
                List<CollectLiveWantLearnBean> beanList= (List<CollectLiveWantLearnBean>) message.obj;
                if (page==1){
                    liveBeanList.clear();
                }
                liveBeanList.addAll(beanList);
                View inflate = LayoutInflater.from(getContext()).inflate(R.layout.null_layout, null);
                mAdapter.setEmptyView(inflate);
                mAdapter.notifyDataSetChanged();
                break;
            case 1:
                LiveInfoBean liveInfoBean= (LiveInfoBean) message.obj;
                if (liveInfoBean!=null){
                    // A class not yet bought opens like a bought one only if a trial date reply
                    // exists and its expire_date is above 0; otherwise it opens
                    // LiveDetailActivity. For example, is_buy "0", expire_date "3" and
                    // live_broadcast "2" open LiveBuyDetailActivity.
                    if ("0".equals(liveInfoBean.getIs_buy())){//未购买-----预购
                        if (trialDateBean!=null){
                            // expire_date must be an integer string, since Integer.parseInt throws
                            // NumberFormatException otherwise.
                            if (Integer.parseInt(trialDateBean.getExpire_date())>0){
                                // live_broadcast "1" opens XiaoYuAttendSaveActivity with the raw id.
                                // Any other value opens LiveBuyDetailActivity with the id as a
                                // string.
                                if (TextUtils.equals("1",liveInfoBean.getLive_broadcast())){//小鱼直播
                                    Intent intent = new Intent(mContext, XiaoYuAttendSaveActivity.class);
                                    intent.putExtra("id",liveInfoBean.getId());
                                    startActivity(intent);
                                }else {//其他第三方直播
                                    startActivity(new Intent(mContext, LiveBuyDetailActivity.class).putExtra("id",""+liveInfoBean.getId()).putExtra("next_time",next_time));
                                }
                            }else {
                                startActivity(new Intent(mContext, LiveDetailActivity.class).putExtra("id",""+liveInfoBean.getId()).putExtra("next_time",next_time));
                            }
                        }else {
                            startActivity(new Intent(mContext, LiveDetailActivity.class).putExtra("id",""+liveInfoBean.getId()).putExtra("next_time",next_time));
                        }
                    }else {
                        // Bought classes skip the trial check and follow the same live_broadcast
                        // split as the trial branch above.
                        if (TextUtils.equals("1",liveInfoBean.getLive_broadcast())){//小鱼直播
                            Intent intent = new Intent(mContext, XiaoYuAttendSaveActivity.class);
                            intent.putExtra("id",liveInfoBean.getId());
                            startActivity(intent);
                        }else {//其他第三方直播
                            startActivity(new Intent(mContext, LiveBuyDetailActivity.class).putExtra("id",""+liveInfoBean.getId()).putExtra("next_time",next_time));
                        }
                    }
                }
                break;
            case 2:
                // The value is only stored here; a later code 1 reply reads it.
                trialDateBean= (TrialDateBean) message.obj;
                break;

        }
    }




}
