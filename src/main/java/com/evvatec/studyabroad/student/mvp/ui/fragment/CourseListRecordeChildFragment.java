/*
 * Shows a paged list of live classes for one subject and grade, with pull-to-refresh and
 * load-more, and opens a detail screen when a row is tapped. The presenter's replies all come back
 * through handleMessage, keyed by message.what: 0 carries a page of LiveBean rows, 1 carries the
 * info for the tapped class, and 2 carries the trial-date data. The rows live in datas, which the
 * adapter wraps directly, so handleMessage changes the list and then calls notifyDataSetChanged.
 * The detail screen that opens depends on purchase state, trial days and live_broadcast. next_time
 * is saved on click so it can be passed along once the info reply arrives.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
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

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.model.entity.LiveBean;
import com.evvatec.studyabroad.student.mvp.model.entity.LiveInfoBean;
import com.evvatec.studyabroad.student.mvp.model.entity.TrialDateBean;
import com.evvatec.studyabroad.student.mvp.presenter.CourseListRecordeChildPresenter;
import com.evvatec.studyabroad.student.mvp.ui.activity.LiveBuyDetailActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.LiveDetailActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.XiaoYuAttendSaveActivity;
import com.evvatec.studyabroad.student.utils.GlideUtils;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;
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
 * <p>Description:  回放课程</p>
 */
public class CourseListRecordeChildFragment extends BaseFragment<CourseListRecordeChildPresenter> implements IView, BaseQuickAdapter.OnItemClickListener {
    /**
     * Both views are package-private so the view binding class can assign them after inflation.
     */
    RecyclerView course_list_rv;
    SmartRefreshLayout course_list_refresh;
    private BaseQuickAdapter<LiveBean, BaseViewHolder> mAdapter;
    /**
     * subject_id and grade_id come from the arguments and go into every list request; next_time is
     * set in onItemClick and read later in handleMessage.
     */
    private String subject_id = "", grade_id = "", next_time;
    /**
     * page is the last page whose reply was shown, while loadingPage is the page most recently
     * requested; they differ only while a load-more is in flight.
     */
    private int page = 1;
    private int loadingPage = 1;
    private String limit = "20";
    private List<LiveBean> datas = new ArrayList<>();
    /**
     * Stays null until a what-2 reply arrives, and that reply is only requested for logged-in
     * users, so guests tapping an unpaid class always reach LiveDetailActivity.
     */
    private TrialDateBean trialDateBean;
    /**
     * Status codes sent with every list request; filled once in initData.
     */
    private List<String> live_status = new ArrayList<>();
    private String type,typeTwo="1";

