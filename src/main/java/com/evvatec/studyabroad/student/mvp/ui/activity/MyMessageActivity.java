/*
 * Shows one category of system messages, chosen by the intent's "type" extra ("0" or "2"), in a
 * paged list of 20 items, and lets the user mark selected items read or delete them. Requests go
 * out through the presenter, and the replies come back to handleMessage keyed by what: 0 is a list
 * page, 1 a single delete, 2 a batch delete and 3 a read. The datas list backs the adapter
 * directly, so each reply changes datas and then notifies the adapter. Edit mode is simply the
 * visibility of activity_my_message_ll, which convert reads to show or hide each row's checkbox.
 * The id fields keep what was sent so that the matching reply can apply it to datas.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.app.enums.New_Course_Type;
import com.evvatec.studyabroad.student.mvp.model.entity.MessageListBean;
import com.evvatec.studyabroad.student.mvp.presenter.MyMessagePresenter;
import com.evvatec.studyabroad.student.mvp.ui.widget.Divider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class MyMessageActivity extends BaseActivity<MyMessagePresenter> implements IView {

    /**
     * View fields are filled by MyMessageActivity_ViewBinding before initData runs and are set to
     * null again by its unbind.
     */
    TextView title_tv;
    TextView right_tv;
    RecyclerView my_message_rv;
    SmartRefreshLayout activity_my_message_refresh;
    LinearLayout activity_my_message_ll;
    TextView activity_my_message_delete;
    /**
     * Built over the same datas instance, so adding to or removing from datas and then notifying
     * is enough to update the list.
     */
    private BaseQuickAdapter<MessageListBean, BaseViewHolder> mAdapter;
    /**
     * Overwritten from the intent in initData, then sent with every list request and compared with
     * "2" to decide whether a click opens a target page.
     */
    private String type = "0"; //0平台通知  2课程通知
    /**
     * Holds the ids of the last batch delete until the what==2 reply removes them from datas.
     */
    private List<Integer> deleteId;
    /**
     * Single id of the last one-item delete, matched by the what==1 reply.
     */
    private String deleteMessageId;
    /**
     * Ids sent in the last read request, either from the read button or from one item click, which
     * the what==3 reply marks read in datas.
     */
    private List<Integer> readId;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_message;
    }
    /**
     * Page for the next request; 1 makes the what==0 reply replace datas instead of appending to
     * it.
     */
    private int page = 1;
    private boolean is_hide=true;//为false时不提示操作成功
    // Last page whose messages were added to the list; 0 before any page has loaded.
    private int loadedPage = 0;

    /**
     * Selection state lives on each MessageListBean (isSelete), not in the adapter.
     */
    private List<MessageListBean> datas = new ArrayList<>();

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // getStringExtra gives null when the extra is absent, and the equals call below would then
        // throw, so callers must pass "type".
        this.type =getIntent().getStringExtra("type");
        if (type.equals("0")){
            title_tv.setText("平台通知");
        }else if (type.equals("2")){
            title_tv.setText("课程通知");
        }
        right_tv.setText("编辑");
        right_tv.setVisibility(View.VISIBLE);
        // The adapter and listeners are set up before the first request because the reply writes
        // into datas and mAdapter.
        initRecyclerView();
        initListener();
        getMessageList();
    }

    private void initListener() {
        activity_my_message_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        activity_my_message_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }
        });
    }

    private void loadMore() {
        // Based on loadedPage, not page: after pages 1 and 2 have loaded it asks for 3, and if
        // that load fails loadedPage stays 2, so the next pull asks for 3 again.
        page = loadedPage + 1;
        getMessageList();
    }

    private void refresh() {
        page = 1;
        getMessageList();
    }

    private void getMessageList() {
        // Page number and page size ("20") go to the presenter as strings.
        mPresenter.get_system_msg_list(Message.obtain(this, "msg"), page + "", "20",type);
    }


    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL); // 设置 recyclerview 布局方式为竖直方向
        my_message_rv.setLayoutManager(manager);
        my_message_rv.addItemDecoration(new Divider(mContext, R.drawable.divider_post_recycler_crude_10dp));
        mAdapter = new BaseQuickAdapter<MessageListBean, BaseViewHolder>(R.layout.item_my_message_rv, datas) {
            @Override
            protected void convert(BaseViewHolder helper, MessageListBean item) {
                CheckBox checkBox = helper.getView(R.id.my_message_cb);
                // The checkbox follows edit mode; toggling tv_right calls notifyDataSetChanged so
                // every row rebinds here.
                if (activity_my_message_ll.getVisibility() == View.VISIBLE) {
                    checkBox.setVisibility(View.VISIBLE);
                } else {
                    checkBox.setVisibility(View.GONE);
                }
                // The old listener is removed before setChecked so a recycled row's previous
                // listener does not fire and change another item's selection.
                checkBox.setOnCheckedChangeListener(null);
                if (item.isSelete()) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    // Per-listener flag, set once any selected item is found during an uncheck
                    // scan.
                    private boolean deleteType=false;
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Checking an item turns the delete label black; unchecking scans datas
                        // and greys the label only while deleteType is still false.
                        if (isChecked) {
                            item.setSelete(true);
                            activity_my_message_delete.setTextColor(Color.parseColor("#000000"));
                        } else {
                            item.setSelete(false);
                            for (int i=0;i<datas.size();i++){
                                if (datas.get(i).isSelete()){
                                    deleteType=true;
                                }
                            }
                            if (!deleteType){
                                activity_my_message_delete.setTextColor(Color.parseColor("#ffdedede"));
                            }
                        }
                    }
                });
                helper.setText(R.id.item_my_message_rv_time, item.getCreated_time());
                helper.setText(R.id.item_my_message_rv_content, item.getTitle());


                // Shows or hides the item_my_message_rv_isread view depending on whether unread is
                // "0"; the item click and the what==3 reply set unread to "1", so the next bind
                // changes it.
                if ("0".equals(item.getUnread())) {
                    helper.setGone(R.id.item_my_message_rv_isread, true);
                } else {
                    helper.setGone(R.id.item_my_message_rv_isread, false);
                }



                // Type codes outside 0–5 set no label text.
                if ("0".equals(item.getType())) { //0系统消息
                    helper.setText(R.id.item_my_message_rv_type, "系统消息");
                } else if ("1".equals(item.getType())) { //1投诉举报
                    helper.setText(R.id.item_my_message_rv_type, "投诉举报");
                } else if ("2".equals(item.getType())) { //2充值成功
                    helper.setText(R.id.item_my_message_rv_type, "充值成功");
                } else if ("3".equals(item.getType())) { //3版本更新
                    helper.setText(R.id.item_my_message_rv_type, "版本更新");
                } else if ("4".equals(item.getType())) { //4购买商品
                    helper.setText(R.id.item_my_message_rv_type, "购买商品");
                } else if ("5".equals(item.getType())) { //5课程通知
                    helper.setText(R.id.item_my_message_rv_type, "课程通知");
                }


            }
        };
        my_message_rv.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(my_message_rv);
        // The empty layout shows whenever datas is empty, including before the first page arrives.
        mAdapter.setEmptyView(R.layout.null_layout);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {



                MessageListBean messageListBean = (MessageListBean) adapter.getItem(position);
                // Marks the item read locally at once and redraws only that row, without waiting
                // for the server.
                if ("0".equals(messageListBean.getUnread())) {
                    messageListBean.setUnread("1");
                    mAdapter.notifyItemChanged(position);
                }

                // Only on the course-notice screen ("2"), only for message types 0, 4 and 5, and
                // only when data type is nonzero, does a click open a target page and send a read;
                // every other click opens MessageDetailActivity. getData() must be non-null for
                // those types.
                if (type.equals("2")&&(messageListBean.getType().equals("0")||messageListBean.getType().equals("4")||messageListBean.getType().equals("5"))
                        &&messageListBean.getData().getType()!=0) {//课程通知中 data类型不为0的消息做页面跳转并标为已读
                    if (messageListBean.getType().equals("0")) {
                        // Data type 1 opens course detail, using the video_class id when present
                        // or else class_id; 2 and 3 open live attendance as an ordinary or a
                        // public course; 6 opens the applications page; other values open nothing.
                        switch (messageListBean.getData().getType()) {
                            case 0:
                                break;
                            case 1:
                                startActivity(new Intent(mContext, IntegralShopCourseDetailActivity.class)
                                        .putExtra("id",messageListBean.getData().getVideo_class()!=null?messageListBean.getData().getVideo_class().getId()+"":
                                                messageListBean.getData().getClass_id()+""));
                                break;
                            case 2: {
                                // An empty my_course_id returns from the whole handler, so no page
                                // opens and no read request is sent.
                                if (TextUtils.isEmpty(messageListBean.getData().getLive_class().getMy_course_id())){
                                    return;
                                }
                                startActivity(new Intent(MyMessageActivity.this, XiaoYuAttendActivity.class)
                                        .putExtra("is_ordinary_public", New_Course_Type.普通课程.getType())
                                        .putExtra("course_id", messageListBean.getData().getLive_class().getMy_course_id() + ""));
                                break;
                            }
                            case 3: {
                                if (TextUtils.isEmpty(messageListBean.getData().getLive_class().getMy_course_id())){
                                    return;
                                }
                                startActivity(new Intent(MyMessageActivity.this, XiaoYuAttendActivity.class)
                                        .putExtra("is_ordinary_public", New_Course_Type.公开课程.getType())
                                        .putExtra("course_id", messageListBean.getData().getLive_class().getMy_course_id() + ""));

                                break;
                            }
                            case 6:
                                startActivity(new Intent(MyMessageActivity.this, MyApplicationActivity.class));
                                break;
                        }
                    }

                    // Type 4 opens the order list; type 5 opens nothing here but still gets the
                    // read request below.
                    if (messageListBean.getType().equals("4")) {
                        startActivity(new Intent(MyMessageActivity.this, AllOrderActivity.class));
                    }
                    // Makes the coming what==3 reply skip its success toast for this
                    // click-triggered read.
                    is_hide = false;
                    readId = new ArrayList<>();
                    readId.clear();
                    // Integer.parseInt throws NumberFormatException if the message id is not
                    // numeric.
                    readId.add(Integer.parseInt(messageListBean.getId()));
                    mPresenter.read_system_msg_batch(Message.obtain(MyMessageActivity.this, "msg"), readId);

                }else {
                    startActivity(new Intent(mContext, MessageDetailActivity.class)
                            .putExtra("id", messageListBean.getId()));
                }





            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // loadingDialog comes from the base class.
        loadingDialog.dismiss();
        if (activity_my_message_refresh != null) {
            // Both are finished because either a pull-to-refresh or a load-more may be the one in
            // progress.
            activity_my_message_refresh.finishRefresh();
            activity_my_message_refresh.finishLoadMore();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        // showMessage acts as the failure path: it shows the text and ends refresh and load-more
        // with success false.
        Preconditions.checkNotNull(message);
        ToastUtils.showShort(message);
        if (activity_my_message_refresh != null) {
            activity_my_message_refresh.finishRefresh(false);
            activity_my_message_refresh.finishLoadMore(false);
        }
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
            case 0: {
                // Unchecked cast; the presenter is expected to put a List<MessageListBean> in obj
                // for what==0.
                List<MessageListBean> messageListBeanList = (List<MessageListBean>) message.obj;
                if (page == 1) {
                    datas.clear();
                }
                datas.addAll(messageListBeanList);
                // Records the page only after its data has been added, which is what loadMore
                // builds on.
                loadedPage = page;
                mAdapter.notifyDataSetChanged();
                break;
            }
            case 1: {
                for (int i = 0; i < datas.size(); i++) {
                    // Matches the String id kept from delete() against each item's String id.
                    if (deleteMessageId.equals(datas.get(i).getId())) {
                        datas.remove(i);
                    }
                }
                mAdapter.notifyDataSetChanged();
                ToastUtils.showShort("删除成功");
                break;
            }
            case 2: {
                for (int i = 0; i < datas.size(); i++) {
                    for (int j = 0; j < deleteId.size(); j++) {
                        // deleteId holds Integers, so each is turned into a String before
                        // comparing with the item's String id.
                        if (deleteId.get(j).toString().equals(datas.get(i).getId())) {
                            datas.remove(i);
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
                ToastUtils.showShort("删除成功");
                break;
            }
            case 3: {
                for (int i = 0; i < datas.size(); i++) {
                    for (int j = 0; j < readId.size(); j++) {
                        if (readId.get(j).toString().equals(datas.get(i).getId())) {
                            datas.get(i).setUnread("1");
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
                // Toast only for reads started from the read button; a click-triggered read clears
                // the suppression so the next button read shows it again.
                if (is_hide){
                    ToastUtils.showShort("操作成功");
                }else
                    is_hide=true;
                break;
            }
        }
    }

    @Override
    public MyMessagePresenter obtainPresenter() {
        // Presenter is built from the app-wide component found through this context.
        return new MyMessagePresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Called by the binding class for clicks on tv_right, iv_back, the read button and the delete
     * button.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right: {
                // Edit mode is keyed on the label text; leaving edit mode hides the checkboxes but
                // keeps each item's isSelete value.
                if ("编辑".equals(right_tv.getText().toString())) {
                    activity_my_message_ll.setVisibility(View.VISIBLE);
                    right_tv.setText("完成");
                } else {
                    activity_my_message_ll.setVisibility(View.GONE);
                    right_tv.setText("编辑");
                }
                mAdapter.notifyDataSetChanged();
                break;
            }
            case R.id.activity_my_message_read:
                read();
                break;
            case R.id.activity_my_message_delete:
                delete();
                break;
        }
    }

    private void read() {
        readId = new ArrayList<>();
        readId.clear();
        // Only items already loaded into datas can be selected or sent.
        for (int i = 0; i < datas.size(); i++) {
            // Collects every loaded message whose checkbox is selected.
            if (datas.get(i).isSelete()) {
                readId.add(Integer.parseInt(datas.get(i).getId()));
            }
        }
        // With nothing selected, a toast is shown and no request goes out.
        if (readId.size() == 0) {
            ToastUtils.showShort("请选择要标为已读的系统消息");
            return;
        }
        mPresenter.read_system_msg_batch(Message.obtain(this, "msg"), readId);
    }

    private void delete() {
        // A fresh list each time, so the what==2 reply only removes this batch.
        deleteId = new ArrayList<>();
        deleteId.clear();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isSelete()) {
                deleteId.add(Integer.parseInt(datas.get(i).getId()));
            }
        }
        if (deleteId.size() == 0) {
            ToastUtils.showShort("请选择要删除的系统消息");
            return;
        }
        // One selected id uses the single-delete call, answered with what==1 and matched by
        // deleteMessageId; two or more, for example three, use the batch call answered with
        // what==2 and matched by deleteId.
        if (deleteId.size() == 1) {
            deleteMessageId = deleteId.get(0).toString();
            mPresenter.del_get_system_msg(Message.obtain(this, "msg"), deleteMessageId);
        } else if (deleteId.size() > 1) {
            mPresenter.del_get_system_msg_batch(Message.obtain(this, "msg"), deleteId);
        }

    }
}
