/*
 * A text view that counts down: startCountDown turns the duration into milliseconds and count()
 * runs a CountDownTimer that rewrites the text on each tick and restores the normal text when it
 * ends. mEndTime holds the end on the elapsed-realtime clock, so a view that is detached and
 * reattached can resume. With close-keep on, the end and the total length are also stored in
 * shared preferences under a key built from the screen class and the view id, so a new instance of
 * the screen can resume the count. setCloseKeepCountDown only takes effect if it is called before
 * the view is attached and before startCountDown.
 */
package com.evvatec.studyabroad.student.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 倒计时按钮（获取验证码）：平时显示normalText，倒计时中显示 前缀+剩余时间+后缀。
 * setCloseKeepCountDown(true)时，关闭页面后再打开会接着未走完的倒计时。
 */
public class CountDownTextView extends AppCompatTextView {

    private static final String SP_NAME = "CountDownTextView";

    private String mNormalText = "";
    private String mCountDownPrefix = "";
    private String mCountDownSuffix = "";
    private boolean mCloseKeepCountDown;
    private boolean mCountDownClickable = true;
    private boolean mShowFormatTime = true;
    private TimeUnit mIntervalUnit = TimeUnit.SECONDS;

    private OnCountDownStartListener mStartListener;
    private OnCountDownTickListener mTickListener;
    private OnCountDownFinishListener mFinishListener;

    /**
     * Non-null only while a count runs; setNormalText and onAttachedToWindow treat it as the sign
     * that a count is running.
     */
    private CountDownTimer mTimer;
    /**
     * End of the current count on the elapsed-realtime clock, 0 when there is none; unlike mTimer
     * it survives detaching.
     */
    private long mEndTime;

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnCountDownStartListener {
        void onStart();
    }

    public interface OnCountDownTickListener {
        /** 剩余时间，以intervalUnit为单位 */
        void onTick(long untilFinished);
    }

    public interface OnCountDownFinishListener {
        void onFinish();
    }

    public CountDownTextView setNormalText(String normalText) {
        mNormalText = normalText;
        // While counting, the text shows the remaining time, so the new normal text appears only
        // when finishCountDown sets it.
        if (mTimer == null) {
            setText(normalText);
        }
        return this;
    }

    public CountDownTextView setCountDownText(String prefix, String suffix) {
        mCountDownPrefix = prefix;
        mCountDownSuffix = suffix;
        return this;
    }

    /**
     * 关闭页面后是否保持倒计时；为true时页面再打开（按钮显示出来）时，上次的倒计时还没走完就接着走
     */
    public CountDownTextView setCloseKeepCountDown(boolean closeKeepCountDown) {
        mCloseKeepCountDown = closeKeepCountDown;
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mCloseKeepCountDown && mTimer == null) {
            SharedPreferences sp = getPreferences();
            // A 60 s count started at 1,000,000 ms elapsed and reopened at 1,030,000 ms gives
            // 30,000 ms left.
            long left = sp.getLong(getKey(), 0) - SystemClock.elapsedRealtime();
            // 比整段倒计时还长说明手机重启过，不再接着走
            if (left > 0 && left <= sp.getLong(getKey() + "_length", 0)) {
                count(left);
            }
        }
        // Covers a count in this same instance that onDetachedFromWindow cancelled while keeping
        // mEndTime.
        if (mTimer == null && mEndTime > 0) {
            long left = mEndTime - SystemClock.elapsedRealtime();
            if (left > 0) {
                count(left);
            } else {
                // The end passed while the view was detached and the timer never fired onFinish,
                // so the view is reset and the listener is called here.
                finishCountDown();
                if (mFinishListener != null) {
                    mFinishListener.onFinish();
                }
            }
        }
    }

    /** 倒计时中能否点击 */
    public CountDownTextView setCountDownClickable(boolean countDownClickable) {
        mCountDownClickable = countDownClickable;
        return this;
    }

    /** true显示为 时:分:秒，false只显示剩余的单位数 */
    public CountDownTextView setShowFormatTime(boolean showFormatTime) {
        mShowFormatTime = showFormatTime;
        return this;
    }

    public CountDownTextView setIntervalUnit(TimeUnit intervalUnit) {
        mIntervalUnit = intervalUnit;
        return this;
    }

    public CountDownTextView setOnCountDownStartListener(OnCountDownStartListener listener) {
        mStartListener = listener;
        return this;
    }

    public CountDownTextView setOnCountDownTickListener(OnCountDownTickListener listener) {
        mTickListener = listener;
        return this;
    }

    public CountDownTextView setOnCountDownFinishListener(OnCountDownFinishListener listener) {
        mFinishListener = listener;
        return this;
    }

    /**
     * 开始倒计时
     *
     * @param time 时长，以intervalUnit为单位
     */
    public void startCountDown(long time) {
        // 60 with SECONDS gives 60,000 ms.
        long millis = mIntervalUnit.toMillis(time);
        if (mCloseKeepCountDown) {
            // The stored end is on the elapsed-realtime clock, so changing the device's wall clock
            // does not move it.
            getPreferences().edit().putLong(getKey(), SystemClock.elapsedRealtime() + millis)
                    .putLong(getKey() + "_length", millis).apply();
        }
        if (mStartListener != null) {
            // The start listener runs only here, not when a count resumes on attach.
            mStartListener.onStart();
        }
        count(millis);
    }

    private void count(long millis) {
        // Cancels any running timer so that two timers do not both write the text.
        if (mTimer != null) {
            mTimer.cancel();
        }
        // One intervalUnit is the tick period, so with MINUTES the text updates once a minute.
        final long interval = mIntervalUnit.toMillis(1);
        mEndTime = SystemClock.elapsedRealtime() + millis;
        if (!mCountDownClickable) {
            setEnabled(false);
        }
        // Shows the full time right away instead of waiting for the first tick.
        setText(countDownText(millis, interval));
        mTimer = new CountDownTimer(millis, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText(countDownText(millisUntilFinished, interval));
                if (mTickListener != null) {
                    mTickListener.onTick(units(millisUntilFinished, interval));
                }
            }

            @Override
            public void onFinish() {
                finishCountDown();
                if (mFinishListener != null) {
                    mFinishListener.onFinish();
                }
            }
        }.start();
    }

    private void finishCountDown() {
        // Clears both fields and the stored entries, so a later attach does not resume this count.
        mTimer = null;
        mEndTime = 0;
        getPreferences().edit().remove(getKey()).remove(getKey() + "_length").apply();
        setEnabled(true);
        setText(mNormalText);
    }

    /** 剩余的单位数，不足一个单位按一个算 */
    private static long units(long millis, long interval) {
        // Ceiling division: 59,001 ms with a 1000 ms interval gives 60, so the count never shows 0
        // while time remains.
        return (millis + interval - 1) / interval;
    }

    private String countDownText(long millis, long interval) {
        String time;
        if (mShowFormatTime) {
            // Rounds up to whole seconds: 3,661,000 ms shows "01:01:01", and 125,000 ms (under an
            // hour) shows "02:05".
            long seconds = (millis + 999) / 1000;
            time = seconds >= 3600
                    ? String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                    : String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
        } else {
            time = String.valueOf(units(millis, interval));
        }
        return mCountDownPrefix + time + mCountDownSuffix;
    }

    private SharedPreferences getPreferences() {
        return getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /** 每个页面的每个按钮各记各的结束时间 */
    private String getKey() {
        // Views without an id all get NO_ID, so they share one key on the same screen class.
        return getContext().getClass().getName() + "_" + getId();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops updates to a detached view; mEndTime is kept so that reattaching resumes the
        // count.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
