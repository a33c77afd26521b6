/*
 * Shows a full-screen list of course catalogue entries and routes a tap either to live viewing or
 * to a wheel picker of that entry's recordings. Live viewing is requested by posting the entry on
 * EventBus with tag "LiveUrl". A chosen recording is posted with tag "RECORDED_URI" when the
 * picker is confirmed. The click handlers, the wheel listener and the OK button share three
 * fields: selectList, liveInfoBeanList and videosBean. The constructor wires everything, and
 * show() sizes the window below an anchor view and displays it.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.dialog.HintTwoDialog;
import com.evvatec.studyabroad.student.mvp.model.entity.LiveInfoBean;
import com.evvatec.studyabroad.student.mvp.model.entity.VideosBean;
import com.evvatec.studyabroad.student.mvp.ui.widget.Divider;
import com.evvatec.studyabroad.student.utils.TimeUtil;
import com.evvatec.studyabroad.student.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 目录PopupWindow
 */
public class CataloguePopupWindow extends PopupWindow {
    private ImageView close_iv;
    private RecyclerView catalogue_rv;
    private WheelView options1;
    private TextView ok_btn_tv, cancel_tv;
    private LinearLayout select_ll;
    private Activity mActivity;
    private View mMenuView;
    private List<Integer> datas;
    private OptionsPickerView pvCustomOptions;

    /**
     * The recording the OK button posts. It is set to the first recording whenever the picker is
     * filled and replaced by wheel selections, and it stays null until an entry with recordings is
     * tapped.
     */
    private VideosBean videosBean;
    /**
     * Wheel labels, one created_time per recording. Kept index-aligned with liveInfoBeanList
     * because both are cleared and refilled together from the same entry.
     */
    private List<String> selectList = new ArrayList<>();
    private List<VideosBean> liveInfoBeanList = new ArrayList<>();
    private BaseQuickAdapter<LiveInfoBean.CataloguesBean, BaseViewHolder> mAdapter;
    private List<LiveInfoBean.CataloguesBean> catalogues;
    ArrayWheelAdapter<String> wheelAdapter;

