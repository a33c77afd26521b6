/*
 * Shows a teacher's comments, fetched through the presenter 20 at a time with pull-to-refresh and
 * load-more, and lets the user like, unlike, reply to, delete and report single comments. Each
 * request carries a Message bound to this view, and the answer returns to handleMessage keyed by
 * what. 0 delivers a page, 1 and 2 reload from page 1 (2 also hides the reply bar), and 3 confirms
 * a like toggle. Values a row's click stores in fields (position, like state, count, class_id,
 * reply_id) are read later when the answer or the send key arrives, so only the most recent tap of
 * each kind is remembered.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.dialog.LoadingDialog;
import com.evvatec.studyabroad.student.mvp.model.entity.CommentBeanTwo;
import com.evvatec.studyabroad.student.mvp.presenter.PrimaryClassCommentPresenter;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;
import com.evvatec.studyabroad.student.view.CircleImageView;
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
import me.jessyan.art.utils.Preconditions;

/**
 *查看评论
 */
public class PrimaryClassCommentActivity extends BaseActivity<PrimaryClassCommentPresenter> implements IView {
    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smallLabel)
    SmartRefreshLayout smallLabel;
    @BindView(R.id.comment_ll)
    RelativeLayout comment_ll;
    @BindView(R.id.comment_et)
    EditText comment_et;
    /**
     * Snapshot taken when a like is tapped: the row's adapter position and its like count before
     * the toggle. Case 3 of handleMessage adds or subtracts 1 from this snapshot, not from the
     * row's current value.
     */
    private int likeNum;
    private int likePosition;

    @Override
    public int initView(Bundle savedInstanceState) {
        // Resizes the window when the soft keyboard opens, so the layout shrinks instead of being
        // covered by the keyboard while the user types a reply.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return R.layout.activity_primary_class_comment;
    }

    /**
     * like, class_id and reply_id are copied from the row whose like or reply icon was last
     * tapped. comment() sends class_id and reply_id, and until a reply icon is tapped both keep
     * their default of null.
     */
    private String class_id;
    private String like, reply_id;
    private BaseQuickAdapter<CommentBeanTwo,BaseViewHolder> mAdapter;
    /**
     * Handed to mAdapter when it is built. handleMessage edits this list and then calls
     * notifyDataSetChanged so the rows show the change.
     */
    private List<CommentBeanTwo> mList = new ArrayList<>();
    /**
     * 1-based number of the last page loaded. requestPage is the page asked for; while it is 1, the
     * next list answer replaces mList instead of appending to it.
     */
    private int page = 1;
    private int requestPage = 1;
    /**
     * Shown when a delete starts and cancelled in hideLoading.
     */
    private LoadingDialog loadingDialog;

    /**
     * Comes from the intent extra "teacherId" and is sent with every list request, for both
     * refresh and load-more.
     */
    private String teacherId;

    @Override
    public void initData(Bundle savedInstanceState) {
        title_tv.setText("查看评论");
        loadingDialog = new LoadingDialog(this);
        teacherId = getIntent().getStringExtra("teacherId");

        initView();
        initListener();
        smallLabel.autoRefresh();
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Each row binds name, text, time, like count and avatar, then sets its own click
        // listeners. Those listeners capture the bean bound at that moment, so a tap acts on the
        // comment the row was last bound to.
        mAdapter = new BaseQuickAdapter<CommentBeanTwo, BaseViewHolder>(R.layout.item_primary_class_comment, mList) {
            @Override
            protected void convert(BaseViewHolder holder, CommentBeanTwo commentBeanTwo) {
                CircleImageView imgView = holder.getView(R.id.imgView);
                TextView report_tv = holder.getView(R.id.report_tv);
                TextView delete_tv = holder.getView(R.id.delete_tv);
                ImageView comment_img = holder.getView(R.id.comment_img);
                ImageView like_img = holder.getView(R.id.like_img);
                TextView like_number_tv = holder.getView(R.id.like_number_tv);

                holder.setText(R.id.name_tv, commentBeanTwo.getUser_nickname());
                holder.setText(R.id.content_tv, commentBeanTwo.getContent());
                holder.setText(R.id.time_tv, commentBeanTwo.getCreated_time());
                holder.setText(R.id.like_number_tv, commentBeanTwo.getLike_num());

                // Falls back to a default profile image when the avatar fails to load.
                Glide.with(PrimaryClassCommentActivity.this)
                        .load(commentBeanTwo.getUser_avatar())
                        .apply(new RequestOptions().error(R.mipmap.ic_remote_mute_default_profile))
                        .into(imgView);

                // Delete is shown only on the logged-in user's own comments. The login user ID is
                // turned into a string with + "" so it can be compared with the bean's string user
                // ID.
                if (TextUtils.equals(LoginUserInfoUtils.getLoginUserInfoBean().getUser_id() + "", commentBeanTwo.getUser_id())) {
                    delete_tv.setVisibility(View.VISIBLE);
                } else {
                    delete_tv.setVisibility(View.GONE);
                }

                // Only the exact value "0" counts as not liked; any other value, including null or
                // empty, draws the liked icon and colour.
                if (TextUtils.equals("0", commentBeanTwo.getIs_like())) {//未点赞
                    like_img.setImageResource(R.mipmap.icon_class_detail_comment_praise);
                    like_number_tv.setTextColor(ContextCompat.getColor(PrimaryClassCommentActivity.this, R.color.color_939393));
                } else {//已点赞
                    like_img.setImageResource(R.mipmap.icon_class_detail_comment_praise_sure);
                    like_number_tv.setTextColor(ContextCompat.getColor(PrimaryClassCommentActivity.this, R.color.color_36C493));
                }

                report_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The report screen receives the comment ID under the extra
                        // "class_comment_id".
                        Intent intent = new Intent(mContext, ReportActivity.class);
                        intent.putExtra("class_comment_id", commentBeanTwo.getId());
                        startActivity(intent);
                    }
                });

                delete_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog stays up until hideLoading cancels it.
                        loadingDialog.show();
                        mPresenter.del_video_class_comment(Message.obtain(PrimaryClassCommentActivity.this, "msg"), commentBeanTwo.getId());//删除评论
                    }
                });
                comment_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Enters reply mode. It stores this row's class and comment IDs, clears
                        // the input, puts the author's name in the hint and shows comment_ll. The
                        // send key later posts using these stored values.
                        class_id = commentBeanTwo.getClass_id();

                        comment_et.setText("");
                        comment_et.setHint("回复：" + commentBeanTwo.getUser_nickname());
                        reply_id = commentBeanTwo.getId();
                        comment_ll.setVisibility(View.VISIBLE);
                    }
                });

                like_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not captured at bind time, so it
                        // matches the row's current place. handleMessage later uses it as an index
                        // into mList.
                        likePosition = holder.getAdapterPosition();
                        like = commentBeanTwo.getIs_like();



                        // An empty or null count is taken as 0. For example, liking a comment with
                        // no count shows 1 once the answer arrives.
                        if (!TextUtils.isEmpty(commentBeanTwo.getLike_num())){
                            likeNum = Integer.valueOf(commentBeanTwo.getLike_num());
                        }else {
                            likeNum = 0;
                        }

                        // Sends the opposite of the current state: "1" to like when is_like is
                        // "0", otherwise "0" to unlike.
                        if (TextUtils.equals("0", commentBeanTwo.getIs_like())) {//执行点赞操作
                            mPresenter.like_video_class_comment(Message.obtain(PrimaryClassCommentActivity.this, "msg"), commentBeanTwo.getId(), "1");
                        } else {//取消点赞操作
                            mPresenter.like_video_class_comment(Message.obtain(PrimaryClassCommentActivity.this, "msg"), commentBeanTwo.getId(), "0");
                        }
                    }
                });
                // The count text is a second tap target and runs the same like toggle as like_img.
                like_number_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        likePosition = holder.getAdapterPosition();
                        like = commentBeanTwo.getIs_like();



                        if (!TextUtils.isEmpty(commentBeanTwo.getLike_num())){
                            likeNum = Integer.valueOf(commentBeanTwo.getLike_num());
                        }else {
                            likeNum = 0;
                        }

                        if (TextUtils.equals("0", commentBeanTwo.getIs_like())) {//执行点赞操作
                            mPresenter.like_video_class_comment(Message.obtain(PrimaryClassCommentActivity.this, "msg"), commentBeanTwo.getId(), "1");
                        } else {//取消点赞操作
                            mPresenter.like_video_class_comment(Message.obtain(PrimaryClassCommentActivity.this, "msg"), commentBeanTwo.getId(), "0");
                        }
                    }
                });

            }
        };

        recyclerView.setAdapter(mAdapter);
    }

    private void initListener() {
        smallLabel.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Asks for the first page so the answer replaces the list.
                requestPage = 1;
                // Page number and size are sent as strings; a refresh sends page "1" with size
                // "20".
                mPresenter.get_video_class_comment_list(Message.obtain(PrimaryClassCommentActivity.this, "msg"), requestPage + "", "20", teacherId, "0");//获取评论列表
            }
        });
        smallLabel.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the page after the last one loaded.
                requestPage = page + 1;
                // Example: once pages 1 and 2 have arrived, page is 2, so this asks for "3". page
                // changes only when an answer reaches handleMessage, so a load-more that gets no
                // answer asks for the same page again next time.
                mPresenter.get_video_class_comment_list(Message.obtain(PrimaryClassCommentActivity.this, "msg"), requestPage + "", "20", teacherId, "0");//获取评论列表
            }
        });

        comment_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 4 equals EditorInfo.IME_ACTION_SEND; a hardware Enter key press (down event)
                // also sends the comment, and either one consumes the event.
                if (actionId == 4 || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    comment(comment_et);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Only the back arrow is routed here, and it closes the screen.
     */
    @OnClick({R.id.back_iv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    //评论
    private void comment(EditText comment_et) {
        // Text is sent exactly as typed. Only a fully empty input is refused with a toast, so
        // whitespace-only text is still sent.
        String comment = comment_et.getText().toString();
        if (TextUtils.isEmpty(comment)) {
            ToastUtils.showShort("请输入您的评论");
            return;
        }
        // The third argument is "1" on every send. class_id and reply_id are the values stored by
        // the last tap on a reply icon.
        mPresenter.add_video_class_comment(Message.obtain(this, "msg"), class_id, comment, "1", reply_id);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // Both refresh and load-more are finished, whichever one was running. The null checks
        // cover calls that arrive after unbind has set the views to null.
        if (null != smallLabel) {
            smallLabel.finishLoadMore();
            smallLabel.finishRefresh();
        }
        if (null != loadingDialog) {
            loadingDialog.cancel();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
            case 0:
                // A page-1 answer replaces the list and any later page is appended. page is
                // updated only here, after data arrives, so load-more always asks for the page
                // after the last one received.
                if (requestPage == 1) {
                    mList.clear();
                }
                List<CommentBeanTwo> commentTwoList = (List<CommentBeanTwo>) message.obj;
                mList.addAll(commentTwoList);
                page = requestPage;
                mAdapter.notifyDataSetChanged();
                break;
            case 1:
                // Triggers the refresh listener, which reloads from page 1.
                smallLabel.autoRefresh();
                break;
            case 2:
                // Hides the reply bar and reloads the list from page 1.
                comment_ll.setVisibility(View.GONE);
                smallLabel.autoRefresh();
                break;
            case 3:
                // Applies the toggle locally instead of reloading. For example, a comment with
                // is_like "0" and 5 likes becomes "1" with "6", while one with "1" and 5 becomes
                // "0" with "4".
                if ("0".equals(like)){
                    mList.get(likePosition).setIs_like("1");
                    mList.get(likePosition).setLike_num((likeNum+1)+"");
                }else {
                    mList.get(likePosition).setIs_like("0");
                    mList.get(likePosition).setLike_num((likeNum-1)+"");
                }
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public PrimaryClassCommentPresenter obtainPresenter() {
        return new PrimaryClassCommentPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }
}
