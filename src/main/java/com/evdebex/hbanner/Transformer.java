/*
 * Default transformer: each page gets full opacity, no extra offset and normal scale, so pages
 * only slide.
 */
package com.evdebex.hbanner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 类介绍：banner切换动画
 */


public class Transformer {

    //默认：页面平移切换，不加其他效果
    public static final ViewPager.PageTransformer Default = (View page, float position) -> {
        page.setAlpha(1f);
        page.setTranslationX(0f);
        page.setScaleX(1f);
        page.setScaleY(1f);
    };
}
