/*
 * Shows the user's collected workbooks as a paged list with pull-to-refresh and load-more. The
 * SmartRefreshLayout listener sets requestPage and calls get_data, and MyFavoritePresenter answers
 * through handleMessage. Only that reply moves page to requestPage, so if no reply arrives page
 * stays put and the next load-more asks for the same page again. hideLoading stops both gesture
 * indicators. Tapping a row opens NewCourseDetailsActivity for that workbook.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.app.enums.New_Course_Type;
import com.evvatec.studyabroad.student.mvp.adapter.WorkBookAdapter;
import com.evvatec.studyabroad.student.mvp.model.entity.WorkBookEntity;
import com.evvatec.studyabroad.student.mvp.presenter.MyFavoritePresenter;
import com.evvatec.studyabroad.student.mvp.ui.activity.NewCourseDetailsActivity;
import com.evvatec.studyabroad.student.utils.RefreshUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import butterknife.BindView;
import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

import static me.jessyan.art.utils.Preconditions.checkNotNull;

public class WorkBookFragment extends BaseFragment<MyFavoritePresenter> implements IView {

    /**
     * The last page loaded. requestPage is the page asked for: 1 on pull-to-refresh and page + 1
     * on each load-more. requestPage == 1 decides whether a result replaces or extends the list.
     */
    private int page = 1;
    private int requestPage = 1;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private WorkBookAdapter workBookAdapter;
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartrefresh;

    public static WorkBookFragment newInstance() {
        return new WorkBookFragment();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_work_book, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The first load asks for requestPage, which is still 1 at this point.
        get_data();
        initAdapter();
    }

    private void get_data() {
        // Requests page 'requestPage' at 20 items per page. Both values are sent as strings.
        mPresenter.book_collection(Message.obtain(this, "msg"), requestPage + "", "20");
    }

    private void initAdapter() {
        RefreshUtils.INSTANCE.initList(getActivity(), recyclerView, 1);
        workBookAdapter = new WorkBookAdapter();
        recyclerView.setAdapter(workBookAdapter);

        smartrefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The request asks for the page after the last one loaded.
                requestPage = page + 1;
                // For example, with page 2 loaded, requestPage becomes 3 here, and page becomes 3
                // only once the reply arrives.
                get_data();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always restarts at page 1, so the reply replaces the whole list.
                requestPage = 1;
                get_data();
            }
        });

        // Opens the detail screen with the workbook id as a string extra, plus a type value taken
        // from New_Course_Type.
        workBookAdapter.setOnItemClickListener((adapter, view, position) -> {
            WorkBookEntity workBookEntity = (WorkBookEntity) adapter.getData().get(position);
            startActivity(new Intent(getActivity(), NewCourseDetailsActivity.class)
                    .putExtra("is_ordinary_public", New_Course_Type.习题.getType())
                    .putExtra("course_id", "" + workBookEntity.getId()));
        });

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public MyFavoritePresenter obtainPresenter() {
        return new MyFavoritePresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // The request does not record which gesture started it, so both indicators are stopped.
        smartrefresh.finishRefresh();
        smartrefresh.finishLoadMore();
    }

    @Override
    public void showMessage(@NonNull String message) {
        checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        checkNotNull(message);
        switch (message.what) {
            // Only what == 3 is handled; replies with other codes are ignored.
            case 3:
                List<WorkBookEntity> list = (List<WorkBookEntity>) message.obj;
                if (requestPage == 1)
                    workBookAdapter.setNewData(list);
                else
                    workBookAdapter.addData(list);
                // page catches up with requestPage only after data has arrived. After a refresh it
                // drops back to 1, and after page 3 is appended it becomes 3.
                page = requestPage;

                // A fresh empty-state view is inflated for each reply; the adapter shows it when
                // the list holds no items.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.null_course_layout, null);
                TextView contentTv = (TextView) view.findViewById(R.id.tv_content);
                contentTv.setText("暂未收藏习册~");
                workBookAdapter.setEmptyView(view);
                break;
        }
    }
}
