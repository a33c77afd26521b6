/*
 * Stands in for MVPArt's BaseFragment (me.jessyan.art), which no registry serves. Gives mContext
 * and loadingDialog on attach; onCreate registers the fragment with the EventBus and takes
 * mPresenter from obtainPresenter; onCreateView returns initView's view with its ButterKnife views
 * bound; initData runs once the activity is created; onDestroy unregisters and destroys the
 * presenter.
 */
package me.jessyan.art.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import me.jessyan.art.mvp.IPresenter;

import org.simple.eventbus.EventBus;

public abstract class BaseFragment<P extends IPresenter> extends Fragment {
    protected P mPresenter;
    protected Context mContext;
    protected Dialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        loadingDialog = BaseActivity.newLoadingDialog(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        mPresenter = obtainPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, savedInstanceState);
        if (view != null) {
            ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = null;
    }

    public abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initData(Bundle savedInstanceState);

    /** Data handed to the fragment from outside; fragments take what they need. */
    public void setData(Object data) {
    }

    /** The fragment's presenter; by default made from the type argument P. */
    public P obtainPresenter() {
        return Presenters.fromTypeArgument(this, BaseFragment.class, getActivity());
    }
}
