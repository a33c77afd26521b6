/*
 * Shows a course catalogue as a list in a full-size popup below an anchor, with a hidden picker
 * panel for recordings. Row taps go through onCatalogueClick, which posts the entry on the event
 * bus, asks the user first, or calls showRecordings. showRecordings refills selectList and
 * videoList, which back the wheel, and puts the first recording into videosBean. The wheel's
 * listener keeps videosBean in step by index, and the confirm button posts whatever videosBean
 * holds, so both lists must keep the same length and order.
 */
package com.evvatec.studyabroad.student.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.contrarywind.view.WheelView;
import com.cyvolio.treeadapter.XiaoYuVieoBean;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.dialog.HintTwoDialog;
import com.evvatec.studyabroad.student.mvp.model.entity.LiveInfoBean;
import com.evvatec.studyabroad.student.mvp.ui.widget.Divider;
import com.evvatec.studyabroad.student.utils.TimeUtil;
import com.evvatec.studyabroad.student.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 小鱼课堂目录PopupWindow: as CataloguePopupWindow, for classes held in a XiaoYu room. A tap on
 * an entry posts it under "LiveUrl2" to join the live class, or opens a wheel of its recordings
 * (live_video_url_list), whose pick is posted under "RECORDED_URI2".
 */
public class CataloguePopupWindow2 extends PopupWindow {
    private final Activity mActivity;
    private final WheelView options1;
    private final LinearLayout select_ll;
    /**
     * The recording the confirm button posts. It is null until showRecordings first runs.
     */
    private XiaoYuVieoBean videosBean;
    /**
     * Wheel labels, one add time per videoList entry at the same index. The list is cleared and
     * refilled in place, never reassigned, because the wheel adapter was given this very list
     * object.
     */
    private final List<String> selectList = new ArrayList<>();
    private final List<XiaoYuVieoBean> videoList = new ArrayList<>();

    public CataloguePopupWindow2(Activity mActivity, List<LiveInfoBean.CataloguesBean> catalogues) {
        this.mActivity = mActivity;
        LayoutInflater mInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mMenuView = mInflater.inflate(R.layout.popupwindow_catalogue, null);
        RecyclerView catalogue_rv = mMenuView.findViewById(R.id.catalogue_rv);
        options1 = mMenuView.findViewById(R.id.options1);
        select_ll = mMenuView.findViewById(R.id.select_ll);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        catalogue_rv.setLayoutManager(layoutManager);
        catalogue_rv.addItemDecoration(new Divider(mActivity, R.drawable.divider_post_recycler_crude_1dp_gray));
        catalogue_rv.setAdapter(new BaseQuickAdapter<LiveInfoBean.CataloguesBean, BaseViewHolder>(R.layout.item_catalogue_rv_xiaoyu, catalogues) {
            @Override
            protected void convert(BaseViewHolder helper, LiveInfoBean.CataloguesBean item) {
                helper.setText(R.id.name_tv, item.getName());
                // class_time is cut at its first dot and shown with ".0", so "2.5" shows as "2.0".
                // start_time must hold a whole number, since it is parsed as a long.
                helper.setText(R.id.content_tv, "【" + item.getClass_time().split("\\.")[0] + ".0课时】上课时间：" + TimeUtil.timeToStr2(Long.parseLong(item.getStart_time())));
                // The replay marker's visibility depends on whether the entry is live or has
                // recordings.
                helper.setGone(R.id.tv_huifang, TextUtils.equals("1", item.getStatus()) || hasRecordings(item));
                helper.getView(R.id.item_catalogue_rv_ll).setOnClickListener(v -> onCatalogueClick(item));
            }
        });

        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Neither focusable nor closed by outside touches, so close_iv or the picker's buttons
        // close it.
        this.setFocusable(false);
        this.setOutsideTouchable(false);
        this.setAnimationStyle(R.style.Animation);
        this.setBackgroundDrawable(new ColorDrawable(0));

        options1.setAdapter(new ArrayWheelAdapter<>(selectList));
        options1.setCyclic(false);
        options1.setCurrentItem(0);
        // The index maps straight into videoList because selectList was filled from it in the same
        // order.
        options1.setOnItemSelectedListener(index -> videosBean = videoList.get(index));
        options1.setDividerColor(0xFFcccccc);
        options1.setTextColorCenter(ContextCompat.getColor(mActivity, R.color.color_282C2F));

        mMenuView.findViewById(R.id.close_iv).setOnClickListener(v -> dismiss());
        mMenuView.findViewById(R.id.ok_btn_tv).setOnClickListener(v -> {
            // Posts the picked recording, then hides the picker so the next opening shows the list
            // alone.
            EventBus.getDefault().post(videosBean, "RECORDED_URI2");
            select_ll.setVisibility(View.GONE);
            dismiss();
        });
        mMenuView.findViewById(R.id.cancel_tv).setOnClickListener(v -> {
            select_ll.setVisibility(View.GONE);
            dismiss();
        });
    }

    private static boolean hasRecordings(LiveInfoBean.CataloguesBean item) {
        return item.getLive_video_url_list() != null && item.getLive_video_url_list().size() > 0;
    }

    /**
     * A live class (status "1") is joined at once, or, when it has recordings too, after asking
     * which; any other class shows its recordings to pick from.
     */
    private void onCatalogueClick(LiveInfoBean.CataloguesBean item) {
        if (TextUtils.equals("1", item.getStatus())) {
            if (hasRecordings(item)) {
                // initOnclick joins the live class, and look opens its recordings instead.
                new HintTwoDialog(mActivity, "当前课程正在直播，您想要？", false, new HintTwoDialog.OnOkClickListener() {
                    @Override
                    public void initOnclick() {
                        EventBus.getDefault().post(item, "LiveUrl2");
                    }

                    @Override
                    public void look() {
                        showRecordings(item);
                    }
                }).show();
            } else {
                EventBus.getDefault().post(item, "LiveUrl2");
            }
        } else if (hasRecordings(item)) {
            showRecordings(item);
        } else {
            ToastUtils.showShort(mActivity, "暂无录播课程");
        }
    }

    /** Fills the wheel with the recordings' times, the first one picked. */
    private void showRecordings(LiveInfoBean.CataloguesBean item) {
        selectList.clear();
        videoList.clear();
        // The list is non-empty here, because both callers check hasRecordings first. So
        // videoList.get(0) below stays in range.
        videoList.addAll(item.getLive_video_url_list());
        for (XiaoYuVieoBean video : videoList) {
            selectList.add(video.getAdd_time());
        }
        select_ll.setVisibility(View.VISIBLE);
        // Resets the wheel to index 0 to match the videosBean set on the next line.
        options1.setCurrentItem(0);
        videosBean = videoList.get(0);
    }

    /**
     * 显示PopupWindow below v; nothing once the activity is finishing.
     */
    public void show(final Activity activity, final View v) {
        if (activity.isFinishing()) {
            return;
        }
        // From API 24 the height becomes the screen height minus the anchor's bottom edge, so the
        // drop-down fills only the room below the anchor. For example, screen 1920 with anchor
        // bottom 400 gives 1520.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            v.getGlobalVisibleRect(visibleFrame);
            setHeight(v.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom);
        }
        super.showAsDropDown(v);
    }
}
