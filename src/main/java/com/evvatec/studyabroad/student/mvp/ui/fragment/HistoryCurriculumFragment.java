/*
 * Lists a teacher's past courses in a RecyclerView with pull-to-refresh and load-more. The teacher
 * id travels in the fragment arguments set by newInstance; initData reads it, sets up the adapter
 * and refresh listeners, and requests the first page. Each request goes through
 * FamousTeacherDetailsPresenter, and the reply returns to handleMessage with what 5. There,
 * requestPage decides whether the list is replaced or extended, and page then advances.
 * hideLoading ends both the refresh and the load-more indicators.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.adapter.TeacherDetailsCourseListAdapter;
import com.evvatec.studyabroad.student.mvp.presenter.FamousTeacherDetailsPresenter;
import com.evvatec.studyabroad.student.utils.RefreshUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class HistoryCurriculumFragment extends BaseFragment<FamousTeacherDetailsPresenter> implements IView {

    private String teacher_id;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartrefresh;
    private List<String> mList = new ArrayList<>();
    private TeacherDetailsCourseListAdapter teacherDetailsCourseListAdapter;

    /**
     * Last page whose reply has been shown; it starts at 1, matching the first request.
     */
    private int page = 1;
    /** Page asked for by the latest request; page only takes it when the reply arrives. */
    private int requestPage = 1;

    /**
     * Keeping teacher_id in the arguments Bundle lets it be read again if the system recreates the
     * fragment.
     */
    public static HistoryCurriculumFragment newInstance(String teacher_id) {
        HistoryCurriculumFragment fragment = new HistoryCurriculumFragment();
        Bundle bundle = new Bundle();
        bundle.putString("teacher_id", teacher_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_history_curriculum, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // This relies on arguments being set as newInstance does; without them getArguments
        // returns null here.
        teacher_id = getArguments().getString("teacher_id");
        initAdapter();
        get_data();
    }

    private void get_data() {
        // requestPage is sent as a string, and the page size "20" is fixed.
        mPresenter.get_old_class_list(Message.obtain(this, "msg"), "" + requestPage, "20", teacher_id);
    }

    private void initAdapter() {
        RefreshUtils.INSTANCE.initList(getContext(), recyclerView,1,10,R.color.color_f7f9f9);

        teacherDetailsCourseListAdapter = new TeacherDetailsCourseListAdapter();

        recyclerView.setAdapter(teacherDetailsCourseListAdapter);
        teacherDetailsCourseListAdapter.bindToRecyclerView(recyclerView);
        smartrefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // load-more asks for the page after the last one loaded.
                requestPage = page + 1;
                get_data();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Asking for page 1 makes handleMessage replace the list instead of appending.
                requestPage = 1;
                get_data();
            }
        });
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Both finish calls run no matter which gesture started the request, so neither indicator
        // is left spinning.
        smartrefresh.finishRefresh();
        smartrefresh.finishLoadMore();
    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
            case 5:
                List obj = (List) message.obj;
                // Page 1 replaces the list and any other page appends. With pages 1 and 2 shown,
                // load-more sets requestPage to 3, and the reply is appended and page becomes 3.
                // If no reply arrives, page stays 2 and the next load-more asks for 3 again.
                if (requestPage == 1) {
                    teacherDetailsCourseListAdapter.setNewData(obj);
                } else {
                    teacherDetailsCourseListAdapter.addData(obj);
                }
                page = requestPage;
                // The empty placeholder is attached only after a reply has been handled, so an
                // empty list shows no placeholder before the first reply.
                teacherDetailsCourseListAdapter.setEmptyView(R.layout.null_course_layout);
                break;
        }
    }

    @Override
    public FamousTeacherDetailsPresenter obtainPresenter() {
        return new FamousTeacherDetailsPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }
}
