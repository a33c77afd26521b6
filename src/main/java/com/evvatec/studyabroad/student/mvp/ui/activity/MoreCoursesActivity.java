/*
 * Shows a paged, pull-to-refresh list of classes for the teacher id given in the intent, and opens
 * detail screens for tapped classes or for live-lesson results. initData requests the trial date
 * for logged-in users and then page 1 of the class list through the presenter. The results come
 * back to handleMessage, where message.what decides how message.obj is cast and applied. The
 * refresh and load-more listeners set requestPage before each request, and case 5 reads it to
 * clear or append the list, then copies it into page.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.dialog.LoadingDialog;
import com.evvatec.studyabroad.student.mvp.model.entity.LittleClassInfoBean;
import com.evvatec.studyabroad.student.mvp.model.entity.LiveInfoBean;
import com.evvatec.studyabroad.student.mvp.model.entity.TrialDateBean;
import com.evvatec.studyabroad.student.mvp.presenter.MoreCoursesPresenter;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class MoreCoursesActivity extends BaseActivity<MoreCoursesPresenter> implements IView {

    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smallLabel)
    SmartRefreshLayout smallLabel;

    /**
     * The adapter is built over mList itself, so handleMessage changes that list in place and then
     * notifies the adapter, rather than handing it a new list.
     */
    private BaseQuickAdapter<LittleClassInfoBean.ClassBean, BaseViewHolder> mAdapter;
    private List<LittleClassInfoBean.ClassBean> mList = new ArrayList<>();
    private LoadingDialog loadingDialog;
    /**
     * Last page loaded, starting at 1. requestPage is the page number sent to get_class_list:
     * refresh asks for 1 and load-more for page + 1, and case 5 uses it to choose between
     * replacing and appending.
     */
    private int page = 1;
    private int requestPage = 1;
    /**
     * Read from the intent extra "teacherId" in initData and sent unchanged with every
     * get_class_list request, including refresh and load-more.
     */
    private String teacherId;//老师id
    /**
     * Stays null until case 4 arrives, and case 4 is only requested for logged-in users; case 1
     * sends a null value down the same path as an expired trial.
     */
    private TrialDateBean trialDateBean;

    @Override
    public void initData(Bundle savedInstanceState) {
        title_tv.setText("课程列表");
        title_tv.setVisibility(View.VISIBLE);
        loadingDialog = new LoadingDialog(MoreCoursesActivity.this);
        initRecyclerView();
        teacherId = getIntent().getStringExtra("teacherId");
        if (LoginUserInfoUtils.isLogin()) {
            // Guests skip this request, so for them trialDateBean stays null.
            mPresenter.get_trial_date(Message.obtain(this, "msg"));
        }
        // requestPage is still 1 here, so when the reply reaches case 5 it replaces the list.
        mPresenter.get_class_list(Message.obtain(this, "msg"), requestPage + "", "20", teacherId);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new BaseQuickAdapter<LittleClassInfoBean.ClassBean, BaseViewHolder>(R.layout.item_primary_class, mList) {
            @Override
            protected void convert(BaseViewHolder helper, LittleClassInfoBean.ClassBean item) {
                helper.setText(R.id.name_tv, item.getTitle());
            }
        };
        recyclerView.setAdapter(mAdapter);
        // Binds the adapter to recyclerView, which case 5's setEmptyView with a layout id relies
        // on to inflate the empty layout.
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A guest is sent to LoginActivity and no detail screen opens.
                if (!LoginUserInfoUtils.isLogin()) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                // Both class_type "1" and "2" open LearnDetailActivity with the class id and
                // differ only in the "new" extra (false for "1", true for "2"); any other type
                // does nothing. position indexes mList directly because the adapter shows no
                // header rows.
                if (TextUtils.equals("1", mList.get(position).getClass_type())) {
                    startActivity(new Intent(mContext, LearnDetailActivity.class).
                            putExtra("id", mList.get(position).getClass_id()).
                            putExtra("new", false));
                } else if (TextUtils.equals("2", mList.get(position).getClass_type())) {
                    startActivity(new Intent(mContext, LearnDetailActivity.class).
                            putExtra("id", mList.get(position).getClass_id()).
                            putExtra("new", true));
                }
            }
        });
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        smallLabel.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page 1 is asked for so that case 5 clears the list before adding, instead of
                // appending.
                requestPage = 1;
                mPresenter.get_class_list(Message.obtain(MoreCoursesActivity.this, "msg"), requestPage + "", "20", teacherId);
            }
        });
        smallLabel.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page after the last one loaded is asked for, so case 5 sees requestPage != 1
                // and appends.
                requestPage = page + 1;
                mPresenter.get_class_list(Message.obtain(MoreCoursesActivity.this, "msg"), requestPage + "", "20", teacherId);
            }
        });
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_more_courses; //如果你不需要框架帮你设置 setContentView(id) 需要自行设置,请返回 0
    }

    @Override
    public MoreCoursesPresenter obtainPresenter() {
        return new MoreCoursesPresenter(ArtUtils.obtainAppComponentFromContext(this)); //找不到该类,请编译一下项目
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        // Both animations are ended because hideLoading is not told whether a refresh, a load-more
        // or the first load started the request.
        smallLabel.finishLoadMore();
        smallLabel.finishRefresh();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        // 0 replaces the list from a LittleClassInfoBean, 1 routes a live lesson, 4 stores the
        // trial date and 5 adds a page of classes; any other code is ignored.
        switch (message.what) {
            case 0:
                // Unlike case 5, this path replaces the list whatever requestPage is, and it
                // leaves page and the empty view unchanged.
                LittleClassInfoBean bean = (LittleClassInfoBean) message.obj;
                mList.clear();
                mList.addAll(bean.getClassX());
                mAdapter.notifyDataSetChanged();
                break;
            case 1:
                LiveInfoBean liveInfoBean = (LiveInfoBean) message.obj;
                // A null result opens nothing.
                if (liveInfoBean != null) {
                    //未报名
                    if ("0".equals(liveInfoBean.getIs_buy())) {
                        //查询学生是否在试看期内
                        if (trialDateBean != null) {
                            // expire_date is parsed as an integer: above 0 counts as inside the
                            // trial period, while 0 or below goes to LiveDetailActivity.
                            if (Integer.parseInt(trialDateBean.getExpire_date()) > 0) {
                                // live_broadcast "1" passes the id as-is to XiaoYuAttendSaveActivity.
                                // Any other value passes it as a string, with an empty next_time,
                                // to LiveBuyDetailActivity.
                                if (TextUtils.equals("1", liveInfoBean.getLive_broadcast())) {
                                    Intent intent = new Intent(mContext, XiaoYuAttendSaveActivity.class);
                                    intent.putExtra("id", liveInfoBean.getId());
                                    startActivity(intent);
                                } else {
                                    startActivity(new Intent(mContext, LiveBuyDetailActivity.class).
                                            putExtra("id", liveInfoBean.getId() + "").
                                            putExtra("next_time", ""));
                                }
                            } else {//在试看期外,详情页
                                startActivity(new Intent(mContext, LiveDetailActivity.class).
                                        putExtra("id", liveInfoBean.getId() + "").
                                        putExtra("next_time", ""));
                            }
                        } else {
                            // No trial date is known (a guest, or case 4 has not arrived yet), so
                            // the lesson is treated as outside the trial.
                            startActivity(new Intent(mContext, LiveDetailActivity.class).
                                    putExtra("id", liveInfoBean.getId() + "").
                                    putExtra("next_time", ""));
                        }
                    } else {
                        // Any is_buy other than "0" skips the trial check and uses the same
                        // live_broadcast split as the in-trial branch.
                        if (TextUtils.equals("1", liveInfoBean.getLive_broadcast())) {
                            Intent intent = new Intent(mContext, XiaoYuAttendSaveActivity.class);
                            intent.putExtra("id", liveInfoBean.getId());
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(mContext, LiveBuyDetailActivity.class).
                                    putExtra("id", liveInfoBean.getId() + "").
                                    putExtra("next_time", ""));
                        }
                    }
                }
                break;
            case 4:
                trialDateBean = (TrialDateBean) message.obj;
                break;
            case 5:
                List<LittleClassInfoBean.ClassBean> beanList = (List<LittleClassInfoBean.ClassBean>) message.obj;
                // Example: once pages 1 and 2 are loaded (page = 2), load-more sends 3, this reply
                // appends, and page becomes 3. A refresh sends 1, which clears the list, and page
                // becomes 1. If a request never reaches this case, page is unchanged, so the next
                // load-more asks for the same number again.
                if (requestPage == 1) {
                    mList.clear();
                }
                mList.addAll(beanList);
                page = requestPage;
                // This is set again on every page reply; the empty layout shows whenever mList
                // ends up empty.
                mAdapter.setEmptyView(R.layout.null_layout);
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

}