    /**
     * The Activity serves as the context for inflation, the list's layout manager, its divider and
     * the wheel text colour.
     */
    public CataloguePopupWindow(Activity mActivity, List<LiveInfoBean.CataloguesBean> catalogues) {
        this.mActivity = mActivity;
        this.catalogues = catalogues;
        // The wheel adapter is built over selectList before showVideo attaches it, so later
        // refills of selectList go through this same list object.
        wheelAdapter = new ArrayWheelAdapter<String>(selectList);
        // 建立布局

        LayoutInflater mInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with a null parent drops the root's XML layout params, so the window's size
        // comes from setWidth and setHeight below.
        mMenuView = mInflater.inflate(R.layout.popupwindow_catalogue, null);

        close_iv = mMenuView.findViewById(R.id.close_iv);
        catalogue_rv = mMenuView.findViewById(R.id.catalogue_rv);
        options1 = mMenuView.findViewById(R.id.options1);
        select_ll = mMenuView.findViewById(R.id.select_ll);
        ok_btn_tv = mMenuView.findViewById(R.id.ok_btn_tv);
        cancel_tv = mMenuView.findViewById(R.id.cancel_tv);

        LinearLayoutManager layoutManager = new LinearLayoutManager(CataloguePopupWindow.this.mActivity);

        layoutManager.setOrientation(RecyclerView.VERTICAL);

        catalogue_rv.setLayoutManager(layoutManager);

        catalogue_rv.addItemDecoration(new Divider(CataloguePopupWindow.this.mActivity, R.drawable.divider_post_recycler_crude_1dp_gray));

        mAdapter = new BaseQuickAdapter<LiveInfoBean.CataloguesBean, BaseViewHolder>(R.layout.item_catalogue_rv, this.catalogues) {

            @Override
            protected void convert(BaseViewHolder helper, final LiveInfoBean.CataloguesBean item) {

                helper.setText(R.id.title_tv, item.getName());
                // Only the part of class_time before the first dot is kept and ".0" is appended,
                // so "2.5" shows as 2.0 hours. start_time must parse as a long for
                // TimeUtil.timeToStr2, or Long.parseLong throws.
                helper.setText(R.id.content_tv, "【" + item.getClass_time().split("\\.")[0] + ".0课时】上课时间：" + TimeUtil.timeToStr2(Long.parseLong(item.getStart_time())));

                helper.getView(R.id.item_catalogue_rv_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Status "1" is treated as a course that is live now. It offers a choice
                        // only when recordings also exist; otherwise it goes straight to the live
                        // stream.
                        if (TextUtils.equals("1", item.getStatus())) {
                            if (item.getVideosBeans() != null && item.getVideosBeans().size() > 0) {
                                // The dialog's first callback requests the live stream, and its
                                // second opens the recording picker with the same steps as the
                                // non-live branch.
                                new HintTwoDialog(mContext, "当前课程正在直播，您想要？", false, new HintTwoDialog.OnOkClickListener() {
                                    @Override
                                    public void initOnclick() {
                                        EventBus.getDefault().post(item, "LiveUrl");
                                    }

                                    @Override
                                    public void look() {
                                        // Both lists are cleared before refilling so labels from a
                                        // previously tapped entry cannot remain.
                                        selectList.clear();
                                        liveInfoBeanList.clear();
                                        liveInfoBeanList.addAll(item.getVideosBeans());
                                        for (int i = 0; i < item.getVideosBeans().size(); i++) {
                                            selectList.add(item.getVideosBeans().get(i).getCreated_time());
                                        }
                                        //显示录播视频选择
                                        select_ll.setVisibility(View.VISIBLE);
                                        // The wheel is reset to index 0 and videosBean to the
                                        // first recording, so confirming without scrolling posts
                                        // that first recording.
                                        options1.setCurrentItem(0);
                                        videosBean = item.getVideosBeans().get(0);
                                    }
                                }).show();
                            }else {
                                EventBus.getDefault().post(item,"LiveUrl");
                            }
                        } else {
                            // For a course not marked live, recordings open the picker, and an
                            // empty or null recording list only shows a toast.
                            if (item.getVideosBeans() != null && item.getVideosBeans().size() > 0) {
                                selectList.clear();
                                liveInfoBeanList.clear();
                                liveInfoBeanList.addAll(item.getVideosBeans());
                                for (int i = 0; i < item.getVideosBeans().size(); i++) {
                                    selectList.add(item.getVideosBeans().get(i).getCreated_time());
                                }
                                //显示录播视频选择
                                select_ll.setVisibility(View.VISIBLE);
                                options1.setCurrentItem(0);
                                videosBean = item.getVideosBeans().get(0);
                            } else {
                                ToastUtils.showShort(mContext, "暂无录播课程");
                            }
                        }
                    }
                });
            }
        };

        catalogue_rv.setAdapter(mAdapter);


        // 设置PopupWindow的View
        this.setContentView(mMenuView);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体不可获取焦点，外部点击不关闭
        this.setFocusable(false);
        this.setOutsideTouchable(false);
        // 设置PopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.Animation);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable tdw = new ColorDrawable(0);
        // 设置PopupWindow弹出窗体的背景
        this.setBackgroundDrawable(tdw);

        close_iv.setOnClickListener(v -> {
            dismiss();
        });

        // The wheel is configured once here. Later taps only change the data in selectList.
        showVideo();

        ok_btn_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts the current selection to subscribers of "RECORDED_URI", then hides the
                // picker so the next showing starts with only the catalogue list.
                EventBus.getDefault().post(videosBean, "RECORDED_URI");
                select_ll.setVisibility(View.GONE);
                dismiss();
            }
        });

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without posting anything. videosBean keeps its last value until the
                // picker is filled again.
                select_ll.setVisibility(View.GONE);
                dismiss();
            }
        });

    }


    /**
     * 显示PopupWindow
     */
    public void show(final Activity activity, final View v) {
        // Returns without showing anything when the activity is already finishing.
        if (activity.isFinishing()) {
            return;
        }
        // On API 24 and above, the height becomes the screen height minus the anchor's visible
        // bottom edge, so the window fills only the space below the anchor. For example, a screen
        // height of 1920 with an anchor bottom of 300 gives 1620. Older versions keep the
        // MATCH_PARENT height set in the constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            v.getGlobalVisibleRect(visibleFrame);
            int height = v.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(v);
    }


    /**
     * Attaches the adapter and sets the wheel to stop at the ends rather than wrap around,
     * starting at the first item.
     */
    private void showVideo() {
        options1.setAdapter(wheelAdapter);
        options1.setCyclic(false);
        options1.setCurrentItem(0);
        options1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // On each wheel change, videosBean becomes the recording at the selected index
                // when its created_time equals the label at that index, which holds while both
                // lists are filled together.
                for (int i = 0; i < liveInfoBeanList.size(); i++) {
                    if (TextUtils.equals(selectList.get(index), liveInfoBeanList.get(index).getCreated_time())) {
                        videosBean = liveInfoBeanList.get(index);
                    }
                }
            }
        });
        //设置分割线的颜色
        options1.setDividerColor(0xFFcccccc);

        //设置选中项的颜色
        options1.setTextColorCenter(ContextCompat.getColor(mActivity, R.color.color_282C2F));
    }

}
