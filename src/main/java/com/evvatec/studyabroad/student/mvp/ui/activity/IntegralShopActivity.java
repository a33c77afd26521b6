/*
 * Shows a points-shop screen with two tabs, live lessons and video lessons, in a two-column grid
 * with pull-to-refresh and load-more. Refresh and scroll requests go through the presenter with
 * Message.obtain(this, ...), and results come back into handleMessage keyed by message.what. That
 * method fills the list of the active tab, or routes a tapped live lesson to a screen chosen by
 * purchase and trial state. The fields type, page and requestPage are shared between the click
 * handlers, the request methods and handleMessage, so a response is applied according to whichever
 * tab and page were last requested.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.model.entity.CourseBean;
import com.evvatec.studyabroad.student.mvp.model.entity.LiveBean;
import com.evvatec.studyabroad.student.mvp.model.entity.LiveInfoBean;
import com.evvatec.studyabroad.student.mvp.model.entity.TrialDateBean;
import com.evvatec.studyabroad.student.mvp.presenter.IntegralShopPresenter;
import com.evvatec.studyabroad.student.utils.GlideUtils;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;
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

/**
 * 积分商城
 */
public class IntegralShopActivity extends BaseActivity<IntegralShopPresenter> implements IView, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.right_iv)
    ImageView right_iv;
    @BindView(R.id.integral_shop_rv)
    RecyclerView integral_shop_rv;
    @BindView(R.id.activity_integral_shop_refresh)
    SmartRefreshLayout activity_integral_shop_refresh;
    @BindView(R.id.header_integral_shop_score_tv)
    TextView header_integral_shop_score_tv;
    @BindView(R.id.live_tv)
    TextView live_tv;
    @BindView(R.id.video_tv)
    TextView video_tv;
    @BindView(R.id.live_view)
    View live_view;
    @BindView(R.id.video_view)
    View video_view;
    private View header_view;
    /**
     * page is 1-based and is the last page loaded; requestPage is the page asked for: refresh()
     * asks for 1 and loadMore() for page + 1, so requestPage == 1 marks a response that replaces
     * the list rather than appending. type 0 is the live tab and 1 the video tab. limit is the
     * page size sent for both lists.
     */
    private int page = 1, requestPage = 1, type = 0, limit = 20;
    /**
     * Video-course adapter over courseBeans; it is attached to the grid only while type is 1.
     */
    private BaseQuickAdapter<CourseBean, BaseViewHolder> mAdapter;
    /**
     * Live-lesson adapter over liveBeans; it is attached at start and whenever type is 0.
     */
    private BaseQuickAdapter<LiveBean, BaseViewHolder> mAdapterLive;
    /**
     * Both adapters are built on these same list objects, so handleMessage changes them in place
     * and then calls notifyDataSetChanged instead of handing new lists to the adapters.
     */
    List<CourseBean> courseBeans = new ArrayList<>();
    List<LiveBean> liveBeans = new ArrayList<>();
    /**
     * Never filled here, so every live request sends it empty.
     */
    private List<String> live_status = new ArrayList<>();
    /**
     * Taken from the tapped live item before its info is requested, and later passed on to
     * LiveBuyDetailActivity once the info response arrives.
     */
    private String next_time;
    /**
     * Stays null until a what == 3 response arrives; while it is null, an unbought live lesson
     * always opens IntegralShopCourseLiveDetailActivity.
     */
    private TrialDateBean trialDateBean;

    @OnClick({R.id.back, R.id.right_iv, R.id.live_tv, R.id.video_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.right_iv://兑换记录
                startActivity(new Intent(mContext, ForRecordActivity.class));
                break;
            case R.id.live_tv://直播礼课
                // Switching tabs sets type before anything else, so a late response for the other
                // tab is dropped by the type check in handleMessage.
                type = 0;
                requestPage = 1;
                initTitle(type);
                // The grid is given the new tab's adapter before refresh(), so the page-1 response
                // updates the adapter that is actually shown.
                integral_shop_rv.setAdapter(mAdapterLive);
                refresh();
                break;
            case R.id.video_tv://视频礼课
                type = 1;
                initTitle(type);
                integral_shop_rv.setAdapter(mAdapter);
                refresh();
                break;
        }
    }

    /**
     * Highlights the selected tab in black with its underline visible, and greys out the other tab
     * and hides its underline; any type other than 0 or 1 changes nothing.
     */
    private void initTitle(int type) {
        switch (type) {
            case 0:
                live_tv.setTextColor(Color.parseColor("#000000"));
                video_tv.setTextColor(Color.parseColor("#9B9B9B"));
                live_view.setVisibility(View.VISIBLE);
                video_view.setVisibility(View.INVISIBLE);
                break;
            case 1:
                live_tv.setTextColor(Color.parseColor("#9B9B9B"));
                video_tv.setTextColor(Color.parseColor("#000000"));
                live_view.setVisibility(View.INVISIBLE);
                video_view.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public IntegralShopPresenter obtainPresenter() {
        return new IntegralShopPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Stops both refresh-layout animations as well, so whichever gesture started the request
        // stops spinning.
        loadingDialog.dismiss();
        if (activity_integral_shop_refresh != null) {
            activity_integral_shop_refresh.finishRefresh();
            activity_integral_shop_refresh.finishLoadMore();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoading();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
        if (activity_integral_shop_refresh != null) {
            // Passing false ends refresh and load-more as failed, so a request that reports an
            // error does not look successful.
            activity_integral_shop_refresh.finishRefresh(false);
            activity_integral_shop_refresh.finishLoadMore(false);
        }
    }

    @Override
    public void handleMessage(Message message) {
        // what 0 is the video list, 1 the live list, 2 the info for one live lesson, and 3 the
        // trial date.
        switch (message.what) {
            case 0: //积分兑换视频课程列表
                List<CourseBean> list = (List<CourseBean>) message.obj;
                // Drops a video page that arrives after the user has switched to the live tab, so
                // it cannot overwrite the live grid.
                if (type != 1) {
                    break;
                }
                // A page-1 response replaces the list; any other page is appended.
                if (requestPage == 1) {
                    courseBeans.clear();
                }
                courseBeans.addAll(list);
                // Page is advanced only when data arrives, so a failed load-more retries the same
                // page next time.
                page = requestPage;
                // The empty-state view is inflated anew on each response and is shown only when
                // the list ends up empty.
                View null_layout = LayoutInflater.from(this).inflate(R.layout.null_layout, null);
                mAdapter.setEmptyView(null_layout);
                mAdapter.notifyDataSetChanged();
                break;
            case 1://直播列表
                List<LiveBean> lives = (List<LiveBean>) message.obj;
                if (type != 0) {
                    break;
                }
                if (requestPage == 1) {
                    liveBeans.clear();
                }
                liveBeans.addAll(lives);
                page = requestPage;
                View live_layout = LayoutInflater.from(this).inflate(R.layout.null_layout, null);
                mAdapterLive.setEmptyView(live_layout);
                mAdapterLive.notifyDataSetChanged();
                break;
            case 2:
                LiveInfoBean liveInfoBean = (LiveInfoBean) message.obj;
                if (liveInfoBean != null) {
                    // Not bought: if the trial is still running, the user goes to the class screen
                    // or the buy screen as if they had bought it; otherwise to the points detail
                    // page.
                    if ("0".equals(liveInfoBean.getIs_buy())) {//未购买，对比体验时间
                        if (trialDateBean != null) {
                            // expire_date is read as a whole number, and only a value above 0
                            // counts as an unexpired trial; for example "3" goes to the class or
                            // buy screen, and "0" goes to the points detail page.
                            int i = Integer.parseInt(trialDateBean.getExpire_date());
                            if (i > 0) {//未过体验时间
                                // Live_broadcast "1" opens the attend screen with the raw id; any
                                // other value opens the buy detail with the id as a string plus
                                // next_time.
                                if (TextUtils.equals("1", liveInfoBean.getLive_broadcast())) {
                                    Intent attend_intent = new Intent(mContext, XiaoYuAttendSaveActivity.class);
                                    attend_intent.putExtra("id", liveInfoBean.getId());
                                    startActivity(attend_intent);
                                } else {
                                    startActivity(new Intent(mContext, LiveBuyDetailActivity.class)
                                            .putExtra("id", "" + liveInfoBean.getId()).putExtra("next_time", next_time));
                                }
                            } else {//过了体验时间
                                startActivity(new Intent(mContext, IntegralShopCourseLiveDetailActivity.class)
                                .putExtra("id",liveInfoBean.getId()));
                            }
                        } else {
                            startActivity(new Intent(mContext, IntegralShopCourseLiveDetailActivity.class)
                                    .putExtra("id",liveInfoBean.getId()));
                        }
                    } else {//已购买
                        if (TextUtils.equals("1", liveInfoBean.getLive_broadcast())) {
                            Intent attend_intent = new Intent(mContext, XiaoYuAttendSaveActivity.class);
                            attend_intent.putExtra("id", liveInfoBean.getId());
                            startActivity(attend_intent);
                        } else {
                            startActivity(new Intent(mContext, LiveBuyDetailActivity.class)
                                    .putExtra("id", "" + liveInfoBean.getId()).putExtra("next_time", next_time));
                        }
                    }
                }
                break;
            case 3:
                // Only stored here; it is read later, when a live item's info comes back.
                trialDateBean = (TrialDateBean) message.obj;
                break;
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_integral_shop;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        right_iv.setVisibility(View.VISIBLE);
        title_tv.setText("积分商城");
        initListener();
        initRecyclerView();
        // initRecyclerView must run first, because handleMessage uses mAdapterLive as soon as this
        // first live page returns; the trial date is requested alongside it.
        mPresenter.get_live_class_list(Message.obtain(this, "msg"), requestPage + "", limit + "", "", "", live_status, "", "", "", "1");
        mPresenter.get_trial_date(Message.obtain(this, "msg"));
    }

    private void initListener() {
        activity_integral_shop_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        activity_integral_shop_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }
        });
    }

    /**
     * Asks for the page after the last one loaded of the current tab. Because requestPage is then
     * above 1, the response appends.
     */
    private void loadMore() {
        // With page 2 loaded, this asks for page 3; handleMessage then appends and sets page to 3.
        requestPage = page + 1;
        if (type == 0) {
            mPresenter.get_live_class_list(Message.obtain(this, "msg"), requestPage + "", limit + "", "", "", live_status, "", "", "", "1");
        } else {
            mPresenter.get_video_class_list(Message.obtain(this, "msg"), requestPage + "", limit + "", "", "", "", "1", "");
        }
    }

    /**
     * Asks for page 1, so the response replaces the current tab's list.
     */
    private void refresh() {
        requestPage = 1;
        if (type == 0) {
            mPresenter.get_live_class_list(Message.obtain(this, "msg"), requestPage + "", limit + "", "", "", live_status, "", "", "", "1");
        } else {
            mPresenter.get_video_class_list(Message.obtain(this, "msg"), requestPage + "", limit + "", "", "", "", "1", "");
        }
    }

    private void initRecyclerView() {
        // Shows the logged-in user's score with trailing zeros trimmed; onResume rewrites it after
        // returning from other screens.
        String score = LoginUserInfoUtils.getLoginUserInfoBean().getScore();
        header_integral_shop_score_tv.setText("当前剩余积分：" + subZeroAndDot(score));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        integral_shop_rv.setLayoutManager(gridLayoutManager);
        mAdapter = new BaseQuickAdapter<CourseBean, BaseViewHolder>(R.layout.item_integral_shop_rv, courseBeans) {
            @Override
            protected void convert(BaseViewHolder holder, CourseBean item) {
                LinearLayout root_ll = holder.getView(R.id.root_ll);
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) root_ll.getLayoutParams();
                // Each cell takes half the window width minus 30, with 20 on the outer edge and 10
                // on the inner edge; on a 1080-wide window that is 20 + 510 + 10 on each side,
                // which adds up to 1080.
                layoutParams.width = getWindow().getDecorView().getWidth() / 2 - 30;
                layoutParams.bottomMargin = 20;
                // Odd positions are the right-hand column of the 2-span grid, so they get the wide
                // right margin. indexOf finds the first equal element, so it assumes items are
                // distinct.
                if (courseBeans.indexOf(item) % 2 != 0) {
                    layoutParams.rightMargin = 20;
                    layoutParams.leftMargin = 10;
                } else {
                    layoutParams.rightMargin = 10;
                    layoutParams.leftMargin = 20;
                }
                root_ll.setLayoutParams(layoutParams);
                holder.setText(R.id.money_tv, "积分" + subZeroAndDot(item.getMoney()));
                holder.setText(R.id.item_integral_shop_rv_content, item.getTitle());
                holder.setText(R.id.item_integral_shop_rv_study, item.getLearn_num() + "人学过");
                GlideUtils.loadPic(mContext, item.getBanner(), (ImageView) holder.getView(R.id.item_integral_shop_rv_civ));
            }
        };
        mAdapterLive = new BaseQuickAdapter<LiveBean, BaseViewHolder>(R.layout.item_integral_shop_rv, liveBeans) {
            @Override
            protected void convert(BaseViewHolder holder, LiveBean item) {
                LinearLayout root_ll = holder.getView(R.id.root_ll);
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) root_ll.getLayoutParams();
                layoutParams.width = getWindow().getDecorView().getWidth() / 2 - 30;
                layoutParams.bottomMargin = 20;
                if (liveBeans.indexOf(item) % 2 != 0) {
                    layoutParams.rightMargin = 20;
                    layoutParams.leftMargin = 10;
                } else {
                    layoutParams.rightMargin = 10;
                    layoutParams.leftMargin = 20;
                }
                root_ll.setLayoutParams(layoutParams);
                holder.setText(R.id.money_tv, "积分" + subZeroAndDot(item.getMoney()));

                holder.setText(R.id.item_integral_shop_rv_content, item.getTitle());
                holder.setText(R.id.item_integral_shop_rv_study, item.getLearn_num() + "人学过");
                GlideUtils.loadPic(mContext, item.getBanner(), (ImageView) holder.getView(R.id.item_integral_shop_rv_civ));
            }
        };
        // The live adapter is the starting one, matching the initial type 0.
        integral_shop_rv.setAdapter(mAdapterLive);
        mAdapter.setOnItemClickListener(this);
        mAdapterLive.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // next_time is saved before the info request, because the info response does not
                // carry it and handleMessage needs it for the buy-detail intent.
                next_time = liveBeans.get(position).getNext_time();
                getLiveInfo(liveBeans.get(position).getId());
            }
        });
    }

    private void getLiveInfo(String id) {
        mPresenter.get_live_class_info(Message.obtain(this, "msg"), id);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        startActivity(new Intent(mContext, IntegralShopCourseDetailActivity.class)
                .putExtra("id", courseBeans.get(position).getId()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        header_integral_shop_score_tv.setText("当前剩余积分：" + subZeroAndDot(LoginUserInfoUtils.getLoginUserInfoBean().getScore()));
    }

    /**
     * 去掉字符串小数点后尾数为0的字符串：如3.10变3.1
     */
    public String subZeroAndDot(String s) {
        // Only strings with a dot after the first character are trimmed, for example "3.10" to
        // "3.1", "5.00" to "5." to "5"; "100" and ".50" are returned unchanged.
        if (s.indexOf(".") > 0) {// 判断是否包含小数点
            s = s.replaceAll("0+?$", "");// 去掉多余的0
            s = s.replaceAll("[.]$", "");// 如最后一位是.则去掉
        }
        return s;
    }
}
