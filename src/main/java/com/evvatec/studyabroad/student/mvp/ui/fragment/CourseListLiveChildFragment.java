/*
 * Shows a paged list of live classes for one subject id and grade id, and sends a tapped class to
 * the screen that fits its state. initData reads both ids from the arguments and asks the
 * presenter for the trial date only when a user is logged in. It then sets up the list and pull
 * gestures and requests page 1 with live statuses "0" and "1". Replies come back through
 * handleMessage: what 0 carries a page of LiveBean, 1 the detail of a tapped class and 2 the trial
 * date. A tap stores that row's next_time so case 1 can pass it to the chosen activity.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.model.entity.LiveBean;
import com.evvatec.studyabroad.student.mvp.model.entity.LiveInfoBean;
import com.evvatec.studyabroad.student.mvp.model.entity.TrialDateBean;
import com.evvatec.studyabroad.student.mvp.presenter.CourseListLivePresenter;
import com.evvatec.studyabroad.student.mvp.ui.activity.LiveBuyDetailActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.LiveDetailActivity;
import com.evvatec.studyabroad.student.utils.GlideUtils;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;
import com.evvatec.studyabroad.student.xyvideo.LoginActivity;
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

/**
 * Also acts as the adapter's item-click listener. course_list_refresh and course_list_rv are
 * filled by CourseListLiveChildFragment_ViewBinding, so they are null before binding and after
 * unbind.
 */
public class CourseListLiveChildFragment extends BaseFragment<CourseListLivePresenter> implements IView ,BaseQuickAdapter.OnItemClickListener{
    SmartRefreshLayout course_list_refresh;
    RecyclerView course_list_rv;
    private String subject_id = "";
    private String grade_id = "";
    private BaseQuickAdapter<LiveBean, BaseViewHolder> mAdapter;
    /**
     * page is the last page whose reply has arrived; loadingPage is the page most recently
     * requested. If a load-more gets no case 0 reply, page stays as it was, so the next swipe asks
     * for the same page again.
     */
    private int page = 1;
    private int loadingPage = 1;
    /**
     * Page size, sent as a string with every list request.
     */
    private String limit = "20";
    private List<LiveBean> datas = new ArrayList<>();
    private String type;
    /**
     * Live-status filter sent with every list request; in this code only initData fills it.
     */
    private List<String> live_status = new ArrayList<>();
    /**
     * Set by onItemClick from the tapped row and read when the detail reply reaches case 1, so a
     * second tap before that reply replaces it.
     */
    private String next_time;
    /**
     * Stays null until case 2 stores a reply. It also stays null when no user is logged in,
     * because the request is then never sent, and case 1 then opens LiveDetailActivity for an
     * unbought class.
     */
    private TrialDateBean trialDateBean;

