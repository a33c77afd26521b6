/*
 * Stands in for the NIM SDK's AVChatManager (com.netease.nimlib.sdk.avchat), the multi-party
 * audio/video room. No media flows here: the manager keeps the rooms of this process and their
 * members, and answers as the service would: a join (with the engine enabled) succeeds, then the
 * registered state observers are told the channel is joined (200), and members of the same room
 * are told of each other coming and going. Answers come on the main thread.
 */
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.local.LocalCloud;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer;
import com.netease.nimlib.sdk.avchat.video.AVChatCameraCapturer;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class AVChatManager {

    /** The answer to a join before enableRtc(). */
    public static final int CODE_RTC_DISABLED = 400;

    private static final AVChatManager INSTANCE = new AVChatManager();

    private final List<AVChatStateObserverLite> observers = new CopyOnWriteArrayList<>();
    private final Map<String, Set<String>> rooms = new HashMap<>();
    private final Map<String, AVChatSurfaceViewRenderer> remoteRenders = new HashMap<>();
    private final AVChatParameters parameters = new AVChatParameters();
    private long nextChatId = 1;
    private boolean rtcEnabled;
    private boolean videoEnabled;
    private boolean previewing;
    private boolean localAudioMuted;
    private boolean localVideoMuted;
    private boolean speaker;
    private int videoQualityStrategy;
    private AVChatCameraCapturer capturer;

    public static AVChatManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean enableRtc() {
        rtcEnabled = true;
        return true;
    }

    public synchronized boolean disableRtc() {
        rtcEnabled = false;
        videoEnabled = false;
        previewing = false;
        return true;
    }

    public synchronized boolean enableVideo() {
        videoEnabled = true;
        return true;
    }

    public synchronized boolean muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
        return true;
    }

    public synchronized boolean muteLocalVideo(boolean mute) {
        localVideoMuted = mute;
        return true;
    }

    public synchronized boolean startVideoPreview() {
        previewing = videoEnabled && capturer != null;
        return previewing;
    }

    public synchronized boolean stopVideoPreview() {
        previewing = false;
        return true;
    }

    public synchronized void setSpeaker(boolean on) {
        speaker = on;
    }

    public synchronized boolean setupVideoCapturer(AVChatCameraCapturer capturer) {
        this.capturer = capturer;
        return true;
    }

    public synchronized void setVideoQualityStrategy(int strategy) {
        videoQualityStrategy = strategy;
    }

    /** Shows the member's video on the surface (it stays dark: no video flows here). */
    public synchronized boolean setupRemoteVideoRender(String account, AVChatSurfaceViewRenderer render, boolean mirror, int scalingType) {
        if (render == null) {
            remoteRenders.remove(account);
        } else {
            remoteRenders.put(account, render);
        }
        return true;
    }

    public synchronized <T> void setParameter(AVChatParameters.Key<T> key, T value) {
        parameters.set(key, value);
    }

    public synchronized void setParameters(AVChatParameters more) {
        parameters.all().putAll(more.all());
    }

    public void observeAVChatState(AVChatStateObserverLite observer, boolean register) {
        LocalCloud.observe(observers, observer, register);
    }

    /** Joins the room (made when none has the name) as the signed-in account. */
    public void joinRoom2(final String roomName, AVChatType type, final AVChatCallback<AVChatData> callback) {
        final String account = LocalCloud.INSTANCE.getAccount();
        final String self = String.valueOf(account);
        final AVChatData data;
        final Set<String> others;
        synchronized (this) {
            if (!rtcEnabled) {
                LocalCloud.onMain(() -> callback.onFailed(CODE_RTC_DISABLED));
                return;
            }
            Set<String> members = rooms.get(roomName);
            if (members == null) {
                members = new LinkedHashSet<>();
                rooms.put(roomName, members);
            }
            others = new LinkedHashSet<>(members);
            others.remove(self);
            members.add(self);
            data = new AVChatData(roomName, nextChatId++, account);
        }
        LocalCloud.onMain(() -> {
            if (callback != null) {
                callback.onSuccess(data);
            }
            // told after the answer, so observers registered in onSuccess hear it too
            LocalCloud.onMain(() -> {
                for (AVChatStateObserverLite observer : observers) {
                    observer.onJoinedChannel(200, null, null, 0);
                    for (String other : others) {
                        observer.onUserJoined(other);
                    }
                }
            });
        });
    }

    /** Leaves the room; the room's state observers are told. */
    public void leaveRoom2(String roomName, final AVChatCallback<Void> callback) {
        boolean wasIn;
        synchronized (this) {
            Set<String> members = rooms.get(roomName);
            wasIn = members != null && members.remove(String.valueOf(LocalCloud.INSTANCE.getAccount()));
            if (members != null && members.isEmpty()) {
                rooms.remove(roomName);
            }
        }
        final boolean left = wasIn;
        LocalCloud.onMain(() -> {
            if (left) {
                for (AVChatStateObserverLite observer : observers) {
                    observer.onLeaveChannel();
                }
            }
            if (callback != null) {
                callback.onSuccess(null);
            }
        });
    }
}