    /**
     * Puts subject_id and grade_id into the arguments, where initData reads them back.
     */
    public static CourseListRecordeChildFragment newInstance(String subject_id, String grade_id) {
        CourseListRecordeChildFragment fragment = new CourseListRecordeChildFragment();
        Bundle args = new Bundle();
        args.putString("subject_id", subject_id);
        args.putString("grade_id", grade_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_list_live, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Expects arguments as newInstance sets them; if getArguments() returns null, this line
        // throws.
        type = getArguments().getString("type");
        subject_id = getArguments().getString("subject_id");
        grade_id = getArguments().getString("grade_id");
        if (LoginUserInfoUtils.isLogin()){
            //试听天数
            mPresenter.get_trial_date(Message.obtain(this, "msg"));
        }
        initRecyclerView();
        initListener();
        //直播状态
        live_status.clear();
        live_status.add("0");
        live_status.add("1");
        // The first request always asks for page 1, and its reply arrives as what 0.
        mPresenter.get_live_class_list(Message.obtain(this, "msg"), "" + page, limit, type, "", live_status, grade_id, subject_id, typeTwo,"0");
    }

    private void initListener() {
        course_list_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        course_list_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }
        });
    }

    /**
     * The next page is requested and page only advances when its reply arrives, so it is appended.
     * With limit 20, the second page adds rows 21 to 40.
     */
    private void loadMore() {
        loadingPage = page + 1;
        mPresenter.get_live_class_list(Message.obtain(this, "msg"), "" + loadingPage, limit, type, "", live_status, grade_id, subject_id, typeTwo,"0");
    }

    private void refresh() {
        // Resetting both to 1 makes handleMessage clear datas before adding the reply, so
        // refreshed rows replace the old ones instead of being appended.
        page = loadingPage = 1;
        mPresenter.get_live_class_list(Message.obtain(this, "msg"), "" + page, limit, type, "", live_status, grade_id, subject_id, typeTwo,"0");
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        course_list_rv.setLayoutManager(manager);
        // The adapter holds datas itself, so changes to datas show up only after
        // notifyDataSetChanged.
        mAdapter = new BaseQuickAdapter<LiveBean, BaseViewHolder>(R.layout.item_course_list_live, datas) {
            @Override
            protected void convert(BaseViewHolder helper, LiveBean item) {
                // Any amount above zero is shown in red with a yen sign, for example "99" gives "¥
                // 99". "0" or "0.00" shows the green free label. A money string that is null or
                // not a number makes parseDouble throw.
                if (Double.parseDouble(item.getMoney()) > 0) {
                    helper.setTextColor(R.id.money_tv, Color.parseColor("#F12F52"));
                    helper.setText(R.id.money_tv, "¥ " + item.getMoney());
                } else {
                    helper.setTextColor(R.id.money_tv, Color.parseColor("#36C493"));
                    helper.setText(R.id.money_tv, "免 费");
                }
                helper.setText(R.id.course_name_tv, item.getTitle());
                helper.setText(R.id.teacher_name_tv, item.getTeacher_name());
                helper.setText(R.id.num_tv, item.getLearn_num() + "人购买");
                // Every row gets the live icon, whatever the item holds.
                helper.setImageResource(R.id.type_iv, R.mipmap.icon_live);
                GlideUtils.loadPic(mContext, item.getBanner(), (ImageView) helper.getView(R.id.course_bg_iv));
                GlideUtils.loadPic(mContext, item.getTeacher_headpic(), (ImageView) helper.getView(R.id.icon_iv));
            }
        };
        course_list_rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public CourseListRecordeChildPresenter obtainPresenter() {
        return new CourseListRecordeChildPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void showLoading() {
        loadingDialog.show();

    }

    @Override
    public void hideLoading() {
        // Ends both the refresh and the load-more animations as successful, whichever one was
        // running.
        loadingDialog.dismiss();
        if (course_list_refresh != null) {
            course_list_refresh.finishRefresh();
            course_list_refresh.finishLoadMore();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog so it does not outlive the fragment.
        hideLoading();
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.showShort(message);
        if (course_list_refresh != null) {
            // Passing false ends the animations as failed after an error message.
            course_list_refresh.finishRefresh(false);
            course_list_refresh.finishLoadMore(false);
        }
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        switch (message.what) {
            case 0:
                List<LiveBean> list = (List<LiveBean>) message.obj;
                // Commits the requested page number. After a refresh, loadingPage is 1, so datas
                // is cleared. After a load-more from page 2, loadingPage is 3 and the rows are
                // appended.
                page = loadingPage;
                if (page == 1) {
                    datas.clear();
                }
                datas.addAll(list);
                mAdapter.notifyDataSetChanged();
                break;
            case 1:
                // Unbought with more than zero trial days goes to the same screens as bought:
                // XiaoYuAttendSaveActivity if live_broadcast is "1", otherwise
                // LiveBuyDetailActivity. Unbought with zero trial days or no trial data goes to
                // LiveDetailActivity.
                LiveInfoBean dataBean = (LiveInfoBean) message.obj;
                if (dataBean != null) {
                    if ("0".equals(dataBean.getIs_buy())) {//未购买
                        if (trialDateBean != null) {
                            // expire_date is parsed as an int; for example "3" counts as trial
                            // days left and "0" does not. A non-numeric value makes parseInt
                            // throw.
                            if (Integer.parseInt(trialDateBean.getExpire_date()) > 0) {//求试听天数是不是大于0
                                if (TextUtils.equals("1", dataBean.getLive_broadcast())) {//小鱼直播
                                    // This screen gets only the id; next_time is not passed.
                                    Intent intent = new Intent(mContext, XiaoYuAttendSaveActivity.class);
                                    intent.putExtra("id", dataBean.getId());
                                    startActivity(intent);
                                } else {
                                    startActivity(new Intent(mContext, LiveBuyDetailActivity.class)
                                            .putExtra("id", "" + dataBean.getId())
                                            .putExtra("next_time", next_time));
                                }
                            } else {
                                startActivity(new Intent(mContext, LiveDetailActivity.class)
                                        .putExtra("id", "" + dataBean.getId())
                                        .putExtra("next_time", next_time));
                            }
                        } else {
                            startActivity(new Intent(mContext, LiveDetailActivity.class)
                                    .putExtra("id", "" + dataBean.getId())
                                    .putExtra("next_time", next_time));
                        }
                    } else {//已购买
                        if (TextUtils.equals("1", dataBean.getLive_broadcast())) {//小鱼直播
                            Intent intent = new Intent(mContext, XiaoYuAttendSaveActivity.class);
                            intent.putExtra("id", dataBean.getId());
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(mContext, LiveBuyDetailActivity.class)
                                    .putExtra("id", "" + dataBean.getId())
                                    .putExtra("next_time", next_time));
                        }
                    }
                }
                break;
            case 2:
                // Arrives separately from the list, so a tap made before it arrives is handled as
                // if there were no trial.
                trialDateBean = (TrialDateBean) message.obj;
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes datas, the same list the adapter shows.
        String id = datas.get(position).getId();
        // Kept in a field because the info reply comes back later through handleMessage and needs
        // it there.
        next_time = datas.get(position).getNext_time();
        getLiveInfo(id);
    }

    private void getLiveInfo(String id) {
        // The reply arrives as what 1 and picks the screen to open.
        mPresenter.get_live_class_info(Message.obtain(this, "msg"), id);
    }
}
