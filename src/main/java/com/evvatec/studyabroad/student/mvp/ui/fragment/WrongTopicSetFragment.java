/*
 * Shows, for one subject, a RecyclerView of wrong-question categories with a total count above it.
 * onCreate reads the subject id from the arguments. initData builds the adapter and asks
 * WrongTopicSetPresenter for the categories. The reply in handleMessage fills the adapter and the
 * total line. Tapping a category that has questions hands off to the host WrongTopicSetActivity,
 * and getWrongQuestionsEntities exposes the last received list.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.adapter.WrongQuestionsAdapter;
import com.evvatec.studyabroad.student.mvp.model.entity.WrongQuestionsEntity;
import com.evvatec.studyabroad.student.mvp.presenter.WrongTopicSetPresenter;
import com.evvatec.studyabroad.student.mvp.ui.activity.WrongTopicSetActivity;
import com.evvatec.studyabroad.student.utils.RefreshUtils;
import com.evvatec.studyabroad.student.utils.ToastUtils;

import java.util.List;

import butterknife.BindView;
import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

import static me.jessyan.art.utils.Preconditions.checkNotNull;

public class WrongTopicSetFragment extends BaseFragment<WrongTopicSetPresenter> implements IView {

    /**
     * Stays null when the fragment has no arguments, and is then sent as null with the request.
     */
    private String Subject_id;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.number_tv)
    TextView number_tv;
    private WrongQuestionsAdapter mAdapter;
    private List<WrongQuestionsEntity> wrongQuestionsEntities;

    public static WrongTopicSetFragment newInstance(String Subject_id) {
        WrongTopicSetFragment fragment = new WrongTopicSetFragment();
        Bundle args = new Bundle();
        args.putString("subject_id", Subject_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the other fragments, this one checks for missing arguments instead of calling
        // getString on a null Bundle.
        if (getArguments() != null) {
            Subject_id = getArguments().getString("subject_id");
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_viewpager_wrongtopicset, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        // The adapter is built before the request is sent, so the reply always finds mAdapter set.
        wrong_questions();
    }

    private void initAdapter() {
        RefreshUtils.INSTANCE.initGrid(getActivity(),recyclerView,2,10);
        mAdapter = new WrongQuestionsAdapter();
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            WrongQuestionsEntity wrongQuestionsEntity = (WrongQuestionsEntity) adapter.getItem(position);
            // A category with zero questions shows a toast instead of navigating.
            if (wrongQuestionsEntity.getQuantity()>0){
                // The cast assumes the host is WrongTopicSetActivity; any other host throws
                // ClassCastException here.
                WrongTopicSetActivity activity= (WrongTopicSetActivity) getActivity();
                activity.jump_question(Subject_id, wrongQuestionsEntity.getTopic_type()+"");
            }else {
                ToastUtils.showShort(getActivity(),getResources().getString(R.string.There_currently_no_wrong_questions));
            }

        });
    }

    /**
     * Public, so other code can trigger a reload; each reply replaces the whole list.
     */
    public void wrong_questions() {
        mPresenter.wrong_questions(Message.obtain(this, "msg"), Subject_id);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public WrongTopicSetPresenter obtainPresenter() {
        return new WrongTopicSetPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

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
            // Only what == 1 is handled; other codes are ignored.
            case 1:
                // The list is kept in a field because set_wrong_number_questions and
                // getWrongQuestionsEntities read it after this message.
                wrongQuestionsEntities = (List<WrongQuestionsEntity>) message.obj;
                mAdapter.setNewData(wrongQuestionsEntities);
                set_wrong_number_questions();
                break;
        }
    }

    /**
     * Sums getQuantity over all categories; an empty list gives 0.
     */
    private void set_wrong_number_questions() {
        int number=0;
        for (int i = 0; i < wrongQuestionsEntities.size(); i++) {
            number=number+wrongQuestionsEntities.get(i).getQuantity();
        }
        SpannableString string=new SpannableString("共计"+number+"道错题");
        // The span starts at index 2, right after the two-character prefix, and covers the
        // number's digits. For 15 the text is 共计15道错题, and indices 2 up to 4 (end exclusive) are
        // colored.
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#DE1D13")), 2, 2+(number+"").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        number_tv.setText(string);
    }

    /**
     * Returns null until the first reply arrives, and the list from the latest reply after that.
     */
    public List<WrongQuestionsEntity> getWrongQuestionsEntities() {
        return wrongQuestionsEntities;
    }
}
