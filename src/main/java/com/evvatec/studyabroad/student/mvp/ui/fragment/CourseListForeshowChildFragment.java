/*
 * Shows a paged list of live classes for one subject and grade, both read from the fragment
 * arguments. Tapping a row opens a detail, purchase or attendance screen. initData asks for the
 * trial date, only for a logged-in user, and then for page 1. refresh and loadMore send the same
 * list request with a different page number, and every reply comes back through handleMessage,
 * sorted by message.what. A tap stores the row's next_time and requests the class info. The info
 * reply then picks the target screen from the purchase flag, the stored trialDateBean and the
 * broadcast flag.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.model.entity.LiveBean;
import com.evvatec.studyabroad.student.mvp.model.entity.LiveInfoBean;
import com.evvatec.studyabroad.student.mvp.model.entity.TrialDateBean;
import com.evvatec.studyabroad.student.mvp.presenter.CourseListLivePresenter;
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
import me.jessyan.art.utils.Preconditions;

/**
 * Registers itself as the adapter's item click listener in initRecyclerView, so onItemClick
 * receives every row tap.
 */
public class CourseListForeshowChildFragment extends BaseFragment<CourseListLivePresenter> implements IView , BaseQuickAdapter.OnItemClickListener {

    /**
     * Set from the layout by CourseListForeshowChildFragment_ViewBinding and set back to null by
     * its unbind; initRecyclerView and initListener expect both views to be set already.
     */
    RecyclerView course_list_rv;
    private BaseQuickAdapter<LiveBean, BaseViewHolder> mAdapter;
    SmartRefreshLayout course_list_refresh;

    /**
     * typeTWO is sent as the same argument in every list request; subject_id and grade_id are
     * replaced from the arguments in initData.
     */
    private String type, subject_id = "", grade_id = "", typeTWO = "3", next_time;
    /**
     * Pages are 1-based: refresh sets 1, loadMore requests the next page and page advances when its
     * reply arrives, and handleMessage clears the list only when page is 1.
     */
    private int page = 1;
    /**
     * Page number of the request in flight. handleMessage copies it into page only when a list
     * reply arrives, so if a load-more never answers, page stays put and the next load-more asks
     * for the same page again.
     */
    private int loadingPage = 1;
    private String limit = "20";
    /**
     * onItemClick reads this list by adapter position, so it must keep the same order as the rows
     * on screen.
     */
    private List<LiveBean> datas = new ArrayList<>();
    /**
     * Stays null until the reply with what 2 arrives, and for the whole session if the user is not
     * logged in.
     */
    private TrialDateBean trialDateBean;
    /**
     * Status codes sent with every list request; initData fills it with exactly two entries.
     */
    private List<String> live_status = new ArrayList<>();

