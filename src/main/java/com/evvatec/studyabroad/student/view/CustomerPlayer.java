/*
 * Extends the standard video player with overlay buttons built in code. A horizontal row with a
 * like icon and a share icon is pinned to the top-right corner, and a back icon is pinned to the
 * top-left. The like and share icons get no listeners here, so callers fetch them through the
 * getters to handle their clicks and visibility. The back icon hands the tap to the host
 * activity's back handling.
 */
package com.evvatec.studyabroad.student.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 课程视频播放器：在标准播放器右上角加点赞和分享两个按钮（由页面决定何时显示、点了做什么），
 * 左上角加一个返回按钮（点了如同按下返回键，页面不需要时可隐藏）
 */
public class CustomerPlayer extends StandardGSYVideoPlayer {

    private ImageView like_iv;
    private ImageView share_iv;
    private ImageView back;

    public CustomerPlayer(Context context) {
        super(context);
    }

    public CustomerPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Each icon is 40dp square, turned into pixels and rounded; at density 2.0 this gives
        // round(80.0) = 80 px.
        int size = Math.round(40 * getResources().getDisplayMetrics().density);
        LinearLayout actions = new LinearLayout(context);
        like_iv = new ImageView(context);
        like_iv.setImageResource(android.R.drawable.btn_star_big_off);
        actions.addView(like_iv, new LinearLayout.LayoutParams(size, size));
        share_iv = new ImageView(context);
        share_iv.setImageResource(android.R.drawable.ic_menu_share);
        actions.addView(share_iv, new LinearLayout.LayoutParams(size, size));
        // These are the player's own three-argument layout params, so the gravity puts the row in
        // the top-right corner; END follows the layout direction.
        addView(actions, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        back = new ImageView(context);
        back.setImageResource(android.R.drawable.ic_menu_revert);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an Activity context can be asked to go back; with any other context the tap
                // does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        });
        addView(back, new LayoutParams(size, size, Gravity.TOP | Gravity.START));
    }

    public ImageView getBack() {
        return back;
    }

    public ImageView getLike_iv() {
        return like_iv;
    }

    public ImageView getShare_iv() {
        return share_iv;
    }
}
