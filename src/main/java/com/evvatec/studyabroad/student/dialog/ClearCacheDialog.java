/*
 * Shows a spinning icon while the app cache is cleared, and closes itself once the cache is
 * reported empty. onCreate starts the rotation, calls clearAllCache and schedules the runnable,
 * which re-checks every 500 ms and, once the size reaches zero, posts the cache event before
 * dismissing. onStart and onStop cancel and restart the one pending check.
 */
package com.evvatec.studyabroad.student.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.utils.DataCleanManager;

import org.simple.eventbus.EventBus;

/**
 * @Description 清除缓存的dialog
 */
public class ClearCacheDialog extends Dialog {
    private Context mContext;
    private ImageView clear_cache_iv;
    private Handler handler = new Handler();
    /**
     * The check stops when the size string starts with "0.0"; if getTotalCacheSize throws, the
     * trace is printed and no further check is posted, so the dialog stays open.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                String s = DataCleanManager.getTotalCacheSize(mContext);
                if (s.startsWith("0.0")) {
                    handler.removeCallbacks(this);
                    EventBus.getDefault().post("", "cache");
                    dismiss();
                } else {
                    handler.postDelayed(this, 500);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public ClearCacheDialog(Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_clear_cache);
        clear_cache_iv = (ImageView) findViewById(R.id.clear_cache_iv);
        Animation rotate = AnimationUtils.loadAnimation(mContext, R.anim.img_anim);
        LinearInterpolator interpolator = new LinearInterpolator();
        rotate.setInterpolator(interpolator);
        clear_cache_iv.startAnimation(rotate);
        DataCleanManager.clearAllCache(mContext);

        handler.postDelayed(runnable, 500);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Removing first keeps a single check queued, even though onCreate has already posted one
        // before onStart runs.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 500);
    }

    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacks(runnable);
        clear_cache_iv.clearAnimation();
    }
}
