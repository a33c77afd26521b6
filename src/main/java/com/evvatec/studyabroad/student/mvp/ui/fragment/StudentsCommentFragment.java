/*
 * Shows a teacher's comments twenty at a time and lets a logged-in user reply to, delete or
 * like-toggle a comment. Each action goes to the presenter with a Message aimed at this view. The
 * answer comes back through handleMessage, where a code picks what happens. A tap on a row stores
 * what a later step needs: the reply target is read when the text is sent, and the like snapshot
 * is applied when the confirmation arrives. A keyboard listener resizes a spacer and hides the
 * input bar when the keyboard closes.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.adapter.CommentAdapter;
import com.evvatec.studyabroad.student.mvp.model.entity.CommentBeanTwo;
import com.evvatec.studyabroad.student.mvp.presenter.FamousTeacherDetailsPresenter;
import com.evvatec.studyabroad.student.mvp.ui.activity.LoginActivity;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;
import com.evvatec.studyabroad.student.utils.RefreshUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class StudentsCommentFragment extends BaseFragment<FamousTeacherDetailsPresenter> implements IView {


    /**
     * Read from the arguments in initData before the first request, so every list request is for
     * this teacher.
     */
    private String teacher_id;
    /**
     * Fields without private are filled by the binding class, which assigns them directly.
     */
    RecyclerView recyclerView;
    private CommentAdapter mCommentAdapter;
    /**
     * page is the last page whose answer was shown and loadingPage is the one just asked for. page
     * moves only in handleMessage code 1, so a request with no list answer leaves it as it was.
     */
    private int page = 1;
    private int loadingPage = 1;
    SmartRefreshLayout smallLabel;
    EditText comment_et;
    RelativeLayout comment_ll;
    View view_line;
    //评论
    private String class_id;
    /**
     * class_id, reply_id and class_type are set by a tap on a row's comment icon and sent
     * unchanged by comment(). Before any such tap they are null.
     */
    private String reply_id;
    private String class_type;
    /**
     * like, likePosition and likeNum hold the tapped row's like flag, position and count as they
     * were at tap time. handleMessage code 4 applies them.
     */
    private String like;
    private int likePosition;
    private int likeNum;

    /**
     * The teacher id travels in the arguments Bundle, so it is still there when the system
     * recreates the fragment and initData reads it.
     */
    public static StudentsCommentFragment newInstance(String teacher_id) {
        StudentsCommentFragment fragment = new StudentsCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("teacher_id", teacher_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_students_comment, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        teacher_id = getArguments().getString("teacher_id");
        // Order matters: the adapter and listeners must exist before get_data, since the answer
        // goes straight into mCommentAdapter.
        initAdapter();
        get_data();
    }

    private void get_data() {
        // The page number goes as a string, and handleMessage takes it into page, so it can tell a
        // first page from an appended one.
        mPresenter.get_video_class_comment_list(Message.obtain(this, "msg"), "" + loadingPage, "20", teacher_id, "0");
    }

    private void initAdapter() {
        RefreshUtils.INSTANCE.initList(getContext(), recyclerView, 1);
        mCommentAdapter = new CommentAdapter();
        recyclerView.setAdapter(mCommentAdapter);
        // Every child click checks login first. A logged-out user is sent to LoginActivity and
        // nothing else happens.
        mCommentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (!LoginUserInfoUtils.isLogin()) {
                startActivity(new Intent(mContext, LoginActivity.class));
                return;
            }

            CommentBeanTwo mCommentBean = (CommentBeanTwo) adapter.getItem(position);
            switch (view.getId()) {
                case R.id.comment_img:
                    class_id = mCommentBean.getClass_id();
                    // Replying clears any earlier draft, puts the commenter's nickname in the
                    // hint, records the target and opens the input bar with the keyboard.
                    comment_et.setText("");
                    comment_et.setHint("回复：" + mCommentBean.getUser_nickname());
                    reply_id = mCommentBean.getId();
                    class_type = mCommentBean.getClass_type();
                    comment_ll.setVisibility(View.VISIBLE);
                    KeyboardUtils.showSoftInput(comment_ll);
                    comment_et.requestFocus();
                    break;
                case R.id.delete_tv:
                    // The dialog stays up until hideLoading dismisses it.
                    loadingDialog.show();
                    mPresenter.del_video_class_comment(Message.obtain(this, "msg"), mCommentBean.getId());
                    break;
                case R.id.like_img:
                case R.id.like_number_tv:
                    likePosition = position;
                    like = mCommentBean.getIs_like();
                    // An empty count is taken as 0, and a non-numeric one makes Integer.valueOf
                    // throw NumberFormatException.
                    if (!TextUtils.isEmpty(mCommentBean.getLike_num())) {
                        likeNum = Integer.valueOf(mCommentBean.getLike_num());
                    } else {
                        likeNum = 0;
                    }
                    // Only "0" counts as not liked and sends "1"; any other value, null included,
                    // sends "0". For is_like "0" and like_num "5", "1" is sent, and code 4 later
                    // shows "1" and "6".
                    if (TextUtils.equals("0", mCommentBean.getIs_like())) {
                        mPresenter.like_video_class_comment(Message.obtain(this, "msg"), mCommentBean.getId(), "1");
                    } else {
                        mPresenter.like_video_class_comment(Message.obtain(this, "msg"), mCommentBean.getId(), "0");
                    }
                    break;
            }
        });

        smallLabel.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The next page is requested and page advances only when the answer arrives, so it
                // is appended rather than replacing the list.
                loadingPage = page + 1;
                get_data();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Both counters go back to 1, so the answer replaces the list instead of being
                // appended.
                page = loadingPage = 1;
                get_data();
            }
        });
        KeyboardUtils.registerSoftInputChangedListener(getActivity(), new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // The spacer's height follows the keyboard height so the input bar sits above the
                // keyboard. The height is kept at 1 or more when the keyboard reports zero or
                // less.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view_line.getLayoutParams();
                layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = height <= 0 ? 1 : height;
                view_line.setLayoutParams(layoutParams);
                // Only a height of exactly 0, meaning the keyboard is closed, hides the input bar.
                // A negative height only shrinks the spacer.
                if (height == 0) {
                    comment_ll.setVisibility(View.GONE);
                }
            }
        });
        comment_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Sending fires on the IME send action or on a hardware Enter key press.
                // Returning true consumes the event.
                if (i == EditorInfo.IME_ACTION_SEND
                        || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                    comment(comment_et);
                    return true;
                }
                return false;
            }
        });

    }

    private void comment(EditText pl) {
        // Only an empty string is refused with a toast, so text made only of spaces is sent. The
        // reply target fields come from the last comment-icon tap.
        String content = pl.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入您的评论");
            return;
        }
        mPresenter.add_video_class_comment_public(Message.obtain(this, "msg"), class_id, content, "1", reply_id, class_type);
    }

    @Override
    public void onDestroyView() {
        // The listener was registered on the activity, which outlives this view, so it is removed
        // here. If it stayed, it would keep writing to view_line and comment_ll after they are
        // gone.
        KeyboardUtils.unregisterSoftInputChangedListener(getActivity().getWindow());
        super.onDestroyView();
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public FamousTeacherDetailsPresenter obtainPresenter() {
        return new FamousTeacherDetailsPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // Ends whichever of refresh or load-more is running, and closes the delete dialog if there
        // is one. The null checks cover a call that comes after the view or the dialog is gone.
        if (smallLabel != null) {
            smallLabel.finishLoadMore();
            smallLabel.finishRefresh();
        }
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(Message message) {
        Preconditions.checkNotNull(message);
        // The presenter supplies these codes. 1 carries a page of comments. 2 reloads from
        // page 1. 3 closes the keyboard and reloads from page 1. 4 confirms a
        // like toggle.
        switch (message.what) {
            case 1:
                List<CommentBeanTwo> mList = (List<CommentBeanTwo>) message.obj;
                // The requested page becomes the current one only now. With page 2 shown,
                // load-more asks for 3; this answer sets page to 3 and, since it is not page 1,
                // appends the rows.
                page = loadingPage;
                if (page == 1) {
                    mCommentAdapter.setNewData(mList);
                } else {
                    mCommentAdapter.addData(mList);
                }
                // The empty view is rebuilt on each answer and only shows when the adapter holds
                // no rows.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.null_course_layout, null);
                TextView textView = (TextView) view.findViewById(R.id.tv_content);
                textView.setText("暂无评论~");
                mCommentAdapter.setEmptyView(view);
                break;
            case 2:
                page = loadingPage = 1;
                get_data();
                break;
            case 3:
                KeyboardUtils.hideSoftInput(getActivity());
                page = loadingPage = 1;
                get_data();
                break;
            case 4:
                // Uses the flag and count from tap time, not the row's current values. With like
                // "1" and likeNum 6, the row becomes "0" and "5".
                if (TextUtils.equals("0", like)) {
                    mCommentAdapter.getData().get(likePosition).setIs_like("1");
                    mCommentAdapter.getData().get(likePosition).setLike_num("" + (likeNum + 1));
                } else {
                    mCommentAdapter.getData().get(likePosition).setIs_like("0");
                    mCommentAdapter.getData().get(likePosition).setLike_num("" + (likeNum - 1));
                }
                // Redraws every row, not just the changed one.
                mCommentAdapter.notifyDataSetChanged();
                break;
        }
    }

}
