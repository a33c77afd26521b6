/*
 * Lists the user comments of one news item and lets the user add, reply to, like, report and
 * delete them. initData reads newsId and loads page 1 of the comments, 20 per page;
 * pull-to-refresh reloads page 1 and load-more asks for the following page. Every request reports
 * back through handleMessage. There, what 0 delivers a page, 1 confirms a sent comment, 2 confirms
 * a deletion and 3 reloads page 1. Rows feed shared fields: the reply icon sets is_reply and
 * reply_id for the next send, and the delete button records delectNumber for the deletion reply.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.chat.widget.CircleImageView;
import com.evvatec.studyabroad.student.mvp.model.entity.CommentBean;
import com.evvatec.studyabroad.student.mvp.presenter.CommentDetailsPresenter;
import com.evvatec.studyabroad.student.utils.AndroidBug5497Workaround;
import com.evvatec.studyabroad.student.utils.GlideUtils;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;
import com.evvatec.studyabroad.student.utils.ToastUtils;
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

public class CommentDetailsActivity extends BaseActivity<CommentDetailsPresenter> implements IView {

    @BindView(R.id.index_rv)
    RecyclerView index_rv;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.input_edt)
    EditText input_edt;
    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.title_tv)
    TextView title_tv;

    /**
     * Backing list owned by this activity and shared with the adapter, which reads it directly; it
     * is changed in place and followed by notifyDataSetChanged.
     */
    private List<CommentBean> commentBeans = new ArrayList<>();
    private BaseQuickAdapter<CommentBean, BaseViewHolder> mAdapter;
    /**
     * Last page whose reply was applied; load-more asks for page + 1.
     */
    private int page = 1;
    /** Page asked for by the latest request; page only takes it when the reply arrives. */
    private int requestPage = 1;

    /**
     * is_reply is a "0"/"1" string flag. Together with reply_id, it is set by a row's reply
     * icon, reset after a comment is sent, and sent with add_news_comment.
     */
    private String is_reply = "0", reply_id, newsId;
    /**
     * Adapter position of the row whose deletion is pending, -1 before any delete; case 2 of
     * handleMessage removes exactly this index.
     */
    private int delectNumber = -1;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_comment_details;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        AndroidBug5497Workaround.assistActivity(this);
        newsId = getIntent().getStringExtra("newsId");
        initRecyclerView();
        title_tv.setText("用户评论");
        // Dismissed in hideLoading, which also ends any refresh or load-more animation.
        loadingDialog.show();
        get_comment();
    }

    private void get_comment() {
        // Page number and size are sent as strings; the page size is fixed at "20".
        mPresenter.get_news_comment_list(Message.obtain(this, "msg"), newsId, requestPage + "", "20");
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        index_rv.setLayoutManager(layoutManager);
        // Listeners are re-attached on every bind, so each one captures the item and holder of the
        // row as it is currently bound.
        mAdapter = new BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.item_comment_list, commentBeans) {
            @Override
            protected void convert(BaseViewHolder helper, CommentBean item) {
                CircleImageView circle_image_view = helper.getView(R.id.circle_image_view);
                GlideUtils.loadPic(mContext, item.getUser_avatar(), circle_image_view);
                TextView expurgate_tv = helper.getView(R.id.expurgate_tv);
                TextView reply_type_tv = helper.getView(R.id.reply_type_tv);
                ImageView return_img = helper.getView(R.id.return_img);
                LinearLayout like_ll = helper.getView(R.id.like_ll);
                ImageView like_img = helper.getView(R.id.like_img);
                TextView like_number_tv = helper.getView(R.id.like_number_tv);
                TextView report_tv = helper.getView(R.id.report_tv);
                helper.setText(R.id.name_tv, item.getUser_nickname());
                helper.setText(R.id.content_tv, item.getContent());
                helper.setText(R.id.time_tv, item.getCreated_time());
                like_number_tv.setText(item.getLike_num());
                // The delete option is shown only when the comment's user_id matches the logged-in
                // user's id compared as text.
                if (TextUtils.equals(item.getUser_id(), LoginUserInfoUtils.getLoginUserInfoBean().getUser_id() + "")) {
                    expurgate_tv.setVisibility(View.VISIBLE);
                } else {
                    expurgate_tv.setVisibility(View.GONE);
                }
                // Only "0" shows the not-liked icon and grey count; any other value, including
                // null, shows the liked state.
                if (TextUtils.equals("0", item.getIs_like())) {
                    like_img.setImageResource(R.mipmap.icon_class_detail_comment_praise);
                    like_number_tv.setTextColor(ContextCompat.getColor(mContext, R.color.bar_grey_90));
                } else {
                    like_img.setImageResource(R.mipmap.icon_class_detail_comment_praise_sure);
                    like_number_tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_36C493));
                }
                return_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        input_edt.setText("");
                        // Clearing the text and changing the hint mark the next send as a reply;
                        // is_reply stays "1" until a send succeeds.
                        input_edt.setHint("回复@" + item.getUser_nickname());
                        is_reply = "1";
                        reply_id = item.getId();
                    }
                });
                like_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The like result comes back as a message; this adapter does not toggle
                        // the icon itself.
                        mPresenter.like_news_comment(Message.obtain(CommentDetailsActivity.this, "msg"), item.getId());
                    }
                });
                report_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, CommentReportActivity.class);
                        intent.putExtra("class_comment_id", item.getId());
                        startActivity(intent);
                    }
                });
                expurgate_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is captured now but used only when the deletion reply
                        // arrives; getAdapterPosition returns a negative value while the row is
                        // being removed or laid out, so the request is not sent then.
                        delectNumber = helper.getAdapterPosition();
                        if (delectNumber < 0) {
                            ToastUtils.showShort(mContext, "删除失败！");
                            return;
                        }
                        loadingDialog.show();
                        mPresenter.del_news_comment(Message.obtain(CommentDetailsActivity.this, "msg"), item.getId());
                    }
                });
            }
        };
        index_rv.setAdapter(mAdapter);
        initListener();
    }

    private void initListener() {
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Asking for page 1 makes handleMessage replace the list instead of appending.
                requestPage = 1;
                get_comment();
            }
        });
        refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page after the last one loaded is asked for, so handleMessage appends the
                // result.
                requestPage = page + 1;
                get_comment();
            }
        });
    }

    @OnClick({R.id.back_iv, R.id.send_message_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.send_message_button:
                String send_msg = input_edt.getText().toString();
                // An empty input is rejected before any request is made; reply_id is null unless a
                // reply icon was tapped.
                if (TextUtils.isEmpty(send_msg)) {
                    ToastUtils.showShort(mContext, "请输入评论内容");
                    return;
                }

                mPresenter.add_news_comment(Message.obtain(this,"msg"),newsId,send_msg,reply_id,is_reply);
                break;
        }
    }

    @Override
    public CommentDetailsPresenter obtainPresenter() {
        return new CommentDetailsPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Runs for every request, so the loading dialog and both refresh animations end together.
        loadingDialog.dismiss();
        // The null check avoids a NullPointerException if the bound view field has already been
        // cleared.
        if (refresh_layout != null) {
            refresh_layout.finishRefresh();
            refresh_layout.finishLoadMore();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        switch (message.what) {
            case 0:
                // With page 2 loaded, load-more sets requestPage to 3 and this reply appends and
                // sets page to 3. If that request never answers, page stays 2 and the next
                // load-more asks for 3 again; a requestPage of 1 clears the list first.
                List<CommentBean> tempBeans = (List<CommentBean>) message.obj;
                if (requestPage == 1)
                    commentBeans.clear();
                commentBeans.addAll(tempBeans);
                page = requestPage;
                mAdapter.notifyDataSetChanged();
                break;
            case 1:
                // hide the soft keyboard after the comment was sent
                View view = getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager inputmanger = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                ToastUtils.showShort(mContext, "评论成功！");
                input_edt.setText("");
                // Resets the reply state, so the next comment is a plain comment unless a reply
                // icon is tapped again.
                is_reply = "0";
                reply_id = null;
                // Reloads from page 1 so the new comment appears in a fresh list instead of being
                // appended.
                requestPage = 1;
                get_comment();
                break;
            case 2:
                ToastUtils.showShort(mContext, "删除成功！");
                // Removes by the index recorded at tap time; if the list was reloaded in between,
                // that index may point to a different row or lie outside the list.
                commentBeans.remove(delectNumber);
                mAdapter.notifyDataSetChanged();
                break;
            case 3:
                // Replaces the whole list with a fresh first page.
                requestPage = 1;
                get_comment();
                break;
        }
    }
}
