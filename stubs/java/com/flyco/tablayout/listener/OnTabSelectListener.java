// Stands in for FlycoTabLayout's OnTabSelectListener (com.flyco.tablayout, not served).
package com.flyco.tablayout.listener;

/** Told when the user taps a tab: another one than the current, or the current one again. */
public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
