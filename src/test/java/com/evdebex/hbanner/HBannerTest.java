package com.evdebex.hbanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.evdebex.hbanner.loader.ViewItemBean;
import com.evvatec.studyabroad.student.Driver;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The course cover carousel: each page stays its own time, then the next one shows, round again. */
@RunWith(RobolectricTestRunner.class)
public class HBannerTest {

    @Test
    public void eachPageStaysItsOwnTime() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HBanner banner = new HBanner(activity);
        List<Integer> shown = new ArrayList<>();
        banner.setViews(Arrays.asList(new ViewItemBean(1, "", Uri.parse("file:///a.jpg"), 1000),
                new ViewItemBean(1, "", Uri.parse("file:///b.jpg"), 3000)))
                .isAutoPlay(true)
                .setBannerAnimation(Transformer.Default)
                .start();
        banner.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                shown.add(position);
            }
        });

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(Arrays.asList(1), shown);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(Arrays.asList(1), shown);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Arrays.asList(1, 0), shown);

        banner.isAutoPlay(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(Arrays.asList(1, 0), shown);
    }

    @Test
    public void aVideoOnTheFirstPagePlays() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new HBanner(activity)
                .setViews(Arrays.asList(new ViewItemBean(0, "", Uri.fromFile(new File("stubs/server/files/video1.avi").getAbsoluteFile()), 10000),
                        new ViewItemBean(1, "", Uri.parse("file:///a.jpg"), 3000)))
                .start();

        Driver.until("the video to play", () -> GSYVideoManager.instance().isPlaying());
        assertNull(Driver.toast());
    }
}
