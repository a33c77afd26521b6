/*
 * Shows one subject's courses for one grade as a paged list with pull-to-refresh. newInstance puts
 * the grade id, the tab title and the subject list (as JSON) into the arguments. initData sets up
 * the list and calls set_data, which finds the subject id for the title and asks the presenter for
 * page 1. Refresh and load-more only change requestPage and ask again. handleMessage applies each
 * reply, replacing the rows for page 1 and appending them otherwise, and only then copies
 * requestPage into page.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.adapter.NewCurriculumsTableAdapter;
import com.evvatec.studyabroad.student.mvp.model.entity.SubjectEntity;
import com.evvatec.studyabroad.student.mvp.presenter.HomeElsePresenter;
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

public class HomeElseFragment extends BaseFragment<HomeElsePresenter> implements IView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;
    private NewCurriculumsTableAdapter newCurriculumsTableAdapter;
    private int page=1;
    /** Page asked for by the latest request; page only takes it when the reply arrives. */
    private int requestPage=1;
    /**
     * When no subject name matches the title in set_data, subject_id keeps its previous value,
     * which is null at first.
     */
    private  String subject_id,grade_id;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_else,container,false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        // The TypeToken lets Gson rebuild a List of SubjectEntity instead of generic maps;
        // newInstance stored the list as JSON.
        set_data(getArguments().getString("geadeBeanid"),getArguments().getString("mTabEntities_title"), new Gson().fromJson(getArguments().getString("subjectBeans"), new TypeToken<List<SubjectEntity>>(){}.getType()));
    }
    public static HomeElseFragment newInstance(String geadeBeanid,String mTabEntities_title, List<SubjectEntity> subjectBeans) {

        HomeElseFragment fragment = new HomeElseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("geadeBeanid",geadeBeanid);
        bundle.putString("mTabEntities_title",mTabEntities_title);
        bundle.putString("subjectBeans",new Gson().toJson(subjectBeans));
        fragment.setArguments(bundle);
        return fragment;
    }
    public void set_data(String grade_id,String mTabEntities_title, List<SubjectEntity> subjectBeans){
        // The old rows are cleared at once so another subject's courses don't stay on screen while
        // the new page 1 loads.
        newCurriculumsTableAdapter.setNewData(null);
        this.grade_id=grade_id;
        // Only the first subject whose name equals the title is used; TextUtils.equals also treats
        // a null title and a null name as equal.
        for(int i=0;i<subjectBeans.size();i++){
            if (TextUtils.equals(subjectBeans.get(i).getName(),mTabEntities_title)){
                subject_id=subjectBeans .get(i) .getId()+"";
                break;
            }
        }
        requestPage=1;
        get_data();
    }
    private void get_data() {
        // Page number and page size (fixed at 20) are sent as strings. handleMessage relies on
        // requestPage still holding the value requested.
        mPresenter.access_subject_courses( Message.obtain(this, "msg"),requestPage+"",20+"",subject_id,grade_id);
    }
    private void initAdapter() {
        RefreshUtils.INSTANCE.initList(getActivity(),recyclerView,1, 10,R.color.color_f7f9f9);
        newCurriculumsTableAdapter=new NewCurriculumsTableAdapter(false);
        recyclerView.setAdapter(newCurriculumsTableAdapter);
        newCurriculumsTableAdapter.bindToRecyclerView(recyclerView);
        smart_refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener(){
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page is counted from the last page that arrived, not the last one asked
                // for. With page 2 loaded, requestPage becomes 3; if no reply with what 0 comes,
                // page stays 2 and the next pull asks for 3 again.
                requestPage=page+1;
                get_data();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestPage=1;
                get_data();
            }
        });
    }
    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public HomeElsePresenter obtainPresenter() {
        return new HomeElsePresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Both are stopped because either a refresh or a load-more may be pending.
        smart_refresh.finishRefresh();
        smart_refresh.finishLoadMore();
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
                List beansAll= (List) message.obj;
                // The reply is placed by the page that was asked for: page 1 replaces the rows,
                // and any later page is appended after them.
                if (requestPage==1){
                    newCurriculumsTableAdapter.setNewData(beansAll);
                }else {
                    newCurriculumsTableAdapter.addData(beansAll);
                }
                page=requestPage;
                // The empty placeholder is set only after a reply has arrived, so an empty result
                // then shows the no-course layout.
                newCurriculumsTableAdapter.setEmptyView(R.layout.null_course_layout);
                break;

        }


    }

}
