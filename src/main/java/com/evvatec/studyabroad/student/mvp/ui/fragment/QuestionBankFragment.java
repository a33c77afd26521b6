/*
 * Searches exercise courses by keyword and shows the results as a paged list with pull-to-refresh,
 * load-more and a no-more-data footer; tapping a row opens its details. Paging uses two counters:
 * loadingPage is the page being requested, and page is the last page whose reply arrived.
 * handleMessage copies loadingPage into page only when a list reply comes in. set_keyword lets the
 * host change the search and restart at page 1. Two event-bus tags request progress for the
 * workbook held by WorkbookProgressSingleton, and a code 1 reply patches the purchase flag and
 * schedule of the row with the same id without reloading the list.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.app.enums.New_Course_Type;
import com.evvatec.studyabroad.student.mvp.adapter.QuestionBankAdapter;
import com.evvatec.studyabroad.student.mvp.model.entity.FreeAuditionEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.SubjectAcquisitionBookEntity;
import com.evvatec.studyabroad.student.mvp.presenter.CourseSearchPresenter;
import com.evvatec.studyabroad.student.mvp.ui.activity.NewCourseDetailsActivity;
import com.evvatec.studyabroad.student.utils.RefreshUtils;
import com.evvatec.studyabroad.student.utils.WorkbookProgressSingleton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

import org.simple.eventbus.Subscriber;

public class QuestionBankFragment extends BaseFragment<CourseSearchPresenter> implements IView {
    RecyclerView recyclerView;


    SmartRefreshLayout smart_refresh;
    private String keyword = "";
    private QuestionBankAdapter questionBankAdapter;
    /**
     * Last page whose list reply was handled.
     */
    private int page=1;
    /**
     * Page of the request in flight. page catches up to it only when that reply is handled.
     */
    private int loadingPage=1;
    /**
     * No-more-data footer, inflated once in initAdapter and reused. It is added after an empty
     * page and removed on refresh or when the keyword changes.
     */
    private View footView;
    public static QuestionBankFragment newInstance(String keyword){
        QuestionBankFragment fragment= new QuestionBankFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyword",keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_question_bank, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Relies on the arguments Bundle that newInstance sets.
        keyword=getArguments().getString("keyword");
        initAdapter();
        get_data();
    }
    public void set_keyword(String keyword){
        this.keyword=keyword;
        // Both counters go back to 1 so that the reply replaces the current list.
        page = loadingPage = 1;
        // The adapter is null until initData has run, so before that there is no footer to remove.
        if (questionBankAdapter != null) {
            questionBankAdapter.removeFooterView(footView);
        }
        get_data();
    }
    @Subscriber(tag = "Refresh_progress_exercises")
    public void Refresh_progress_exercises(String tag){
        Refresh_progress();
    }
    @Subscriber(tag = "Refresh_after_successful_purchase")
    public void Refresh_after_successful_purchase(String tag){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Refresh_progress();
            }
        }, 500);
    }
    /**
     * Sends the id currently held by the singleton; the fragment keeps no workbook id of its own.
     */
    private void Refresh_progress(){
        mPresenter.workbook_progress(Message.obtain(this, "msg"), WorkbookProgressSingleton.Companion.getInstance().getId());

    }
    private void get_data(){
        // Requests loadingPage, not page, with 20 items per page, the exercise course type and the
        // current keyword.
        mPresenter.get_course_list(Message.obtain(this,"msg"),loadingPage+"","20", New_Course_Type.习题.getType()+"",keyword);
    }

    private void initAdapter() {
        footView = LayoutInflater.from(getContext()).inflate(R.layout.no_more_data, null);
        RefreshUtils.INSTANCE.initList(getContext(),recyclerView,LinearLayoutManager.VERTICAL,10, R.color.color_f7f9f9);
        questionBankAdapter = new QuestionBankAdapter();
        recyclerView.setAdapter(questionBankAdapter);
        smart_refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after pages 1 and 2 have arrived, page is 2 and this asks for 3. If
                // that reply never arrives, page stays 2 and the next load-more asks for 3 again.
                loadingPage=page+1;
                get_data();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The footer is removed, so a reload starts without the no-more-data marker.
                questionBankAdapter.removeFooterView(footView);
                page=loadingPage=1;
                get_data();
            }
        });
        questionBankAdapter.setOnItemClickListener((adapter, view, i) -> {
            // Position i indexes the adapter's data list, whose rows are FreeAuditionEntity
            // objects.
            FreeAuditionEntity item = (FreeAuditionEntity) adapter.getData().get(i);
            // Passes the exercise type and the course id, as a string, to the details screen.
            startActivity(new Intent(getActivity(), NewCourseDetailsActivity.class).putExtra("is_ordinary_public",New_Course_Type.习题.getType()).putExtra("course_id",item.getId()+""));
        });
    }

    @Override
    public void setData(@Nullable Object data) {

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
        // The view fields are null outside binding, so the calls are skipped then.
        if (smart_refresh!=null){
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
        switch (message.what){
            case 0:
                List<FreeAuditionEntity> list= (List<FreeAuditionEntity>) message.obj;
                // The reply confirms the requested page, so page now advances, for example from 2
                // to 3.
                page=loadingPage;
                if (page==1){
                    questionBankAdapter.setNewData(list);
                }else {
                    questionBankAdapter.addData(list);
                }
                // An empty page marks the end of the results, and the no-more-data footer is shown
                // below the list.
                if (list.size() == 0)
                    questionBankAdapter.setFooterView(footView);
                break;
            case 1:
                SubjectAcquisitionBookEntity subjectAcquisitionBookEntity= (SubjectAcquisitionBookEntity) message.obj;
                // Linear search by id. Only the first matching row is updated and redrawn with
                // notifyItemChanged; if no row matches, nothing changes.
                for (int i = 0; i < questionBankAdapter.getData().size(); i++) {
                    if (TextUtils.equals(subjectAcquisitionBookEntity.getId(), questionBankAdapter.getData().get(i).getId())){
                        questionBankAdapter.getData().get(i).set_purchase(subjectAcquisitionBookEntity.is_purchase());
                        questionBankAdapter.getData().get(i).setSchedule(subjectAcquisitionBookEntity.getSchedule());
                        questionBankAdapter.notifyItemChanged(i);
                        break;
                    }
                }
                break;
        }
    }

}
