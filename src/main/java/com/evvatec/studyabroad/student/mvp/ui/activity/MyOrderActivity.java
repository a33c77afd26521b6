/*
 * Shows the user's course orders as a paged list split into two tabs, one-to-one courses and
 * small-class courses. initData sends the first request, builds the tabs and the adapter, and
 * wires pull-to-refresh and load-more to refresh() and loadMore(). Both of those call the
 * presenter's get_course_order with a Message aimed at this view, a page size of 20 and the
 * current type. The reply comes back to handleMessage with what 0, which replaces or appends rows
 * depending on requestPage and then records it in page. Rows are bound using the type value at
 * bind time, so the selected tab decides which fields fill the price and hour lines.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.dialog.CustomerServiceDialog;
import com.evvatec.studyabroad.student.mvp.model.entity.CourseOrderEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.TabEntity;
import com.evvatec.studyabroad.student.mvp.presenter.MyOrderPresenter;
import com.evvatec.studyabroad.student.utils.GlideUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

/**
 * @Description: 我的订单
 */
public class MyOrderActivity extends BaseActivity<MyOrderPresenter> implements IView {
    /**
     * The four view fields are filled by MyOrderActivity_ViewBinding from the layout that initView
     * returns, and are set back to null by its unbind.
     */
    SmartRefreshLayout smallLabel;

    RecyclerView recyclerView;
    TextView title_tv;
    CommonTabLayout tl_tab;

    /**
     * Created in setAdapter and fed by handleMessage, which replaces its rows for page 1 and
     * appends them for later pages.
     */
    private BaseQuickAdapter<CourseOrderEntity, BaseViewHolder> mAdapter;

