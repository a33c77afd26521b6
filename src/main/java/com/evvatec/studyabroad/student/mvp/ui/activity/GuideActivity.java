/*
 * Guide screen driven by server data. initData asks the presenter for the guide list, and
 * handleMessage with what==0 turns that list into one full-size image page per entry in the
 * ViewPager. Each entry's getImg value is loaded through Glide, and a tap on the last page opens
 * MainActivity and closes this screen. The pager reports page changes back to this activity
 * through its OnPageChangeListener methods.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.model.entity.GuideBean;
import com.evvatec.studyabroad.student.mvp.presenter.GuidePresenter;
import com.evvatec.studyabroad.student.mvp.ui.adapter.GuidePageAdapter;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

/**
 * Description :    启动页
 *
 */
public class GuideActivity extends BaseActivity<GuidePresenter> implements IView, ViewPager.OnPageChangeListener {

    @BindView(R.id.guide_vp)
    ViewPager guide_vp;

    @BindView(R.id.guide_ll_point)
    LinearLayout guide_ll_point;

    /**
     * Holds one ImageView per GuideBean, in list order; initViewPager creates it anew.
     */
    private List<View> viewList;
    private ImageView[] ivPointArray;//存储点点数组

    private ImageView iv_point;//轮播点

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_guide;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter.get_guide(Message.obtain(this, "msg"));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // Rejects a null message before showing it as a snackbar.
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        Preconditions.checkNotNull(msg);
        switch (msg.what) {
            case 0:
                // The what==0 payload is cast to a List of GuideBean without a check; every other
                // code is ignored.
                initViewPager((List<GuideBean>) msg.obj);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化点点滚动条
     */
    private void initPoint(List<GuideBean> list) {

        //根据ViewPager的item数量实例化数组
        ivPointArray = new ImageView[viewList.size()];

        //循环新建底部点点
        for (int i = 0; i < list.size(); i++) {
            //new一个imageView出来
            iv_point = new ImageView(this);
            iv_point.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
            iv_point.setPadding(30, 0, 30, 0);

            guide_ll_point.addView(ivPointArray[i]);

        }
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager(List<GuideBean> list) {

        //默认图片布局参数
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Every page shares the one layout-parameters object built above, which fills the pager in
        // both directions.
        viewList = new ArrayList<>();
        //循环创建view
        for (int i = 0; i < list.size(); i++) {

            //创建一个imageView添加背景之类的
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(layoutParams);
            // CENTER_CROP fills the whole page and crops any overflow, so images of any aspect
            // ratio cover it.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(mContext).load(list.get(i).getImg()).into(imageView);
            //讲imageView添加到VIEWLIST
            viewList.add(imageView);
            // Only the last entry gets a click listener; with three entries that is index 2. An
            // empty list creates no page, sets no adapter and registers no listener.
            if (i == list.size() - 1) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(GuideActivity.this, MainActivity.class));
                        // finish removes this screen, so going back from MainActivity does not
                        // return to the guide.
                        finish();
                    }
                });
            }

            //为ViewPager设置适配器
            guide_vp.setAdapter(new GuidePageAdapter(viewList));
            //注册ViewPager滑动监听
            guide_vp.setOnPageChangeListener(this);
        }
    }

    @Override
    public void onPageSelected(int i) {
        viewList.size();
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public GuidePresenter obtainPresenter() {
        // Builds the presenter from the app component reached through this activity's context.
        return new GuidePresenter(ArtUtils.obtainAppComponentFromContext(this));
    }
}
