package com.evvatec.studyabroad.student.utils;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import com.blankj.utilcode.util.NetworkUtils;

/**
 * Warns once per run that video is playing over mobile data. Wi-Fi, cable, no network and an
 * unknown network give no warning.
 */
public class TrafficReminder {
    private static final TrafficReminder INSTANCE = new TrafficReminder();
    private boolean reminded;

    public static TrafficReminder getInstance() {
        return INSTANCE;
    }

    /** Checks the network in use now. */
    public void Determine_mobile_network(Activity activity) {
        set_traffic_reminder_dialog(activity, NetworkUtils.getNetworkType());
    }

    /** Warns when the given network is mobile data and no warning was shown yet. */
    public void set_traffic_reminder_dialog(Activity activity, NetworkUtils.NetworkType networkType) {
        if (reminded || !isMobile(networkType) || activity == null || activity.isFinishing()) {
            return;
        }
        reminded = true;
        new AlertDialog.Builder(activity)
                .setMessage("您正在使用移动网络，继续播放将消耗流量")
                .setPositiveButton("知道了", null)
                .show();
    }

    private static boolean isMobile(NetworkUtils.NetworkType type) {
        return type == NetworkUtils.NetworkType.NETWORK_2G || type == NetworkUtils.NetworkType.NETWORK_3G
                || type == NetworkUtils.NetworkType.NETWORK_4G || type == NetworkUtils.NetworkType.NETWORK_5G;
    }
}
