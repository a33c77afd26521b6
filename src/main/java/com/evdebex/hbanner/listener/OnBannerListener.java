package com.evdebex.hbanner.listener;

/**
 * 类介绍：点击事件
 */


public interface OnBannerListener {

    /**
     * banner被点击
     *
     * @param position 当前点击的位置
     */
    void OnBannerClick(int position);
}