    /**
     * Filled by tab(), which adds two entries on each call; initData calls it once.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Page numbers start at 1; page is the last one loaded and requestPage the one asked for.
     * refresh() asks for page 1 and loadMore() for page + 1, so handleMessage can tell a first page
     * from an appended one.
     */
    private int page = 1;
    private int requestPage = 1;
    private int type = 1;//课程类型 1.1对1课程 2.小班课程
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The layout id returned here must contain every id that MyOrderActivity_ViewBinding looks
        // up, or binding fails.
        return R.layout.activity_my_order;
    }
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        title_tv.setText("我的订单");
        refresh();
        tab();
        setAdapter();
        // Both lambdas ignore the layout argument and send a fresh request; hideLoading later
        // stops whichever animation is running.
        smallLabel.setOnRefreshListener(refreshlayout -> refresh());
        smallLabel.setOnLoadMoreListener(refreshlayout -> loadMore());
    }
    private void loadMore() {
        // The request asks for the page after the last one loaded. Because requestPage is then
        // above 1, handleMessage appends the result instead of replacing the list.
        requestPage = page + 1;
        // The page number and size go as strings: once page 2 has loaded on the first tab, this
        // sends "3", "20" and "1".
        mPresenter.get_course_order(Message.obtain(this, "msg"), "" + requestPage, "20",
                "" + type);
    }
    private void refresh() {
        // Resetting to 1 makes handleMessage call setNewData, so the reply replaces the list
        // instead of extending it.
        requestPage = 1;
        mPresenter.get_course_order(Message.obtain(this, "msg"), "" + requestPage, "20",
                "" + type);
    }
    private void tab() {
        // The order of these two adds matters, because onTabSelect turns a tab position into a
        // course type by adding one.
        mTabEntities.add(new TabEntity("1对1课程", 0, 0));
         mTabEntities.add(new TabEntity("小班课程", 0, 0));
        tl_tab.setTabData(mTabEntities);
        tl_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab position 0 maps to type 1 (one-to-one) and position 1 to type 2 (small
                // class). refresh() asks for page 1 so the new tab's list replaces the old one.
                type = position + 1;
                refresh();
            }
            @Override
            public void onTabReselect(int position) {
            }
        });
    }
    private void setAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Each row shows the image, title and "付款时间：" plus the buy time, followed by fields that
        // depend on type.
        mAdapter = new BaseQuickAdapter<CourseOrderEntity, BaseViewHolder>(R.layout.item_my_order) {
            @Override
            protected void convert(BaseViewHolder helper, CourseOrderEntity item) {
                GlideUtils.loadPic(mContext, item.getImg_url(),
                        helper.getView(R.id.img_url));
                helper.setText(R.id.tv_tit, item.getTitle());
                helper.setText(R.id.tv_buy_time, "付款时间：" + item.getBuy_time());
                // type is read when a row is bound. Type 1 shows "￥" plus the price, and the hours
                // plus the learner count. Any other type shows the hours plus the subject name,
                // and "已售" plus the learner count plus "课" in the price slot.
                if (type == 1) {
                    helper.setText(R.id.tv_price, "￥" + item.getPrice());
                    helper.setText(R.id.class_hour_people, item.getClass_hour() + "课时" +
                            "       " + item.getLearn_num() + "人学过");
                } else {
                    helper.setText(R.id.class_hour_people, item.getClass_hour() + "课时" +
                            "       " + item.getSubject_name());
                    helper.setText(R.id.tv_price, "已售" + item.getLearn_num() + "课");
                }

                // The status codes are "0" to "3". Any other value leaves tv_class's text as it
                // was. Its background and text colour are reset to the layout's, and only "3"
                // changes them.
                TextView tvClass = helper.getView(R.id.tv_class);
                // Rows are recycled, so on the first bind the layout's own background and text
                // colours are saved in a tag on tv_class itself. Each later bind restores them
                // first, which stops a "3" row's grey style from staying on a reused row.
                if (tvClass.getTag(R.id.tv_class) == null) {
                    tvClass.setTag(R.id.tv_class, new Object[]{tvClass.getBackground(), tvClass.getTextColors()});
                }
                Object[] classDefaults = (Object[]) tvClass.getTag(R.id.tv_class);
                tvClass.setBackgroundDrawable((Drawable) classDefaults[0]);
                tvClass.setTextColor((ColorStateList) classDefaults[1]);
                if (item.getLive_status().equals("0")) {
                    helper.setText(R.id.tv_class, "未开播");
                } else if (item.getLive_status().equals("1")) {
                    helper.setText(R.id.tv_class, "直播");
                } else if (item.getLive_status().equals("2")) {
                    helper.setText(R.id.tv_class, "录播");
                } else if (item.getLive_status().equals("3")) {
                    helper.setText(R.id.tv_class, "已完结");
                    // Only status "3" gets the school_begins_bg_two background and the
                    // color_9b9b9b text colour; every other status keeps the restored defaults.
                    helper.getView(R.id.tv_class).setBackgroundDrawable(mContext.getDrawable(R.drawable.school_begins_bg_two));
                    helper.setTextColor(R.id.tv_class, ContextCompat.getColor(mContext, R.color.color_9b9b9b));
                }
            }
        };
        recyclerView.setAdapter(mAdapter);
        // setEmptyView is given a layout id, which the adapter inflates against the RecyclerView
        // it was bound to on this line, so binding comes first.
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setEmptyView(R.layout.null_layout);
    }
    @Override
    public void showLoading() {

    }
    @Override
    public void hideLoading() {
        // One method serves both gestures, so both finishers are called whichever one started the
        // request.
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
        // Only what 0, the order page, is handled; any other code is ignored.
        switch (message.what) {
            case 0:
                List<CourseOrderEntity> data = (List<CourseOrderEntity>) message.obj;
                // For example, after page 2 a load-more sets requestPage to 3, the reply is
                // appended, and page becomes 3. If no reply arrives, page stays at 2, and the next
                // load-more asks for 3 again.
                if (requestPage == 1) {
                    mAdapter.setNewData(data);
                } else {
                    mAdapter.addData(data);
                }
                page = requestPage;
                break;
        }
    }
    @Override
    public MyOrderPresenter obtainPresenter() {
        return new MyOrderPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }
    /**
     * Click target for back_one, which closes the screen, and img_lxkf, which opens the
     * customer-service dialog; MyOrderActivity_ViewBinding attaches both.
     */
    public void initListener(View view) {
        switch (view.getId()) {
            case R.id.back_one:
                finish();
                break;
            case R.id.img_lxkf:
                CustomerServiceDialog.Companion.showDialog(this, true, null);
                break;
        }
    }
}
