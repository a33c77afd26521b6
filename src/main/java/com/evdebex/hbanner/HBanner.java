/*
 * Shows a paging banner of images and videos built from ViewItemBean items. Callers chain the
 * setters, then call start, which turns each item into an ImageView or a player through the two
 * loaders and hands those fixed views to the pager. A main-thread handler posts the turn runnable
 * after each page's own time. Page selection, the video loader's playing callback and the
 * lifecycle methods all go through scheduleNext, which drops any pending turn before posting
 * another. With caching on, a video is downloaded on a background thread, and later starts play it
 * from disk.
 */
package com.evdebex.hbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdebex.hbanner.loader.ImageLoader;
import com.evdebex.hbanner.loader.VideoLoader;
import com.evdebex.hbanner.loader.ViewItemBean;
import com.evdebex.hbanner.loader.ViewLoaderInterface;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 类介绍：图片和视频混排的轮播。
 * 每页停留各自的时间（ViewItemBean.time），视频播放时不自动翻页；
 * 图片由ImageLoader加载，视频由VideoLoader放进播放器；开启缓存时视频下载到缓存目录，之后从本地播放。
 */


public class HBanner extends RelativeLayout {

    private final BannerViewPager viewPager;
    private final LinearLayout bottomBar;
    private final TextView titleView;
    private final TextView numIndicator;
    private final LinearLayout circleIndicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    //正在下载的缓存文件
    private static final Set<String> downloading = Collections.synchronizedSet(new HashSet<String>());

    /**
     * start builds views from list with the same index, and scheduleNext and showIndicator read
     * list by page position.
     */
    private final List<ViewItemBean> list = new ArrayList<>();
    private final List<View> views = new ArrayList<>();
    private final ViewLoaderInterface<ImageView> imageLoader = new ImageLoader();
    private final VideoLoader videoLoader;
    /**
     * The player of the page now showing. After start it is the first page's player if that page
     * is a video; otherwise it is null.
     */
    private StandardGSYVideoPlayer videoPlayer;

    private boolean autoPlay = true;
    //视频是否在播放
    private boolean is_play;
    /**
     * Reset by start, so onFirst fires at most once per start.
     */
    private boolean firstPlayed;
    private boolean cache;
    private String cachePath;
    private int bannerStyle = BannerStyle.CIRCLE_INDICATOR;
    private int videoGravity = VideoGravityType.CENTER;
    private int imageGravity = ImageView.ScaleType.CENTER_CROP.ordinal();
    private int pageBackgroundColor = Color.TRANSPARENT;
    private boolean showTitle = true;
    private ViewPager.PageTransformer transformer;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private onFirstPlay firstPlay;

    /**
     * Wraps around: with 3 pages, page 2 goes to 0. setCurrentItem fires onPageSelected, which
     * posts the next turn, and that keeps the cycle going.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (views.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % views.size());
            }
        }
    };

    public HBanner(Context context) {
        this(context, null);
    }

    public HBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new BannerViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        bottomBar = new LinearLayout(context);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setPadding(dp(10), dp(4), dp(10), dp(4));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine();
        bottomBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        numIndicator = new TextView(context);
        numIndicator.setTextColor(Color.WHITE);
        bottomBar.addView(numIndicator);
        circleIndicator = new LinearLayout(context);
        bottomBar.addView(circleIndicator);
        LayoutParams lpBar = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lpBar.addRule(ALIGN_PARENT_BOTTOM);
        addView(bottomBar, lpBar);

        videoLoader = new VideoLoader(new VideoLoader.onIsPlaying() {
            @Override
            public void is_play(boolean isPlaying) {
                // While a video plays, scheduleNext only cancels. When it stops, the current
                // page's time starts again from zero.
                is_play = isPlaying;
                // 视频播放时停止翻页，停下后接着翻
                scheduleNext();
            }
        }, new VideoLoader.onFirstPlaying() {
            @Override
            public void is_first_play() {
                if (!firstPlayed) {
                    firstPlayed = true;
                    if (firstPlay != null) {
                        firstPlay.onFirst();
                    }
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
                // 离开的视频页先暂停
                if (videoPlayer != null) {
                    // The page being left is paused and counted as not playing, so the new page
                    // can be timed.
                    videoLoader.onStop(videoPlayer);
                    is_play = false;
                }
                // The bounds check keeps a position from an old set of pages away from views.
                View page = position < views.size() ? views.get(position) : null;
                videoPlayer = page instanceof StandardGSYVideoPlayer ? (StandardGSYVideoPlayer) page : null;
                // 回到视频页时接着播放之前暂停的视频
                if (isVideoPage(position)) {
                    videoLoader.displayView(getContext(), videoPlayer);
                }
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(position);
                }
                scheduleNext();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    //视频第一次开始播放
    public interface onFirstPlay {
        void onFirst();
    }

    /**
     * Only copies the items; no page exists until start.
     */
    public HBanner setViews(List<ViewItemBean> items) {
        list.clear();
        list.addAll(items);
        return this;
    }

