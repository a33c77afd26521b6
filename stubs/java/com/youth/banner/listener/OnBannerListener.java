// Stands in for youth Banner's OnBannerListener (com.youth.banner, not served).
package com.youth.banner.listener;

/** Told of a tap on a banner image, with the image's index in the list given. */
public interface OnBannerListener {

    void OnBannerClick(int position);
}
