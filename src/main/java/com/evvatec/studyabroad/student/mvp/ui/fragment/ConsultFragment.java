/*
 * Shows a vertical list of eleven rows, each with the same remote image loaded through Glide. The
 * row data are empty strings that convert never reads. The list is built in initData and no
 * request is sent to the presenter. Messages appear as snackbars, and a reply with what 0 has no
 * effect.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.presenter.ConsultPresenter;
import com.evvatec.studyabroad.student.utils.RefreshUtils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

/**
 * 咨询
 */
public class ConsultFragment extends BaseFragment<ConsultPresenter> implements IView {
    /**
     * Found by id in initView, because this class has no view binding, so it is set before
     * initData uses it.
     */
    RecyclerView recyclerView;
    private List<String> mList = new ArrayList<>();
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;

    public static ConsultFragment newInstance() {
        return new ConsultFragment();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_consult, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
    }


    private void initAdapter() {
        RefreshUtils.INSTANCE.initList(getActivity(), recyclerView, 1);

        // Only the number of entries matters, because convert ignores the item; eleven entries
        // give eleven rows.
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
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_consult, mList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageView img_ban = helper.getView(R.id.img_ban);
                // Glide.with(getActivity()) ties each image load to the hosting activity's
                // lifecycle.
                Glide.with(getActivity())
                        .load("http://cdn.example/uploads/img/20181010/029b78e3998fa928926b513410950f28.jpg?w=1367&h=768")
                        .into(img_ban);
            }

        };
        recyclerView.setAdapter(mAdapter);
    }


    @Override
    public ConsultPresenter obtainPresenter() {
        return new ConsultPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws NullPointerException here instead of reaching the snackbar.
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
            case 0:

                break;
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }
}
