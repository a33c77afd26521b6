/*
 * Lists the teachers the user has collected, twenty per page, with pull-to-refresh and load-more,
 * and opens a teacher's detail page on tap. Refresh and load-more set requestPage and call
 * get_data. The presenter's answer arrives in handleMessage code 0, which replaces or appends rows
 * and only then advances page. hideLoading ends the refresh or load-more animation.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.adapter.TeacherDetailsAdapter;
import com.evvatec.studyabroad.student.mvp.model.entity.SmallClassesBean;
import com.evvatec.studyabroad.student.mvp.presenter.TeacherCollectPresenter;
import com.evvatec.studyabroad.student.mvp.ui.activity.FamousTeacherDetailsActivity;
import com.evvatec.studyabroad.student.utils.RefreshUtils;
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

import org.simple.eventbus.Subscriber;

public class TeacherCollectFragment extends BaseFragment<TeacherCollectPresenter> implements IView {

    @Override
    public void setData(Object data) {

    }

    /**
     * These are package-visible so the binding class can assign them.
     */
    SmartRefreshLayout refresh_layout;
    RecyclerView index_rv;
    private TeacherDetailsAdapter mAdapter;
    private List<SmallClassesBean> newListBeans = new ArrayList<>();
    /**
     * The last page whose rows are shown; load-more asks for the one after it.
     */
    private int page = 1;
    /** Page asked for by the latest request; page only takes it when the answer arrives. */
    private int requestPage = 1;
    private String type;

    /**
     * The type argument is stored in the Bundle so it survives recreation of the fragment.
     */
    public static TeacherCollectFragment newInstance(String type) {
        TeacherCollectFragment fragment = new TeacherCollectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_teacher_collect, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter is created before the listeners, because the item click listener is set on
        // mAdapter. Both come before get_data so the answer has somewhere to go.
        initView();
        initListener();
        get_data();
    }

    private void initView() {

        RefreshUtils.INSTANCE.initList(getActivity(), index_rv, 1);
        mAdapter = new TeacherDetailsAdapter();
        index_rv.setAdapter(mAdapter);
    }

    private void initListener() {


        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh asks for page 1 so the answer replaces the list.
                requestPage = 1;
                get_data();
            }
        });

        refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page after the last one loaded is asked for, so the answer is appended.
                requestPage = page + 1;
                get_data();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's user_id becomes the teacher_id extra through string concatenation, so
                // a number is passed as its decimal text.
                SmallClassesBean smallClassesBean = (SmallClassesBean) adapter.getItem(position);
                startActivity(new Intent(getActivity(), FamousTeacherDetailsActivity.class).putExtra("teacher_id", "" + smallClassesBean.getUser_id()));
            }
        });
    }


    private void get_data() {
        // The page is sent as text, with a fixed page size of "20".
        mPresenter.get_teacher_collect_list(Message.obtain(this, "msg"), "" + requestPage, "20");

    }

    @Subscriber(tag = "collect_finis")
    public void collect_finis(String type) {
    }

    @Override
    public TeacherCollectPresenter obtainPresenter() {
        return new TeacherCollectPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Both finish calls run because either gesture may have started the request. The null
        // check covers a call after the view is unbound.
        if (refresh_layout != null) {
            refresh_layout.finishLoadMore();
            refresh_layout.finishRefresh();
        }
    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(Message message) {
        Preconditions.checkNotNull(message);
        // Codes other than 0 are ignored.
        switch (message.what) {
            case 0:
                List<SmallClassesBean> mList = (List<SmallClassesBean>) message.obj;
                // requestPage, not page, decides whether to replace or append. After a refresh it
                // is 1, so the rows are replaced. With page 2 shown, load-more makes it 3, so the
                // rows are appended and page becomes 3.
                if (requestPage == 1) {
                    mAdapter.setNewData(mList);
                } else {
                    mAdapter.addData(mList);
                }
                page = requestPage;
                // Rebuilt on every answer; it only appears when the adapter has no rows.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.null_course_layout, null);
                TextView textView = (TextView) view.findViewById(R.id.tv_content);
                textView.setText("暂无老师~");
                mAdapter.setEmptyView(view);

                break;
        }
    }
}
