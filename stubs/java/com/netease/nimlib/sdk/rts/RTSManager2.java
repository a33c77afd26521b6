/*
 * Stands in for the NIM SDK's RTSManager2 (com.netease.nimlib.sdk.rts), the multi-party
 * whiteboard sessions, held in this process: a join succeeds, then the session's channel
 * observers are told the data tunnel is connected (200) and established; data sent on a
 * session's tunnel reaches the session's data observers. Answers come on the main thread.
 */
package com.netease.nimlib.sdk.rts;

import com.netease.nimlib.local.LocalCloud;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.rts.constant.RTSTunnelType;
import com.netease.nimlib.sdk.rts.model.RTSData;
import com.netease.nimlib.sdk.rts.model.RTSTunData;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class RTSManager2 {

    private static final RTSManager2 INSTANCE = new RTSManager2();

    private final Map<String, Set<String>> sessions = new HashMap<>();
    private final Map<String, List<RTSChannelStateObserver>> channelObservers = new HashMap<>();
    private final Map<String, List<Observer<RTSTunData>>> dataObservers = new HashMap<>();
    private long nextChannelId = 1;

    public static RTSManager2 getInstance() {
        return INSTANCE;
    }

    /** Joins the session (made when none has the name) as the signed-in account. */
    public void joinSession(final String sessionId, boolean recordEnable, final RTSCallback<RTSData> callback) {
        final String self = String.valueOf(LocalCloud.INSTANCE.getAccount());
        final RTSData data;
        final long channelId;
        synchronized (this) {
            Set<String> members = sessions.get(sessionId);
            if (members == null) {
                members = new LinkedHashSet<>();
                sessions.put(sessionId, members);
            }
            members.add(self);
            channelId = nextChannelId++;
            data = new RTSData(sessionId, channelId, self);
        }
        LocalCloud.onMain(() -> {
            if (callback != null) {
                callback.onSuccess(data);
            }
            // told after the answer, so observers registered in onSuccess hear it too
            LocalCloud.onMain(() -> {
                for (RTSChannelStateObserver observer : channelObservers(sessionId)) {
                    observer.onConnectResult(sessionId, RTSTunnelType.DATA, channelId, 200, null);
                    observer.onChannelEstablished(sessionId, RTSTunnelType.DATA);
                }
            });
        });
    }

    public void leaveSession(final String sessionId, final RTSCallback<Void> callback) {
        synchronized (this) {
            Set<String> members = sessions.get(sessionId);
            if (members != null) {
                members.remove(String.valueOf(LocalCloud.INSTANCE.getAccount()));
                if (members.isEmpty()) {
                    sessions.remove(sessionId);
                }
            }
        }
        if (callback != null) {
            LocalCloud.onMain(() -> callback.onSuccess(null));
        }
    }

    public void observeChannelState(String sessionId, RTSChannelStateObserver observer, boolean register) {
        LocalCloud.observe(channelObservers(sessionId), observer, register);
    }

    public void observeReceiveData(String sessionId, Observer<RTSTunData> observer, boolean register) {
        LocalCloud.observe(dataObservers(sessionId), observer, register);
    }

    /** Sends on the session's data tunnel; false when this account is not in the session. */
    public boolean sendData(RTSTunData data) {
        final String sessionId = data.getSessionId();
        final String self = String.valueOf(LocalCloud.INSTANCE.getAccount());
        synchronized (this) {
            Set<String> members = sessions.get(sessionId);
            if (members == null || !members.contains(self)) {
                return false;
            }
        }
        final RTSTunData arrived = new RTSTunData(sessionId, self, data.getData(), data.getLength());
        for (final Observer<RTSTunData> observer : dataObservers(sessionId)) {
            LocalCloud.onMain(() -> observer.onEvent(arrived));
        }
        return true;
    }

    private synchronized List<RTSChannelStateObserver> channelObservers(String sessionId) {
        List<RTSChannelStateObserver> list = channelObservers.get(sessionId);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            channelObservers.put(sessionId, list);
        }
        return list;
    }

    private synchronized List<Observer<RTSTunData>> dataObservers(String sessionId) {
        List<Observer<RTSTunData>> list = dataObservers.get(sessionId);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            dataObservers.put(sessionId, list);
        }
        return list;
    }
}
