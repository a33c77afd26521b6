/*
 * Lists one subject's exercise books for one grade inside a tab page, loading twenty per request
 * through QuestionBankMainPresenter. The tab title is matched against the subject list to find
 * subject_id, and every request is built from subject_id, grade_id and page. set_data repeats that
 * lookup when the host switches grade. Loads start from a delayed first request, from
 * pull-to-refresh or load-more, from two event-bus tags, and from set_data. Replies arrive in
 * handleMessage, which stops both refresh animations for every message and then fills the list for
 * code 12.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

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
import android.widget.TextView;

import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.adapter.QuestionBankRecommendationAdapter;
import com.evvatec.studyabroad.student.mvp.model.entity.SubjectEntity;
import com.evvatec.studyabroad.student.mvp.presenter.QuestionBankMainPresenter;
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

import org.simple.eventbus.Subscriber;

public class QuestionBankElseFragment extends BaseFragment<QuestionBankMainPresenter> implements IView {
    RecyclerView recyclerView;
    SmartRefreshLayout smartrefresh;

    /**
     * The list is not used by any code that follows.
     */
    private List<String> mList=new ArrayList<>();
    private QuestionBankRecommendationAdapter questionBankRecommendationAdapter;
    private int page=1;
    private String TabTitle,grade_id,subject_id;
    private List<SubjectEntity> subjectBeans;
    /**
     * The constructor the system uses when it recreates the fragment; MainActivity then removes the
     * restored tab pages before they load and makes new ones.
     */
    public QuestionBankElseFragment() {
    }
    /**
     * The arguments are kept in fields, not in a Bundle, so they hold values only when this
     * constructor was used.
     */
    public QuestionBankElseFragment(String TabTitle, String grade_id, List<SubjectEntity> subjectBeans) {
        this.TabTitle=TabTitle;
        this.grade_id=grade_id;
        this.subjectBeans=subjectBeans;
    }

    public static QuestionBankElseFragment newInstance(String TabTitle, String grade_id, List<SubjectEntity> subjectBeans){
        return new QuestionBankElseFragment(TabTitle,grade_id,subjectBeans);
    }
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_question_bank_else, container, false);
    }
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Takes the first subject whose name equals the tab title. If no subject matches,
        // subject_id stays null and is sent as null.
        for (int i = 0; i < subjectBeans.size(); i++) {
            if (TextUtils.equals(subjectBeans.get(i).getName(), TabTitle)){
                subject_id= subjectBeans.get(i).getId()+"";
                break;
            }
        }

        initAdapter();
        smartrefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page=page+1;
                get_data();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=1;
                get_data();
            }
        });
        // new Handler() attaches to the calling thread's looper, so the first load runs on this
        // same thread one second later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                get_data();
            }
        }, 1000);

    }
    /**
     * Reloads from page 1 whenever the event bus posts this tag; the posted string is ignored.
     */
    @Subscriber(tag = "Refresh_progress_exercises")
    public void Refresh_progress_exercises(String tag){
        page = 1;
        get_data();
    }
    /**
     * Waits 500 ms before reloading page 1 once this tag is posted.
     */
    @Subscriber(tag = "Refresh_after_successful_purchase")
    public void Refresh_after_successful_purchase(String tag){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                get_data();
            }
        }, 500);
    }
    /**
     * Replaces grade_id and subject_id in place and reloads from page 1. The tab title and subject
     * list are used only for the lookup and are not stored, so TabTitle and subjectBeans keep
     * their old values.
     */
    public void set_data(String grade_id, String TabTitle, List<SubjectEntity> subjectBeans){
        this.grade_id=grade_id;
        for (int i = 0; i < subjectBeans.size(); i++) {
            if (TextUtils.equals(subjectBeans.get(i).getName(), TabTitle)){
                subject_id= subjectBeans.get(i).getId()+"";
                break;
            }
        }
        page=1;
        get_data();
    }
    private void get_data(){
        // When mPresenter is null the request is skipped, and nothing is queued to run later.
        if (mPresenter!=null){
            // Sends grade, subject, page and a page size of 20, all as strings.
            mPresenter.subject_acquisition_book(Message.obtain(this,"msg"),grade_id+"",subject_id,page+"",20+"");

        }
    }
    private void initAdapter() {
        // This overload is called without the spacing and colour arguments used by the other
        // lists.
        RefreshUtils.INSTANCE.initList(getActivity(),recyclerView,LinearLayoutManager.VERTICAL);
        questionBankRecommendationAdapter = new QuestionBankRecommendationAdapter();
        recyclerView.setAdapter(questionBankRecommendationAdapter);

    }    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public QuestionBankMainPresenter obtainPresenter() {
        return new QuestionBankMainPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        // smartrefresh is null before binding and after unbind, so replies that arrive outside
        // that window skip the animation calls.
        if (smartrefresh!=null){
            smartrefresh.finishRefresh();
            smartrefresh.finishLoadMore();
        }
        switch (message.what){
            case 12:
                List list= (List) message.obj;
                // Page 1 replaces the list; any later page is appended to the rows already shown.
                if (page==1){
                    questionBankRecommendationAdapter.setNewData(list);
                }else {
                    questionBankRecommendationAdapter.addData(list);
                }
                // A new empty view is inflated on every reply and its tv_content text is replaced.
                // It shows only while the list is empty.
                View notDataView = LayoutInflater.from(getContext()).inflate(R.layout.null_course_layout, null);
                ((TextView)notDataView.findViewById(R.id.tv_content)).setText("暂无习题~");
                questionBankRecommendationAdapter.setEmptyView(notDataView);
                break;
        }
    }

}
