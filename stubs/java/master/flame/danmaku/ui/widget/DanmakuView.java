/*
 * Stands in for DanmakuFlameMaster's DanmakuView (master.flame.danmaku.ui.widget): an overlay that
 * flies the comments (danmaku) it is given across itself, right to left, each from its time on
 * the view's clock, in rows so they do not overlap.
 */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Frames are posted every 16 ms to a handler on the main looper and drawn in onDraw on the main
 * thread, whereas DanmakuFlameMaster's DanmakuView drives its drawing from a DrawHandler running
 * on a thread of its own.
 */
public class DanmakuView extends View {

    /** How long an item takes to cross the view at speed factor 1. */
    private static final long CROSSING_MS = 4000;
    private static final long FRAME_MS = 16;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer timer = new DanmakuTimer();
    private final Danmakus waiting = new Danmakus();
    private final List<Flying> flying = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (started) {
                invalidate();
                handler.postDelayed(this, FRAME_MS);
            }
        }
    };

    private DrawHandler.Callback callback;
    private DanmakuContext config = DanmakuContext.create();
    private boolean started;
    private long startedAt;
    private boolean finishedTold = true;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /** The items are drawn directly here, with or without a cache asked for. */
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    /** Takes the parser's items and the drawing settings; prepared() is told next. */
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        config = context != null ? context : DanmakuContext.create();
        if (parser != null && parser.getDanmakus() != null) {
            for (BaseDanmaku item : parser.getDanmakus().getItems()) {
                waiting.addItem(item);
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.prepared();
                }
            }
        });
    }

    /** Starts the clock from 0 and the drawing. */
    public void start() {
        startedAt = SystemClock.elapsedRealtime();
        started = true;
        handler.removeCallbacks(frame);
        handler.post(frame);
    }

    /** The view's clock, in ms since start() (0 before). */
    public long getCurrentTime() {
        return started ? SystemClock.elapsedRealtime() - startedAt : 0;
    }

    public void addDanmaku(BaseDanmaku item) {
        waiting.addItem(item);
        finishedTold = false;
    }

    /** Stops the drawing and drops the items on screen. */
    public void release() {
        started = false;
        handler.removeCallbacks(frame);
        flying.clear();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        started = false;
        handler.removeCallbacks(frame);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started || getWidth() == 0) {
            return;
        }
        long now = timer.update(getCurrentTime());
        if (callback != null) {
            callback.updateTimer(timer);
        }
        takeDue(now);
        long crossing = (long) (CROSSING_MS / Math.max(0.1f, config.scrollSpeedFactor));
        for (Iterator<Flying> it = flying.iterator(); it.hasNext(); ) {
            Flying item = it.next();
            float x = getWidth() - (getWidth() + item.width) * (now - item.shownAt) / (float) crossing;
            if (x + item.width < 0) {
                it.remove();
                continue;
            }
            draw(canvas, item, x);
        }
        if (flying.isEmpty() && waiting.size() == 0 && !finishedTold) {
            finishedTold = true;
            if (callback != null) {
                callback.drawingFinished();
            }
        }
    }

    private void takeDue(long now) {
        for (BaseDanmaku item : waiting.getItems()) {
            if (item.time > now) {
                break;
            }
            waiting.removeItem(item);
            if (config.duplicateMergingEnabled && onScreen(item.text)) {
                continue; // a repeat of an item still flying is merged into it
            }
            paint.setTextSize(item.textSize > 0 ? item.textSize : 14 * getResources().getDisplayMetrics().density);
            float width = paint.measureText(String.valueOf(item.text)) + 2 * item.padding;
            float height = paint.getFontSpacing() + 2 * item.padding;
            flying.add(new Flying(item, now, width, freeRow(height, now)));
            finishedTold = false;
            if (callback != null) {
                callback.danmakuShown(item);
            }
        }
    }

    private boolean onScreen(CharSequence text) {
        for (Flying item : flying) {
            if (TextUtils.equals(item.danmaku.text, text)) {
                return true;
            }
        }
        return false;
    }

    /** The top of the first row whose last item has fully come in, else the least used row. */
    private float freeRow(float height, long now) {
        int rows = Math.max(1, (int) (getHeight() / height));
        for (int row = 0; row < rows; row++) {
            boolean free = true;
            for (Flying item : flying) {
                // A row counts as taken only for a fixed 1500 ms after an item entered it, instead
                // of checking whether the new item would catch up with the ones already in it, as
                // DanmakuFlameMaster's layout does.
                if (item.top == row * height && now - item.shownAt < 1500) {
                    free = false;
                    break;
                }
            }
            if (free) {
                return row * height;
            }
        }
        return (flying.size() % rows) * height;
    }

    private void draw(Canvas canvas, Flying item, float x) {
        BaseDanmaku d = item.danmaku;
        paint.setTextSize(d.textSize > 0 ? d.textSize : 14 * getResources().getDisplayMetrics().density);
        float baseline = item.top + d.padding - paint.ascent();
        String text = String.valueOf(d.text);
        if (config.danmakuStyle == IDisplayer.DANMAKU_STYLE_STROKEN && config.styleValue > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(config.styleValue);
            paint.setColor(Color.BLACK);
            canvas.drawText(text, x + d.padding, baseline, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(d.textColor != 0 ? d.textColor : Color.WHITE);
        canvas.drawText(text, x + d.padding, baseline, paint);
        if (d.borderColor != 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2);
            paint.setColor(d.borderColor);
            canvas.drawRect(x, item.top, x + item.width, item.top + paint.getFontSpacing() + 2 * d.padding, paint);
            paint.setStyle(Paint.Style.FILL);
        }
    }

    private static final class Flying {
        final BaseDanmaku danmaku;
        final long shownAt;
        final float width;
        final float top;

        Flying(BaseDanmaku danmaku, long shownAt, float width, float top) {
            this.danmaku = danmaku;
            this.shownAt = shownAt;
            this.width = width;
            this.top = top;
        }
    }
}
