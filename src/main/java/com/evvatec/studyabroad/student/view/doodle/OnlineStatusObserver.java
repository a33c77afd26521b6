/*
 * Callback that receives network status changes as a single on/off flag.
 */
package com.evvatec.studyabroad.student.view.doodle;

public interface OnlineStatusObserver {
    //网络状态监听
    public boolean onNetWorkChange(boolean isOn);
}
