/*
 * Shows a paged list of regular courses that match a keyword, asking the presenter for 20 at a
 * time. initData reads the keyword from the arguments, builds the list and asks for page 1. The
 * presenter answers through handleMessage with what 0 and the rows in obj. Two counters work
 * together: loadingPage is the page being asked for, and page is the last page whose rows are
 * shown. A reply copies loadingPage into page, then replaces the rows on page 1 and appends them
 * on later pages. A new keyword or a pull-to-refresh resets both counters to 1.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.app.enums.New_Course_Type;
import com.evvatec.studyabroad.student.mvp.adapter.NewCurriculumsTableAdapter;
import com.evvatec.studyabroad.student.mvp.presenter.CourseSearchPresenter;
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
import me.jessyan.art.utils.Preconditions;

public class CourseSearchFragment extends BaseFragment<CourseSearchPresenter> implements IView {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;
    private NewCurriculumsTableAdapter adapter;
    private int page = 1;
    /**
     * The page number sent with the next request. It is set before get_data and copied into page
     * only when the reply arrives.
     */
    private int loadingPage = 1;
    private View footView;
    /**
     * Replaced in initData by the argument given to newInstance, and later by set_keyword.
     */
    private String keyword = "";

    /**
     * The keyword goes into the arguments Bundle rather than a field, so it is still there when
     * Android recreates the fragment.
     */
    public static CourseSearchFragment newInstance(String keyword) {
        CourseSearchFragment fragment = new CourseSearchFragment();
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        fragment.setArguments(args);
        return (fragment);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_search, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // Needs creation through newInstance; without arguments getArguments() returns null and
        // this line throws.
        keyword = getArguments().getString("keyword");

        initAdapter();
        get_data();
    }

    /**
     * Starts the search again from page 1. The null check covers a call made before initAdapter
     * has built the adapter.
     */
    public void set_keyword(String keyword) {
        this.keyword = keyword;
        page = loadingPage = 1;
        if (adapter != null) {
            adapter.removeFooterView(footView);
        }
        get_data();
    }

    private void get_data() {
        // Sends the page and a page size of 20 as strings, with the regular course type and the
        // keyword. The message is bound to this view, so the reply comes back to handleMessage.
        mPresenter.get_course_list(Message.obtain(this, "msg"), loadingPage + "", 20 + "", New_Course_Type.普通课程.getType() + "", keyword);

    }


    private void initAdapter() {

        // The footer is inflated once and reused. Each reset removes it before it can be added
        // again.
        footView = LayoutInflater.from(getContext()).inflate(R.layout.no_more_data, null);
        RefreshUtils.INSTANCE.initList(getActivity(), recyclerView, 1, 10, R.color.color_f7f9f9);
        adapter = new NewCurriculumsTableAdapter(false);
        recyclerView.setAdapter(adapter);


        smart_refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page is requested and page advances only when its reply arrives, so
                // handleMessage sees page above 1 and appends.
                loadingPage = page + 1;
                get_data();

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Removes any end-of-list footer left by the previous results before page 1 is
                // loaded again.
                adapter.removeFooterView(footView);
                page = loadingPage = 1;
                get_data();

            }
        });
    }


    @Override
    public CourseSearchPresenter obtainPresenter() {
        return new CourseSearchPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // smart_refresh is null before binding and after unbind, and a late hideLoading can come
        // in then. Both animations are ended because one call serves refresh and load-more alike.
        if (smart_refresh != null) {
            smart_refresh.finishLoadMore();
            smart_refresh.finishRefresh();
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

                // The presenter must put a List in obj; this raw cast fails on any other type.
                List list = (List) message.obj;
                // Here page advances only on a reply. Example: page 2, load-more sets loadingPage
                // to 3, and the reply sets page to 3 and appends. With no reply, page stays at 2
                // and the next load-more asks for 3 again.
                page = loadingPage;
                if (page == 1) {
                    adapter.setNewData(list);

                } else {
                    adapter.addData(list);
                }
                // An empty reply adds the footer. On page 1 this also leaves the list empty,
                // because setNewData has already run.
                if (list.size() == 0) {
                    adapter.setFooterView(footView);
                }


                break;

            default:
                break;
        }

    }

    @Override
    public void setData(@Nullable Object data) {

    }
}
