/*
 * Inflates a fixed layout, keeps the "type" argument and creates its presenter from the hosting
 * activity's app component. It shows messages as short toasts and shows or dismisses the base
 * class's loading dialog. A reply with what 0 is cast to a String.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ToastUtils;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.presenter.CommunityPresenter;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

public class CommunityFragment extends BaseFragment<CommunityPresenter> implements IView {

    private String type;

    /**
     * The value is stored under "type", the key initData reads, so this is how the fragment must
     * be created.
     */
    public static CommunityFragment newInstance(String param) {
        CommunityFragment fragment = new CommunityFragment();
        Bundle args = new Bundle();
        args.putString("type", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_community, container, false);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getArguments() is null unless the fragment came from newInstance.
        type = getArguments().getString("type");
    }

    @Override
    public CommunityPresenter obtainPresenter() {
        return new CommunityPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog if it is still showing when the fragment is destroyed.
        hideLoading();
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        switch (message.what) {
            case 0:
                String obj = (String) message.obj;
                break;
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }
}
