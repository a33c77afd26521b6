/*
 * Builds the same bottom share sheet as SharePopupWindow over the same layout, but hides all_ll,
 * qq_ll and kj_ll before the sheet is shown. The remaining visible rows forward their clicks to
 * the caller's single listener, while cancel_tv or a touch released above pop_layout dismisses the
 * sheet. show() anchors it at the bottom centre of the decor view, and setBackgroundAlpha dims the
 * activity window on request.
 */
package com.evvatec.studyabroad.student.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvatec.studyabroad.student.R;

public class SharePopupWindowTwo extends PopupWindow {
    private View mMenuView;
    private Activity mActivity;
    private LinearLayout wx_ll, cir_ll, qq_ll, kj_ll, wb_ll, line_ll, fb_ll, yt_ll,all_ll;
    private TextView cancel_tv;

    public SharePopupWindowTwo(Activity mActivity, View.OnClickListener listener) {
        this.mActivity = mActivity;
        LayoutInflater inflater = (LayoutInflater) mActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.share_popwindow, null);
        wx_ll = mMenuView.findViewById(R.id.wx_ll);
        cir_ll = mMenuView.findViewById(R.id.cir_ll);
        qq_ll = mMenuView.findViewById(R.id.qq_ll);
        kj_ll = mMenuView.findViewById(R.id.kj_ll);
        wb_ll = mMenuView.findViewById(R.id.wb_ll);
        line_ll = mMenuView.findViewById(R.id.line_ll);
        fb_ll = mMenuView.findViewById(R.id.fb_ll);
        yt_ll = mMenuView.findViewById(R.id.yt_ll);
        cancel_tv = mMenuView.findViewById(R.id.cancel_tv);
        // Looked up only so it can be hidden below; nothing else in this class uses it.
        all_ll = mMenuView.findViewById(R.id.all_ll);

        //隐藏不需要展示的分享布局
        all_ll.setVisibility(View.GONE);
        qq_ll.setVisibility(View.GONE);
        kj_ll.setVisibility(View.GONE);
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // WRAP_CONTENT height, so hiding rows makes the sheet shorter.
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.Animation);
        wx_ll.setOnClickListener(listener);
        cir_ll.setOnClickListener(listener);
        // qq_ll and kj_ll still get the listener, but because they are gone they cannot be tapped.
        qq_ll.setOnClickListener(listener);
        kj_ll.setOnClickListener(listener);
        wb_ll.setOnClickListener(listener);
        line_ll.setOnClickListener(listener);
        fb_ll.setOnClickListener(listener);
        yt_ll.setOnClickListener(listener);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        // On ACTION_UP, a y coordinate above pop_layout's top dismisses the sheet. Returning true
        // consumes every touch that reaches mMenuView.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // getTop is relative to pop_layout's parent and getY to mMenuView, so they match
                // only when mMenuView is that parent.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    /**
     * Does nothing if the activity is finishing.
     */
    public void show(Activity activity) {
        if (!activity.isFinishing()) {
            this.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Changes the activity window's alpha and adds FLAG_DIM_BEHIND. Passing 1f later resets the
     * alpha but does not clear the flag.
     */
    public void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }
}