    /**
     * 是否自动翻页
     */
    public HBanner isAutoPlay(boolean isAutoPlay) {
        autoPlay = isAutoPlay;
        // Takes effect at once: false drops the pending turn, and true times the current page.
        scheduleNext();
        return this;
    }

    public HBanner setBannerAnimation(ViewPager.PageTransformer transformer) {
        this.transformer = transformer;
        return this;
    }

    /**
     * @param bannerStyle BannerStyle里的值
     */
    public HBanner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    /**
     * 是否把视频缓存到本地
     */
    public HBanner setCache(boolean cache) {
        this.cache = cache;
        return this;
    }

    public HBanner setCachePath(String cachePath) {
        this.cachePath = cachePath;
        return this;
    }

    /**
     * @param videoGravity VideoGravityType里的值，交给VideoLoader创建播放器
     */
    public HBanner setVideoGravity(int videoGravity) {
        this.videoGravity = videoGravity;
        return this;
    }

    /**
     * @param imageGravity ImageView.ScaleType的序号，交给ImageLoader创建图片
     */
    public HBanner setImageGravity(int imageGravity) {
        this.imageGravity = imageGravity;
        return this;
    }

    public HBanner setPageBackgroundColor(int color) {
        pageBackgroundColor = color;
        return this;
    }

