/*
 * Shows a full-width popup listing a course's catalogues. Each catalogue is a header row whose
 * nested list of videos can be folded open or shut. The constructor builds the outer adapter over
 * the given list, and binding each catalogue row builds a new child adapter over that catalogue's
 * videos, styling each video from the price, the purchase flag and the video's watch status.
 * Tapping a video marks it as in progress and posts it on the default EventBus under a tag chosen
 * by the type string. The isStudy subscriber marks a video as finished by id, and both paths
 * change the shared beans and then rebind.
 */
package com.evvatec.studyabroad.student.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.model.entity.VideoClassInfoBean;
import com.evvatec.studyabroad.student.mvp.ui.widget.Divider;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class LearnDetailCataloguePopupWindow extends PopupWindow {

    private View mMenuView;
    private Activity mActivity;
    /**
     * Outer list with one row per catalogue; each row holds its own nested video list.
     */
    private RecyclerView catalogue_rv;
    private ImageView close_iv;
    /**
     * These three strings are compared exactly. mType picks the EventBus tag on video clicks,
     * mIsBuy is tested against "0", and mMoney against "0.00", so any other spelling of a zero
     * price (for example "0") takes the paid branch.
     */
    private String mType;
    private String mIsBuy;
    private String mMoney;
    private List<Integer> datas;
    private BaseQuickAdapter<VideoClassInfoBean.CataloguesBean, BaseViewHolder> mAdapter;
    /**
     * Child adapter of the most recently bound catalogue row. It is reassigned on every outer
     * bind, so it does not stay tied to any one row.
     */
    private BaseQuickAdapter<VideoClassInfoBean.CataloguesBean.VideosBean, BaseViewHolder> classAdapter;
    /**
     * The same list instance handed to mAdapter, so watch-status changes made here or in click
     * handlers show up on the next rebind.
     */
    private List<VideoClassInfoBean.CataloguesBean> catalogues;

    /**
     * EventBus handler for the "isStudy" tag. It scans every video of every catalogue, sets watch
     * status "2" on each video whose id equals videoId, and refreshes the outer adapter. Because
     * the outer rebind creates new child adapters from the same beans, the finished styling
     * reaches the video rows. A null videoId throws here, and getVideos() must be non-null for
     * every catalogue.
     */
    @Subscriber(tag = "isStudy")
    public void isStudy(String videoId) {
        for (int i = 0; i < catalogues.size(); i++) {
            for (int j = 0; j < catalogues.get(i).getVideos().size(); j++) {
                if (videoId.equals(catalogues.get(i).getVideos().get(j).getId())) {
                    catalogues.get(i).getVideos().get(j).setWatch_status("2");
                    // Runs once per matching video; when nothing matches, nothing is redrawn.
                    mAdapter.notifyDataSetChanged();
                }
            }

        }
    }

    public LearnDetailCataloguePopupWindow(Activity mActivity, List<VideoClassInfoBean.CataloguesBean> catalogues, String type, String isBuy, String money) {
        // Registered before anything else, so the isStudy subscriber receives posts for as long as
        // this instance stays registered.
        EventBus.getDefault().register(this);
        this.mActivity = mActivity;
        this.catalogues = catalogues;
        this.mType = type;
        this.mIsBuy = isBuy;
        this.mMoney = money;
        LayoutInflater inflater = (LayoutInflater) mActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's XML layout params are not applied; the popup
        // size comes from setWidth and setHeight below.
        mMenuView = inflater.inflate(R.layout.popupwindow_catalogue, null);
        close_iv = mMenuView.findViewById(R.id.close_iv);
        catalogue_rv = mMenuView.findViewById(R.id.catalogue_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        catalogue_rv.setLayoutManager(layoutManager);
        catalogue_rv.addItemDecoration(new Divider(mActivity, R.drawable.divider_post_recycler_crude_1dp_gray));
        // Each outer row shows the catalogue name in type_tv and a vertical nested RecyclerView
        // for its videos.
        mAdapter = new BaseQuickAdapter<VideoClassInfoBean.CataloguesBean, BaseViewHolder>(R.layout.item_course_download_rv, catalogues) {
            @Override
            protected void convert(BaseViewHolder helper, VideoClassInfoBean.CataloguesBean item) {
                TextView type_tv = helper.getView(R.id.type_tv);
                type_tv.setText(item.getName());
                RecyclerView course_download_child_rv = helper.getView(R.id.course_download_child_rv);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                course_download_child_rv.setLayoutManager(layoutManager);
                // Each bind creates a new layout manager and child adapter, so a recycled row
                // never keeps the previous catalogue's video list.
                classAdapter = new BaseQuickAdapter<VideoClassInfoBean.CataloguesBean.VideosBean, BaseViewHolder>(R.layout.item_catalogue_child_rv, item.getVideos()) {
                    @Override
                    protected void convert(BaseViewHolder helper, VideoClassInfoBean.CataloguesBean.VideosBean item) {
                        helper.setText(R.id.item_catalogue_child_rv_tv, item.getName());
                        // A free course (mMoney exactly "0.00") and a bought course (mIsBuy not
                        // "0") render the same way. Only an unbought paid course hides the status
                        // text and shows either a trial icon or no icon.
                        if (TextUtils.equals(mMoney, "0.00")) {
                            //视频免费时逻辑
                            helper.setGone(R.id.study_status_tv, true);
                            helper.setImageResource(R.id.item_catalogue_child_rv_iv, R.mipmap.icon_download_play);
                            if (TextUtils.equals(item.getWatch_status(), "0")) {//0未学习 1正在学 2已学习
                                helper.setText(R.id.study_status_tv, "");
                                helper.setTextColor(R.id.study_status_tv, Color.parseColor("#000000"));
                                helper.setTextColor(R.id.item_catalogue_child_rv_tv, Color.parseColor("#000000"));
                            } else if (TextUtils.equals(item.getWatch_status(), "1")) {
                                helper.setText(R.id.study_status_tv, "正在学...");
                                helper.setTextColor(R.id.study_status_tv, Color.parseColor("#36C493"));
                                helper.setTextColor(R.id.item_catalogue_child_rv_tv, Color.parseColor("#36C493"));
                            } else {
                                helper.setText(R.id.study_status_tv, "已学习");
                                helper.setTextColor(R.id.study_status_tv, Color.parseColor("#9B9B9B"));
                                helper.setTextColor(R.id.item_catalogue_child_rv_tv, Color.parseColor("#9b9b9b"));
                            }

                        } else {
                            if (TextUtils.equals(mIsBuy, "0")) {
                                helper.setGone(R.id.study_status_tv, false);
                                //当不是购买状态时逻辑
                                //是否可以试看
                                if ("1".equals(item.getIs_audition())) {
                                    helper.setGone(R.id.item_catalogue_child_rv_iv, true);
                                    helper.setImageResource(R.id.item_catalogue_child_rv_iv, R.mipmap.icon_class_detail_pilot);
                                } else {
                                    helper.setGone(R.id.item_catalogue_child_rv_iv, false);
                                }
                            } else {
                                helper.setGone(R.id.study_status_tv, true);
                                helper.setImageResource(R.id.item_catalogue_child_rv_iv, R.mipmap.icon_download_play);
                                if (TextUtils.equals(item.getWatch_status(), "0")) {
                                    helper.setText(R.id.study_status_tv, "");
                                    helper.setTextColor(R.id.study_status_tv, Color.parseColor("#000000"));
                                    helper.setTextColor(R.id.item_catalogue_child_rv_tv, Color.parseColor("#000000"));
                                } else if (TextUtils.equals(item.getWatch_status(), "1")) {
                                    helper.setText(R.id.study_status_tv, "正在学...");
                                    helper.setTextColor(R.id.study_status_tv, Color.parseColor("#36C493"));
                                    helper.setTextColor(R.id.item_catalogue_child_rv_tv, Color.parseColor("#36C493"));
                                } else {
                                    helper.setText(R.id.study_status_tv, "已学习");
                                    helper.setTextColor(R.id.study_status_tv, Color.parseColor("#9B9B9B"));
                                    helper.setTextColor(R.id.item_catalogue_child_rv_tv, Color.parseColor("#9b9b9b"));
                                }
                            }
                        }

                        // Tapping a video row changes any status other than "2" to "1", so a
                        // finished video is never moved back. The bean is then posted under
                        // "videoUrl1", "videoUrl2" or "videoUrl3" according to mType; an mType
                        // outside "1" to "3" posts nothing.
                        helper.getView(R.id.item_catalogue_child_rv_ll).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!TextUtils.equals(item.getWatch_status(), "2")) {
                                    item.setWatch_status("1");
                                    // Refreshes only this catalogue's child adapter. A video
                                    // tapped earlier keeps status "1" until something else changes
                                    // it.
                                    notifyDataSetChanged();
                                }
                                if ("1".equals(mType)) {
                                    EventBus.getDefault().post(item, "videoUrl1");
                                } else if ("2".equals(mType)) {
                                    EventBus.getDefault().post(item, "videoUrl2");
                                } else if ("3".equals(mType)) {
                                    EventBus.getDefault().post(item, "videoUrl3");
                                }
                            }
                        });
                    }
                };
                course_download_child_rv.setAdapter(classAdapter);
                // Tapping the header folds or unfolds the video list and swaps the right-hand
                // arrow to match the new visibility.
                type_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        course_download_child_rv.setVisibility(course_download_child_rv.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                        Drawable drawable;
                        if (course_download_child_rv.getVisibility() == View.VISIBLE) {
                            drawable = mContext.getResources().getDrawable(R.mipmap.icon_class_detail_unfold);
                            // setCompoundDrawables draws using the drawable's bounds, so the
                            // bounds are set to its minimum size first.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        } else {
                            drawable = mContext.getResources().getDrawable(R.mipmap.icon_my_more);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        }
                        type_tv.setCompoundDrawables(null, null, drawable, null);
                    }
                });
                // The arrow is set on every bind from the row's current visibility, because a
                // recycled row keeps whatever fold state its last tap left.
                Drawable drawable;
                if (course_download_child_rv.getVisibility() == View.VISIBLE) {
                    drawable = mContext.getResources().getDrawable(R.mipmap.icon_class_detail_unfold);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                } else {
                    drawable = mContext.getResources().getDrawable(R.mipmap.icon_my_more);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                }
                type_tv.setCompoundDrawables(null, null, drawable, null);
            }
        };
        catalogue_rv.setAdapter(mAdapter);
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Not focusable and not dismissed by outside touches, so within this class only the close
        // icon dismisses it.
        this.setFocusable(false);
        this.setOutsideTouchable(false);
        this.setAnimationStyle(R.style.Animation);
        // A fully transparent background drawable.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        close_iv.setOnClickListener(view -> {
            dismiss();
        });
    }


    /**
     * Shows the popup below parent, and does nothing if the activity is finishing.
     */
    public void show(Activity activity, View parent) {

        if (!activity.isFinishing()) {

            // On API 24 and up, the height is cut to the space from parent's visible bottom to the
            // screen bottom: for example, heightPixels 1920 and visibleFrame.bottom 600 give 1320.
            // Below API 24, the MATCH_PARENT height from the constructor stays.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // Android 7.0以上
                Rect visibleFrame = new Rect();
                parent.getGlobalVisibleRect(visibleFrame);
                int height_diff = parent.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
                this.setHeight(height_diff);

            }
            super.showAsDropDown(parent);

        }

    }

}
