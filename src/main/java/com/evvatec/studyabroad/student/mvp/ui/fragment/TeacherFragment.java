/*
 * Shows a fixed list of twelve rows in the famous-teacher item layout, each loading the same
 * remote image into its picture. No row data comes from the presenter. handleMessage accepts code
 * 1 but does nothing with it, and the loading hooks are empty.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.presenter.TeacherPresenter;
import com.evvatec.studyabroad.student.utils.RefreshUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class TeacherFragment extends BaseFragment<TeacherPresenter> implements IView {
    /**
     * Holds only empty strings; their number alone sets how many rows are shown.
     */
    private List<String> mList = new ArrayList<>();
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;
    RecyclerView recyclerView;

    public static TeacherFragment newInstance() {
        return new TeacherFragment();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_teacher, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
    }

    private void initAdapter() {

        RefreshUtils.INSTANCE.initList(getActivity(), recyclerView, 1);
        // Twelve empty entries give twelve rows; convert never reads the string.
        mList.add("");
        mList.add("");
        mList.add("");
        mList.add("");
        mList.add("");
        mList.add("");
        mList.add("");
        mList.add("");
        mList.add("");
        mList.add("");
        mList.add("");
        mList.add("");
        // Each bind ignores its item and loads one fixed image with Glide, which ties the load to
        // the activity's lifecycle.
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_famous_teacher, mList) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, String s) {
                RoundedImageView orderCover = baseViewHolder.<RoundedImageView>getView(R.id.school_iv);
                Glide.with(getActivity()).load("http://cdn.images.example/uploads/img/20181010/029b78e3998fa928926b513410950f28.jpg?w=1367&h=768").into(orderCover);

            }
        };
        recyclerView.setAdapter(mAdapter);

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public TeacherPresenter obtainPresenter() {
        // The presenter is built from the app component found through the activity.
        return new TeacherPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(Message message) {
        Preconditions.checkNotNull(message);
        // Code 1 is accepted and dropped, and other codes are ignored as well.
        switch (message.what) {
            case 1:
                break;
        }
    }
}
