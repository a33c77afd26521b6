/*
 * First-run guide built from banner data. initData attaches an adapter over the still-empty
 * pageList, shows the loading dialog and asks the presenter for banners. When what==0 arrives,
 * handleMessage creates one RadioButton dot in radioGroup and one inflated image page for each
 * banner, then refreshes the adapter. The page-change listener keeps the checked dot on the
 * current page index. The button on the last page stores the first-time value "2", opens
 * MainActivity and closes this screen.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.adapter.MyPagerAdapter;
import com.evvatec.studyabroad.student.mvp.model.entity.GuidePageBean;
import com.evvatec.studyabroad.student.mvp.presenter.GuidePagePresenter;
import com.evvatec.studyabroad.student.utils.SharedPreferenceUtilss;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

public class GuidePageActivity extends BaseActivity<GuidePagePresenter> implements IView {

    @BindView(R.id.chick_view)
    View chick_view;

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    @BindView(R.id.video_pager)
    ViewPager video_pager;

    /**
     * Page views handed to MyPagerAdapter in initData; handleMessage appends to this list and then
     * notifies the adapter.
     */
    private List<View> pageList = new ArrayList<>();
    /**
     * Collects every banner received; handleMessage adds to it rather than replacing it.
     */
    private List<GuidePageBean> guidePageBeans = new ArrayList<>();

    private MyPagerAdapter myPagerAdapter;


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_guide_page;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //适配器
        myPagerAdapter = new MyPagerAdapter(pageList);
        //适配器
        video_pager.setAdapter(myPagerAdapter);
        initListener();
        // loadingDialog comes from the base class; hideLoading cancels it.
        loadingDialog.show();
        mPresenter.get_guide_banner(Message.obtain(this, "msg"));
    }

    @OnClick({R.id.chick_view})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    private void initListener() {
        video_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Relies on dot i and page i being added in the same loop step, so a page index is
                // also a child index in radioGroup. For example, moving to page 2 unchecks every
                // dot, then checks the third.
                for (int i = 0; i < pageList.size(); i++) {
                    RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
                    radioButton.setChecked(false);
                }
                RadioButton radioButton = (RadioButton) radioGroup.getChildAt(position);
                radioButton.setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        loadingDialog.cancel();
    }

    @Override
    public void showMessage(String message) {
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // This local list shadows the field of the same name, which is why the field is
                // written with the this. prefix below.
                List<GuidePageBean> guidePageBeans = (List<GuidePageBean>) msg.obj;
                this.guidePageBeans.addAll(guidePageBeans);
                if (null != this.guidePageBeans && this.guidePageBeans.size() > 0) {
                    for (int i = 0; i < this.guidePageBeans.size(); i++) {//创建对应数目的选择项
                        RadioButton radioButton = new RadioButton(mContext);
                        // These raw values are pixels, not dp: each dot is 18 by 18 with a margin
                        // of 3 on each side.
                        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(18, 18);
                        layoutParams.setMargins(3, 0, 3, 0);
                        radioButton.setLayoutParams(layoutParams);
                        // Hides the standard radio circle, so only the background drawable shows
                        // the checked state.
                        radioButton.setButtonDrawable(android.R.color.transparent);
                        // The first dot starts checked to match page 0, which the pager shows
                        // first.
                        if (i == 0) {
                            radioButton.setChecked(true);
                        }
                        radioButton.setBackground(mContext.getResources().getDrawable(R.drawable.gif_btn));
                        radioGroup.addView(radioButton);

                        View page = View.inflate(mContext, R.layout.item_guide_page, null);
                        ImageView image = (ImageView) page.findViewById(R.id.image);
                        RelativeLayout go_mian = (RelativeLayout) page.findViewById(R.id.go_mian);
                        Glide.with(mContext).load(this.guidePageBeans.get(i).getImg()).into(image);
                        // The go-to-main area is visible only on the last page; with 4 banners,
                        // only index 3 shows it, even though every page gets the listener.
                        if (i == this.guidePageBeans.size() - 1) {
                            go_mian.setVisibility(View.VISIBLE);
                        } else {
                            go_mian.setVisibility(View.GONE);
                        }
                        go_mian.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Saves the first-time value "2" through SharedPreferenceUtilss
                                // before MainActivity opens; finish then takes this screen off the
                                // back stack.
                                SharedPreferenceUtilss.saveFirstTime("2");
                                startActivity(new Intent(GuidePageActivity.this, MainActivity.class));
                                finish();
                            }
                        });
                        pageList.add(page);
                    }
                }
                // Runs even when no banner arrived, which leaves the pager with no pages and no
                // dots.
                myPagerAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public GuidePagePresenter obtainPresenter() {
        // Builds the presenter from the app component reached through this activity's context.
        return new GuidePagePresenter(ArtUtils.obtainAppComponentFromContext(this));
    }
}