    /**
     * Both ids travel in the argument bundle for initData to read back. The parent passes an empty
     * subject_id for its "all" tab.
     */
    public static CourseListLiveChildFragment newInstance(String subject_id, String grade_id) {
        CourseListLiveChildFragment fragment = new CourseListLiveChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("subject_id", subject_id);
        bundle.putString("grade_id", grade_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_list_live, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        subject_id = getArguments().getString("subject_id");
        grade_id = getArguments().getString("grade_id");

        // The trial date matters only when an unbought class is tapped, so it is requested once
        // here and kept by case 2.
        if (LoginUserInfoUtils.isLogin()) {
            mPresenter.get_trial_date(Message.obtain(this,"msg"));
        }
        // The adapter must exist before the first request, because its reply ends in
        // mAdapter.notifyDataSetChanged.
        initRecyclerView();
        initListener();
        live_status.clear();
        live_status.add("0");
        live_status.add("1");
        mPresenter.get_live_class_list(Message.obtain(this, "msg"), "" + page, limit, "", "", live_status, grade_id, subject_id, "1", "0");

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
     * The next page is requested and page only advances when its reply arrives, so it is appended
     * in handleMessage case 0.
     */
    private void loadMore() {
        // Example: with pages 1 and 2 shown, this asks for page 3, and page becomes 3 only when
        // that reply is handled.
        loadingPage = page + 1;
        mPresenter.get_live_class_list(Message.obtain(this, "msg"), "" + loadingPage, limit, "", "", live_status, grade_id, subject_id, "1", "0");
    }

    private void refresh() {
        // Because loadingPage is reset as well, the reply reaches case 0 as page 1, which clears
        // datas first and so replaces the list instead of appending to it.
        page = loadingPage = 1;
        mPresenter.get_live_class_list(Message.obtain(this, "msg"), "" + page, limit, "", "", live_status, grade_id, subject_id, "1", "0");
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        course_list_rv.setLayoutManager(layoutManager);
        // The adapter wraps datas itself, so handleMessage changes that list in place and only
        // needs to notify.
        mAdapter = new BaseQuickAdapter<LiveBean, BaseViewHolder>(R.layout.item_course_list_live, datas) {
            @Override
            protected void convert(BaseViewHolder helper, LiveBean item) {
                // getMoney is parsed as a double. A value above 0 is shown in red with a yuan
                // sign, so "9.9" gives "¥ 9.9", while "0" shows the green free label.
                if (Double.parseDouble(item.getMoney()) > 0) {
                    helper.setTextColor(R.id.money_tv, Color.parseColor("#F12F52"));
                    helper.setText(R.id.money_tv, "¥ " + item.getMoney());
                } else {
                    helper.setTextColor(R.id.money_tv, Color.parseColor("#36C493"));
                    helper.setText(R.id.money_tv, "免 费");
                }
                helper.setText(R.id.course_title_tv, item.getTitle());
                helper.setText(R.id.teacher_name_tv, item.getTeacher_name());
                // The learner count is followed by a fixed purchase suffix.
                helper.setText(R.id.num_tv, item.getLearn_num() + "人购买");
                ImageView course_bg_iv = helper.getView(R.id.course_bg_iv);
                GlideUtils.loadPic(mContext, item.getBanner(), course_bg_iv);

                ImageView icon_iv = helper.getView(R.id.icon_iv);
                GlideUtils.loadPic(mContext, item.getTeacher_headpic(), icon_iv);
            }
        };
        course_list_rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes datas directly, which matches the rows because the adapter shows that
        // same list.
        String id = datas.get(position).getId();
        next_time = datas.get(position).getNext_time();
        getLiveInfo(id);
    }

    private void getLiveInfo(String id) {
        mPresenter.get_live_class_info(Message.obtain(this, "msg"), id);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public CourseListLivePresenter obtainPresenter() {
        return new CourseListLivePresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
        // Ends both the pull-to-refresh and the load-more animation, so whichever gesture started
        // the request stops. The null check covers calls made while the views are unbound.
        if (course_list_refresh!=null){
            course_list_refresh.finishRefresh();
            course_list_refresh.finishLoadMore();
        }

    }

    @Override
    public void showMessage(String message) {
        // A null message throws here instead of reaching the snackbar.
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                List<LiveBean> _list = (List<LiveBean>) message.obj;
                // Commits the requested page number now that its data has arrived. A page-1 reply
                // (first load or refresh) clears the list first; any later page is appended.
                page = loadingPage;
                if (page == 1) {
                    datas.clear();
                }
                datas.addAll(_list);
                mAdapter.notifyDataSetChanged();
                break;
            case 1:
                LiveInfoBean liveInfoBean = (LiveInfoBean) message.obj;
                if (liveInfoBean != null) {
                    // A class whose live_broadcast is "1" skips the buy checks entirely. With a
                    // room number it opens the meeting login screen; with an empty room number it
                    // only shows a short toast.
                    if (TextUtils.equals("1",liveInfoBean.getLive_broadcast())){
                        //直播
                        if (TextUtils.isEmpty(liveInfoBean.getMeeting_room_number())){
                            Toast.makeText(mContext, "暂未开课", Toast.LENGTH_SHORT).show();
                        }else {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            intent.putExtra("login_type",1);
                            intent.putExtra("id", liveInfoBean.getMeeting_id());
                            intent.putExtra("number", liveInfoBean.getMeeting_room_number());
                            startActivity(intent);
                        }
                        return;
                    }

                    //未购买
                    if ("0".equals(liveInfoBean.getIs_buy())) {
                        // An unbought class opens LiveBuyDetailActivity only when a trial date is
                        // known and its expire_date parses to a positive int. For example "3"
                        // does, while "0" or a missing trial date falls through to
                        // LiveDetailActivity.
                        if(trialDateBean!=null){
                            if(Integer.parseInt(trialDateBean.getExpire_date())>0){
                                startActivity(new Intent(mContext, LiveBuyDetailActivity.class)
                                        .putExtra("id", liveInfoBean.getId()+"")
                                        .putExtra("next_time", next_time));
                                return;
                            }
                        }
                        startActivity(new Intent(mContext, LiveDetailActivity.class)
                                .putExtra("id", liveInfoBean.getId()+"")
                                .putExtra("next_time", next_time));
                        return;
                    }
                    //已购买
                    startActivity(new Intent(mContext, LiveBuyDetailActivity.class)
                            .putExtra("id", liveInfoBean.getId()+"")
                            .putExtra("next_time", next_time));
                }
                break;
            case 2:
                // Kept for later taps; the list itself does not change.
                trialDateBean = (TrialDateBean) message.obj;
                break;
        }
    }
}