    /**
     * Both values are stored as arguments and read back in initData; the parent passes an empty
     * subject_id for its first tab.
     */
    public static CourseListForeshowChildFragment newInstance(String subject_id, String grade_id) {
        CourseListForeshowChildFragment fragment = new CourseListForeshowChildFragment();
        Bundle args = new Bundle();
        args.putString("subject_id", subject_id);
        args.putString("grade_id", grade_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_list_live, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getArguments is only non-null when the fragment was made through newInstance.
        subject_id = getArguments().getString("subject_id");
        grade_id = getArguments().getString("grade_id");
        // When no trial date is requested, trialDateBean stays null, and a tap on an unbought
        // class in handleMessage case 1 always opens LiveDetailActivity.
        if(LoginUserInfoUtils.isLogin()){
            mPresenter.get_trial_date(Message.obtain(this, "msg"));
        }

        // The adapter and listeners are set up before the first list request below, so the reply
        // finds mAdapter ready.
        initRecyclerView();
        initListener();
        // Clearing first keeps the list at exactly "0","1" even if initData runs again.
        live_status.clear();
        live_status.add("0");
        live_status.add("1");
        mPresenter.get_live_class_list(Message.obtain(this, "msg"), page + "", limit, "", "", live_status, grade_id, subject_id, typeTWO, "0");
    }

    private void initListener() {

        course_list_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }
        });
        course_list_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadMore();
            }
        });
    }

    private void loadMore() {
        // page itself is not changed here; for example, with page 2 this requests page 3, and page
        // becomes 3 only in handleMessage.
        loadingPage = page + 1;
        mPresenter.get_live_class_list(Message.obtain(this, "msg"), loadingPage + "", limit, "", "", live_status, grade_id, subject_id, typeTWO, "0");
    }

    private void refresh() {
        // Resetting both counters makes the next list reply land with page 1, which clears the old
        // rows before adding the new ones.
        page = loadingPage = 1;
        mPresenter.get_live_class_list(Message.obtain(this, "msg"), page + "", limit, "", "", live_status, grade_id, subject_id, typeTWO, "0");
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        course_list_rv.setLayoutManager(manager);
        mAdapter = new BaseQuickAdapter<LiveBean, BaseViewHolder>(R.layout.item_course_list_live ,datas) {
            @Override
            protected void convert(BaseViewHolder helper, LiveBean item) {
                // The money value must parse as a number, or parseDouble throws. For example,
                // "0.00" gives 0 and takes the free branch, while "99" shows the price with its
                // prefix.
                if(Double.parseDouble(item.getMoney()) > 0){
                    helper.setTextColor(R.id.money_tv, Color.parseColor("#F12F52"));
                    helper.setText(R.id.money_tv, "¥ "+item.getMoney());
                }else {
                    helper.setTextColor(R.id.money_tv, Color.parseColor("#36C493"));
                    helper.setText(R.id.money_tv, "免 费");

                }
                helper.setText(R.id.title_tv, item.getTitle());
                helper.setText(R.id.teacher_name_tv, item.getTeacher_name());
                helper.setText(R.id.num_tv, item.getLearn_num()+"人购买");
                GlideUtils.loadPic(mContext ,item.getBanner(), (ImageView) helper.getView(R.id.course_bg_iv));
                GlideUtils.loadPic(mContext ,item.getTeacher_headpic(), (ImageView) helper.getView(R.id.icon_iv));

            }
        };
        course_list_rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // next_time is kept in a field because handleMessage case 1 passes this stored value to
        // the detail screens once the info reply arrives.
        String id = datas.get(position).getId();
        next_time = datas.get(position).getNext_time();
        getLiveInfo(id);
    }

    private void getLiveInfo(String id) {
        mPresenter.get_live_class_info(Message.obtain(this, "msg"), id);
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
        // The refresh layout may already be unbound when this runs; finishing both the refresh and
        // the load-more ends whichever of the two indicators is active.
        if(course_list_refresh != null){
            course_list_refresh.finishRefresh();
            course_list_refresh.finishLoadMore();
        }
    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(Message message) {
        // A null message throws here before the switch is reached.
        Preconditions.checkNotNull(message);
        switch (message.what) {
            case 0:
                List<LiveBean> list = (List<LiveBean>) message.obj;
                // Example: loadMore set loadingPage to 3, so page becomes 3 and the new rows are
                // appended; after refresh both are 1 and the list is cleared first.
                page = loadingPage;
                if(page == 1){
                    datas.clear();
                }
                datas.addAll(list);
                // The empty view is attached only when the merged list has no rows, for example
                // when page 1 comes back empty.
                if(datas.size()<=0){
                    View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.null_layout,null);
                    mAdapter.setEmptyView(emptyView);
                }
                mAdapter.notifyDataSetChanged();
                break;
            case 1:
                LiveInfoBean liveBean = (LiveInfoBean)message.obj;
                if(liveBean != null){
                    // When Is_buy is "0", a trial Expire_date above zero leads to the same choice
                    // of screen as a bought class, while zero or less, or a missing trialDateBean,
                    // opens LiveDetailActivity. Expire_date must parse as an integer.
                    if("0".equals(liveBean.getIs_buy())){
                        if(trialDateBean != null ){
                            if(Integer.parseInt(trialDateBean.getExpire_date()) > 0 ){
                                // Live_broadcast "1" opens XiaoYuAttendSaveActivity with the raw id;
                                // any other value opens LiveBuyDetailActivity with the id as a
                                // string plus next_time.
                                if(TextUtils.equals("1",liveBean.getLive_broadcast())){
                                    Intent intent = new Intent(mContext ,XiaoYuAttendSaveActivity.class);
                                    intent.putExtra("id" ,liveBean.getId());
                                    startActivity(intent);
                                }else {
                                    startActivity(new Intent(mContext ,LiveBuyDetailActivity.class).putExtra("id" ,""+liveBean.getId()).putExtra("next_time" ,next_time));                            }
                            }else {
                                startActivity(new Intent(mContext ,LiveDetailActivity.class).putExtra("id" ,""+liveBean.getId()).putExtra("next_time" ,next_time));
                            }
                        }else {
                            startActivity(new Intent(mContext ,LiveDetailActivity.class).putExtra("id" ,""+liveBean.getId()).putExtra("next_time" ,next_time));
                        }
                    }else {
                        // Bought classes go straight to the broadcast check.
                        if(TextUtils.equals("1",liveBean.getLive_broadcast())){
                            Intent intent = new Intent(mContext ,XiaoYuAttendSaveActivity.class);
                            intent.putExtra("id" ,liveBean.getId());
                            startActivity(intent);
                        }else {
                            startActivity(new Intent(mContext ,LiveBuyDetailActivity.class).putExtra("id" ,""+liveBean.getId()).putExtra("next_time" ,next_time));                    }
                    }
                }
                break;
            case 2:
                 // Stored for later taps; taps made before this reply arrives see null and take
                 // the LiveDetailActivity branch.
                 trialDateBean = (TrialDateBean)message.obj;
                break;
            default:
                break;
        }
    }

    @Override
    public void setData(Object data) {

    }
}
