/* Stands in for the NIM SDK (com.netease.nimlib.sdk.msg): SystemMessageObserver, where notices from the service are observed. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

public interface SystemMessageObserver {
    void observeReceiveSystemMsg(Observer<SystemMessage> observer, boolean register);
}
