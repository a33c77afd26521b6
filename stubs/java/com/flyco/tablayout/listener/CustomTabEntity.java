// Stands in for FlycoTabLayout's CustomTabEntity (com.flyco.tablayout, not served).
package com.flyco.tablayout.listener;

import android.support.annotation.DrawableRes;

/** A tab of a CommonTabLayout: its title and its icons when selected and not (0: no icon). */
public interface CustomTabEntity {

    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}
