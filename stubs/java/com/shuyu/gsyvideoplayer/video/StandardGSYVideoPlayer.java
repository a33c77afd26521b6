/*
 * Stands in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu.gsyvideoplayer.video), the
 * video player view. No picture is decoded here: the view shows the thumbnail, the title, a play
 * control, a seek bar and the fullscreen and back buttons, and runs a playback clock over the
 * clip's length (read from the clip's metadata where it can be, else from an AVI clip's own
 * header; a stream of unknown length, such as a live one, plays on without end). Start, pause,
 * resume, seek, completion, fullscreen and errors reach the VideoAllCallBack in the order a
 * player gives them, positions reach the GSYVideoProgressListener, all on the main thread.
 */
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;

public class StandardGSYVideoPlayer extends FrameLayout implements View.OnClickListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private static final long TICK_MS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            onTick();
        }
    };

    protected FrameLayout thumbImageViewLayout;
    protected View thumbImageView;
    protected ImageView startButton;
    protected ImageView fullscreenButton;
    protected ImageView backButton;
    protected TextView titleTextView;
    protected TextView timeTextView;
    protected SeekBar progressBar;

    protected String url = "";
    protected String title = "";
    protected VideoAllCallBack videoAllCallBack;
    protected GSYVideoProgressListener progressListener;

    private int currentState = CURRENT_STATE_NORMAL;
    private int prepareGeneration;
    /** Length in ms; 0 while unknown (a live stream). */
    private long duration;
    private long position;
    private long clockStart;
    private boolean pausedByLifecycle;

    private boolean rotateViewAuto = true;
    private boolean lockLand;
    private boolean touchWidget = true;
    private boolean needShowWifiTip = true;
    private boolean needLockFull;
    private boolean thumbPlay;

    private boolean fullscreen;
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;
    private int normalOrientation;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** Builds the controls; a subclass adds its own after calling this. */
    protected void init(Context context) {
        setBackgroundColor(Color.BLACK);
        float density = getResources().getDisplayMetrics().density;
        int button = Math.round(40 * density);

        thumbImageViewLayout = new FrameLayout(context);
        thumbImageViewLayout.setOnClickListener(this);
        addView(thumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        backButton.setOnClickListener(this);
        top.addView(backButton, new LinearLayout.LayoutParams(button, button));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setSingleLine();
        top.addView(titleTextView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setOnClickListener(this);
        addView(startButton, new LayoutParams(button * 3 / 2, button * 3 / 2, Gravity.CENTER));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        progressBar = new SeekBar(context);
        progressBar.setMax(100);
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (duration > 0 && (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE)) {
                    callback(fullscreen ? "onClickSeekbarFullscreen" : "onClickSeekbar");
                    seekTo(duration * seekBar.getProgress() / 100);
                }
            }
        });
        bottom.addView(progressBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        timeTextView = new TextView(context);
        timeTextView.setTextColor(Color.WHITE);
        bottom.addView(timeTextView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        fullscreenButton.setOnClickListener(this);
        bottom.addView(fullscreenButton, new LinearLayout.LayoutParams(button, button));
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        GSYVideoManager.instance().attach(this);
        showState();
    }

    /** Sets the clip; a clip playing before is stopped. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        // cacheWithPlay is ignored in this stub; the library's player caches the clip while it
        // plays when the flag is true.
        stopClock();
        prepareGeneration++;
        this.url = url == null ? "" : url;
        this.title = title == null ? "" : title;
        titleTextView.setText(this.title);
        duration = 0;
        position = 0;
        pausedByLifecycle = false;
        setState(CURRENT_STATE_NORMAL);
        return true;
    }

    /** Starts playing: preparing (the clip's length is read), then playing. */
    public void startPlayLogic() {
        stopClock();
        final int generation = ++prepareGeneration;
        position = 0;
        duration = 0;
        pausedByLifecycle = false;
        GSYVideoManager.instance().playing(this);
        setState(CURRENT_STATE_PREPAREING);
        callback("onStartPrepared");
        final String clip = url;
        if (!playable(clip)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (generation == prepareGeneration) {
                        error();
                    }
                }
            });
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final long length = readLength(clip);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (generation != prepareGeneration || currentState != CURRENT_STATE_PREPAREING) {
                            return;
                        }
                        if (length < 0) {
                            error();
                            return;
                        }
                        duration = length;
                        callback("onPrepared");
                        startClock();
                    }
                });
            }
        }, "GSYVideoPlayer-prepare").start();
    }

    /** Pauses with the screen (no click is reported); onVideoResume plays on. */
    public void onVideoPause() {
        // A pause while preparing is not remembered in this stub, so playing starts once the
        // length is read; the library's player stays paused after preparing in that case.
        if (currentState == CURRENT_STATE_PLAYING) {
            pause();
            pausedByLifecycle = true;
        }
    }

    public void onVideoResume() {
        // Only a pause made by onVideoPause resumes in this stub; the library's player resumes any
        // paused state, including one paused by a tap.
        if (currentState == CURRENT_STATE_PAUSE && pausedByLifecycle) {
            pausedByLifecycle = false;
            startClock();
        }
    }

    /** Moves the playback to the position (ms) within the clip. */
    public void seekTo(long positionMs) {
        if (duration <= 0) {
            return;
        }
        position = Math.max(0, Math.min(positionMs, duration));
        if (currentState == CURRENT_STATE_PLAYING) {
            clockStart = SystemClock.elapsedRealtime() - position;
        }
        report();
    }

    @Override
    public void onClick(View v) {
        if (v == startButton) {
            clickStart();
        } else if (v == fullscreenButton) {
            startWindowFullscreen(getContext(), true, true);
        } else if (v == backButton) {
            if (fullscreen) {
                quitFullscreen();
            }
        } else if (v == thumbImageViewLayout) {
            if (thumbPlay && (currentState == CURRENT_STATE_NORMAL || currentState == CURRENT_STATE_AUTO_COMPLETE)) {
                callback("onClickStartThumb");
                startPlayLogic();
            } else if (touchWidget) {
                callback(fullscreen ? "onClickBlankFullscreen" : "onClickBlank");
            }
        }
    }

    private void clickStart() {
        switch (currentState) {
            case CURRENT_STATE_NORMAL:
            case CURRENT_STATE_AUTO_COMPLETE:
                callback("onClickStartIcon");
                startPlayLogic();
                break;
            case CURRENT_STATE_ERROR:
                callback("onClickStartError");
                startPlayLogic();
                break;
            case CURRENT_STATE_PLAYING:
                callback(fullscreen ? "onClickStopFullscreen" : "onClickStop");
                pause();
                break;
            case CURRENT_STATE_PAUSE:
                callback(fullscreen ? "onClickResumeFullscreen" : "onClickResume");
                pausedByLifecycle = false;
                startClock();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the player over the whole window (hiding the action and status bars as asked), and
     * turns the screen to landscape unless rotation is left to the phone; called again, it returns.
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (fullscreen) {
            quitFullscreen();
            return this;
        }
        Activity activity = activity(context);
        if (activity == null || !(getParent() instanceof ViewGroup)) {
            return this;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        normalOrientation = activity.getRequestedOrientation();
        // The view itself moves into the window's content and is returned in this stub; the
        // library's player builds a second player for fullscreen and returns that one.
        normalParent.removeView(this);
        content.addView(this, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (!rotateViewAuto || lockLand || needLockFull) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        fullscreen = true;
        callback("onEnterFullscreen");
        return this;
    }

    private void quitFullscreen() {
        Activity activity = activity(getContext());
        if (!fullscreen || activity == null) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        normalParent.addView(this, Math.min(normalIndex, normalParent.getChildCount()), normalParams);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.setRequestedOrientation(normalOrientation);
        fullscreen = false;
        normalParent = null;
        callback("onQuitFullscreen");
    }

    /** Stops playing and goes back to the start state (GSYVideoManager.releaseAllVideos). */
    public void release() {
        if (fullscreen) {
            quitFullscreen();
        }
        stopClock();
        prepareGeneration++;
        position = 0;
        pausedByLifecycle = false;
        setState(CURRENT_STATE_NORMAL);
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    public int getCurrentState() {
        return currentState;
    }

    public long getCurrentPositionWhenPlaying() {
        return currentPosition();
    }

    public long getDuration() {
        return duration;
    }

    public boolean isIfCurrentIsFullscreen() {
        return fullscreen;
    }

    public View getStartButton() {
        return startButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public void setThumbImageView(View view) {
        thumbImageViewLayout.removeAllViews();
        thumbImageView = view;
        if (view != null) {
            thumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        showState();
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.videoAllCallBack = callBack;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        this.progressListener = listener;
    }

    /** True: the screen follows the phone in fullscreen, else fullscreen turns it to landscape. */
    public void setRotateViewAuto(boolean rotateViewAuto) {
        this.rotateViewAuto = rotateViewAuto;
    }

    /** True: fullscreen always turns the screen to landscape. */
    public void setLockLand(boolean lockLand) {
        this.lockLand = lockLand;
    }

    /** True: a tap on the picture is reported (onClickBlank). */
    public void setIsTouchWiget(boolean touchWidget) {
        // The flag only decides whether a tap is reported in this stub, and the onTouchScreenSeek
        // callbacks are never called; in the library's player it also turns on slides over the
        // picture for volume, brightness and position.
        this.touchWidget = touchWidget;
    }

    /** No network check is made here; the setting is kept for a subclass. */
    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        this.needShowWifiTip = needShowWifiTip;
    }

    public boolean isNeedShowWifiTip() {
        return needShowWifiTip;
    }

    /** True: fullscreen is kept in landscape. */
    public void setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
    }

    /** True: a tap on the thumbnail starts playing (onClickStartThumb). */
    public void setThumbPlay(boolean thumbPlay) {
        this.thumbPlay = thumbPlay;
    }

    private void pause() {
        position = currentPosition();
        stopClock();
        setState(CURRENT_STATE_PAUSE);
        report();
    }

    private void error() {
        stopClock();
        setState(CURRENT_STATE_ERROR);
        callback("onPlayError");
    }

    private void startClock() {
        clockStart = SystemClock.elapsedRealtime() - position;
        setState(CURRENT_STATE_PLAYING);
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    private void stopClock() {
        handler.removeCallbacks(tick);
    }

    private void onTick() {
        if (currentState != CURRENT_STATE_PLAYING) {
            return;
        }
        position = currentPosition();
        if (duration > 0 && position >= duration) {
            position = duration;
            report();
            stopClock();
            setState(CURRENT_STATE_AUTO_COMPLETE);
            callback("onAutoComplete");
            return;
        }
        report();
        handler.postDelayed(tick, TICK_MS);
    }

    private long currentPosition() {
        if (currentState == CURRENT_STATE_PLAYING) {
            long now = SystemClock.elapsedRealtime() - clockStart;
            return duration > 0 ? Math.min(now, duration) : now;
        }
        return position;
    }

    private void report() {
        int percent = duration > 0 ? (int) (position * 100 / duration) : 0;
        // In this stub the buffered percent is a fixed 100 for a clip of known length and 0
        // otherwise; the library's player reports the share actually buffered.
        int buffered = duration > 0 ? 100 : 0;
        progressBar.setProgress(percent);
        timeTextView.setText(duration > 0 ? time(position) + " / " + time(duration) : time(position));
        if (progressListener != null) {
            progressListener.onProgress(percent, buffered, (int) position, (int) duration);
        }
    }

    private void setState(int state) {
        currentState = state;
        showState();
    }

    private void showState() {
        if (startButton == null) {
            return;
        }
        startButton.setImageResource(currentState == CURRENT_STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        if (thumbImageView != null) {
            boolean showThumb = currentState == CURRENT_STATE_NORMAL || currentState == CURRENT_STATE_PREPAREING
                    || currentState == CURRENT_STATE_AUTO_COMPLETE || currentState == CURRENT_STATE_ERROR;
            thumbImageView.setVisibility(showThumb ? VISIBLE : INVISIBLE);
        }
    }

    private void callback(String event) {
        VideoAllCallBack target = videoAllCallBack;
        if (target == null) {
            return;
        }
        Object[] args = {title, this};
        switch (event) {
            case "onStartPrepared": target.onStartPrepared(url, args); break;
            case "onPrepared": target.onPrepared(url, args); break;
            case "onClickStartIcon": target.onClickStartIcon(url, args); break;
            case "onClickStartError": target.onClickStartError(url, args); break;
            case "onClickStartThumb": target.onClickStartThumb(url, args); break;
            case "onClickStop": target.onClickStop(url, args); break;
            case "onClickStopFullscreen": target.onClickStopFullscreen(url, args); break;
            case "onClickResume": target.onClickResume(url, args); break;
            case "onClickResumeFullscreen": target.onClickResumeFullscreen(url, args); break;
            case "onClickSeekbar": target.onClickSeekbar(url, args); break;
            case "onClickSeekbarFullscreen": target.onClickSeekbarFullscreen(url, args); break;
            case "onAutoComplete": target.onAutoComplete(url, args); break;
            case "onEnterFullscreen": target.onEnterFullscreen(url, args); break;
            case "onQuitFullscreen": target.onQuitFullscreen(url, args); break;
            case "onPlayError": target.onPlayError(url, args); break;
            case "onClickBlank": target.onClickBlank(url, args); break;
            case "onClickBlankFullscreen": target.onClickBlankFullscreen(url, args); break;
            default: throw new IllegalArgumentException(event);
        }
    }

    private static boolean playable(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return scheme == null || scheme.equals("file") || scheme.equals("content") || scheme.startsWith("http")
                || scheme.startsWith("rtmp") || scheme.equals("rtsp");
    }

    /** The clip's length in ms from its metadata; 0 when it has none (a live stream), -1 when it cannot be opened. */
    private long readLength(String url) {
        String scheme = Uri.parse(url).getScheme();
        if (scheme != null && (scheme.startsWith("rtmp") || scheme.equals("rtsp"))) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (scheme != null && scheme.startsWith("http")) {
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(getContext(), Uri.parse(url));
            }
            String length = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return length == null ? headerLength(url) : Long.parseLong(length.trim());
        } catch (RuntimeException | IOException e) {
            return -1;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The length in ms an AVI clip's main header gives (microseconds per frame times frames), 0
     * for a clip of another kind.
     */
    private long headerLength(String url) throws IOException {
        byte[] head = new byte[512];
        int n = 0;
        String scheme = Uri.parse(url).getScheme();
        try (InputStream in = url.startsWith("http") ? new URL(url).openStream()
                : scheme == null ? new FileInputStream(url)
                : scheme.equals("file") ? new FileInputStream(Uri.parse(url).getPath())
                : getContext().getContentResolver().openInputStream(Uri.parse(url))) {
            for (int r; n < head.length && (r = in.read(head, n, head.length - n)) > 0; ) {
                n += r;
            }
        }
        ByteBuffer bytes = ByteBuffer.wrap(head, 0, n).order(ByteOrder.LITTLE_ENDIAN);
        String text = new String(head, 0, n, StandardCharsets.ISO_8859_1);
        int avih = text.indexOf("avih");
        if (n < 12 || !text.startsWith("RIFF") || !"AVI ".equals(text.substring(8, 12)) || avih < 0 || avih + 28 > n) {
            return 0;
        }
        return (bytes.getInt(avih + 8) & 0xffffffffL) * (bytes.getInt(avih + 24) & 0xffffffffL) / 1000;
    }

    private static String time(long ms) {
        long seconds = ms / 1000;
        return seconds >= 3600
                ? String.format(Locale.ROOT, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