    public HBanner setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
        return this;
    }

    /**
     * 能否手动左右滑动
     */
    public HBanner setViewPagerIsScroll(boolean isScroll) {
        viewPager.scrollable = isScroll;
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    public void setOnFirstPlay(onFirstPlay firstPlay) {
        this.firstPlay = firstPlay;
    }

    public boolean isIs_play() {
        return is_play;
    }

    /**
     * 按设置生成每一页并开始轮播；再次调用时换成新的一组
     */
    public HBanner start() {
        // Cancels the old timer and destroys the old pages first, so a second call fully replaces
        // the set.
        handler.removeCallbacks(turn);
        releaseViews();
        firstPlayed = false;
        for (ViewItemBean item : list) {
            View view;
            // Any type other than 0 becomes an image page.
            if (item.getType() == 0) {
                StandardGSYVideoPlayer player = videoLoader.createView(getContext(), videoGravity);
                // Gets either a local file Uri or the original url, depending on the cache.
                videoLoader.onPrepared(getContext(), cachedVideo(item.getUrl()), player, item.getTitle());
                if (views.isEmpty()) {
                    videoPlayer = player;
                }
                view = player;
            } else {
                ImageView imageView = imageLoader.createView(getContext(), imageGravity);
                imageLoader.onPrepared(getContext(), item.getUrl(), imageView, item.getTitle());
                view = imageView;
            }
            view.setBackgroundColor(pageBackgroundColor);
            views.add(view);
        }
        // VideoLoader准备播放器时会先报一次“开始播放”，播放器设好地址后其实还没播放
        is_play = false;
        viewPager.setPageTransformer(false, transformer);
        viewPager.setAdapter(new BannerPagerAdapter());
        // A limit of at least the page count keeps every page attached, so players and images are
        // never dropped and rebuilt by the pager while swiping.
        viewPager.setOffscreenPageLimit(Math.max(1, views.size()));
        buildIndicator();
        // The first page gets no onPageSelected, so its indicator, title and player are set here
        // and in the loop above.
        showIndicator(0);
        scheduleNext();
        return this;
    }

    /**
     * 页面可见：当前是视频页时接着播放，恢复翻页
     */
    public void onResume() {
        // Resumes only when the current page is the player being tracked.
        if (isVideoPage(viewPager.getCurrentItem())) {
            videoLoader.onResume(videoPlayer);
        }
        scheduleNext();
    }

    /**
     * 页面隐藏：停止翻页，暂停视频
     */
    public void onPause() {
        // The pending turn is dropped, so the page will not change while hidden; onResume posts it
        // again.
        handler.removeCallbacks(turn);
        if (videoPlayer != null) {
            videoLoader.onStop(videoPlayer);
        }
    }

    /**
     * 释放：停止翻页，销毁每一页
     */
    public void releaseBanner() {
        handler.removeCallbacks(turn);
        releaseViews();
    }

    private void releaseViews() {
        // Each page goes to the loader that made it.
        for (View view : views) {
            if (view instanceof StandardGSYVideoPlayer) {
                videoLoader.onDestroy((StandardGSYVideoPlayer) view);
            } else {
                imageLoader.onDestroy((ImageView) view);
            }
        }
        views.clear();
        videoPlayer = null;
    }

    private boolean isVideoPage(int position) {
        // Example: after a start whose first page is an image, videoPlayer is null, so every page
        // answers false until a video page is selected.
        return position < views.size() && views.get(position) == videoPlayer && videoPlayer != null;
    }

    /**
     * 当前页停留到它的时间后翻到下一页；不自动翻页或视频在播放时不翻
     */
    private void scheduleNext() {
        // Example: the current page's time is 3000, so turn runs 3000 ms later. The guards skip
        // posting when auto play is off, a video plays, there is a single page, or the position is
        // outside list.
        handler.removeCallbacks(turn);
        int current = viewPager.getCurrentItem();
        if (autoPlay && !is_play && views.size() > 1 && current < list.size()) {
            handler.postDelayed(turn, list.get(current).getTime());
        }
    }

    private void buildIndicator() {
        circleIndicator.removeAllViews();
        boolean circle = bannerStyle == BannerStyle.CIRCLE_INDICATOR || bannerStyle == BannerStyle.CIRCLE_INDICATOR_TITLE
                || bannerStyle == BannerStyle.CIRCLE_INDICATOR_TITLE_INSIDE;
        boolean num = bannerStyle == BannerStyle.NUM_INDICATOR || bannerStyle == BannerStyle.NUM_INDICATOR_TITLE;
        // The title appears only for the styles that include one, and only when showTitle allows
        // it.
        boolean title = showTitle && (bannerStyle == BannerStyle.NUM_INDICATOR_TITLE || bannerStyle == BannerStyle.CIRCLE_INDICATOR_TITLE
                || bannerStyle == BannerStyle.CIRCLE_INDICATOR_TITLE_INSIDE);
        // A single page gets no dot or number indicator.
        circleIndicator.setVisibility(circle && views.size() > 1 ? VISIBLE : GONE);
        numIndicator.setVisibility(num && views.size() > 1 ? VISIBLE : GONE);
        // INVISIBLE keeps the title's weighted width, so the indicators stay at the right end.
        titleView.setVisibility(title ? VISIBLE : INVISIBLE);
        // A translucent dark strip is drawn behind the title; without a title it stays clear.
        bottomBar.setBackgroundColor(title ? 0x44000000 : Color.TRANSPARENT);
        // One dot per page; showIndicator colors them.
        for (int i = 0; i < views.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            circleIndicator.addView(dot, lp);
        }
        // The bar is hidden only when it shows nothing at all.
        bottomBar.setVisibility(circleIndicator.getVisibility() == VISIBLE || numIndicator.getVisibility() == VISIBLE || title ? VISIBLE : GONE);
    }

    private void showIndicator(int position) {
        for (int i = 0; i < circleIndicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The current page's dot is solid white; the others are half-transparent white.
            dot.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            circleIndicator.getChildAt(i).setBackground(dot);
        }
        // Page 0 of 3 reads "1/3".
        numIndicator.setText((position + 1) + "/" + views.size());
        if (position < list.size()) {
            titleView.setText(list.get(position).getTitle());
        }
    }

    /**
     * 开启缓存时：已下载的视频用本地文件，没下载的先用网址播放，同时下载到缓存目录
     */
    private Object cachedVideo(Object url) {
        // Only addresses that start with http are cached; anything else, such as a resource id, is
        // returned unchanged.
        String address = String.valueOf(url);
        if (!cache || cachePath == null || !address.startsWith("http")) {
            return url;
        }
        // Example: an address ending "/v/a.mp4" gives a name of its hash code in hex, then
        // "_a.mp4".
        final File file = new File(cachePath, Integer.toHexString(address.hashCode()) + "_" + Uri.parse(address).getLastPathSegment());
        if (file.exists()) {
            return Uri.fromFile(file);
        }
        // The path is already being fetched, so this page plays from the network.
        if (!downloading.add(file.getPath())) {
            return url;
        }
        new Thread(() -> download(address, file), "HBanner-cache").start();
        return url;
    }

    private static void download(String url, File file) {
        // Data goes to a .part file and is renamed only once complete, so file.exists in
        // cachedVideo never finds a half-written video.
        File part = new File(file.getPath() + ".part");
        file.getParentFile().mkdirs();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return;
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            // The path leaves the set on every outcome, so a failed download can be tried again on
            // a later start.
            part.renameTo(file);
        } catch (Exception e) {
            part.delete();
        } finally {
            downloading.remove(file.getPath());
        }
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Serves the fixed views that start built. destroyItem only detaches a view; releaseViews does
     * the destroying.
     */
    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * 可以关掉手动滑动的ViewPager
     */
    private static class BannerViewPager extends ViewPager {

        boolean scrollable = true;

        BannerViewPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // When scrolling is off, both methods return false, so swipes are ignored.
            // setCurrentItem still works for auto turns.
            return scrollable && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return scrollable && super.onTouchEvent(ev);
        }
    }
}
