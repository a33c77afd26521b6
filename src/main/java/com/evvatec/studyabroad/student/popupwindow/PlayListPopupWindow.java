/*
 * Shows a full-width popup that reuses the catalogue layout under a fixed play-list heading. The
 * same Integer list feeds both the outer adapter and every row's nested adapter, so n items give n
 * header rows, each holding n child rows. Child rows bind nothing, and the header text is left as
 * the layout supplies it. Each header folds its nested list as in the catalogue popup, and show()
 * places the window directly under an anchor view.
 */
package com.evvatec.studyabroad.student.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.ui.widget.Divider;

import java.util.List;

public class PlayListPopupWindow extends PopupWindow {

    private View mMenuView;
    private Activity mActivity;
    private RecyclerView catalogue_rv;
    private ImageView close_iv;
    /**
     * Used as the data for both adapter levels.
     */
    private List<Integer> datas;
    private BaseQuickAdapter<Integer, BaseViewHolder> mAdapter;
    private final TextView name_tv;

    public PlayListPopupWindow(Activity mActivity, List<Integer> datas) {
        this.mActivity = mActivity;
        this.datas = datas;
        LayoutInflater inflater = (LayoutInflater) mActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popupwindow_catalogue, null);
        close_iv = mMenuView.findViewById(R.id.close_iv);
        catalogue_rv = mMenuView.findViewById(R.id.catalogue_rv);
        name_tv = (TextView) mMenuView.findViewById(R.id.name_tv);
        name_tv.setText("播放列表");
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        catalogue_rv.setLayoutManager(layoutManager);
        catalogue_rv.addItemDecoration(new Divider(mActivity, R.drawable.divider_post_recycler_crude_1dp_gray));
        // Outer rows: type_tv is never given text here; only its arrow icon is managed.
        mAdapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.item_course_download_rv, datas) {
            @Override
            protected void convert(BaseViewHolder helper, Integer item) {
                TextView type_tv = helper.getView(R.id.type_tv);
                RecyclerView course_download_child_rv = helper.getView(R.id.course_download_child_rv);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                course_download_child_rv.setLayoutManager(layoutManager);
                // Child adapter with an empty convert, so child rows show item_play_list_child_rv
                // exactly as inflated.
                course_download_child_rv.setAdapter(new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.item_play_list_child_rv, datas) {
                    @Override
                    protected void convert(BaseViewHolder helper, Integer item) {

                    }
                });

                // Tapping the header toggles the nested list and picks the arrow that matches the
                // new visibility.
                type_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        course_download_child_rv.setVisibility(course_download_child_rv.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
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
                });
                // The arrow is recomputed on each bind because a recycled row keeps its last fold
                // state.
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
        // Focusable, unlike the catalogue popup, so it takes key input while shown and Back can
        // dismiss it.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.Animation);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        close_iv.setOnClickListener(view -> {
            dismiss();
        });
    }


    /**
     * Shows the popup under v, and does nothing if the activity is finishing.
     */
    public void show(Activity activity, View v) {
        if (!activity.isFinishing()) {
            // From API 24, the position is computed by hand: y is the anchor's bottom in window
            // coordinates (a top of 200 plus a height of 100 gives 300), and the window is placed
            // at (0, y).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0以上
                int[] location = new int[2];
                v.getLocationInWindow(location);
                int y = location[1] + v.getHeight();
                // Only from API 25 is the height cut to the display height minus y (1920 - 300 =
                // 1620); on API 24 itself it stays MATCH_PARENT.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {//7.1以上
                    this.setHeight(((WindowManager) activity.getSystemService(activity.WINDOW_SERVICE))
                            .getDefaultDisplay().getHeight() - y);
                }
                this.showAtLocation(v, Gravity.NO_GRAVITY, 0, y);
            } else {
                // Below API 24, the default drop-down placement under the anchor is used.
                this.showAsDropDown(v);
            }
        }
    }
}
