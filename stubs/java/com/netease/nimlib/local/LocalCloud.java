/*
 * Part of the stand-in for the NIM SDK: the IM service, held in this process. Signing in succeeds
 * for the account given; a message sent reaches the registered message observers, a custom
 * notification the registered notification observers; answers and events come on the main thread.
 */
package com.netease.nimlib.local;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocalCloud implements AuthService, MsgService, MsgServiceObserve, SystemMessageObserver, TeamService {

    /** The answer to a sign-in without an account. */
    public static final int CODE_NO_ACCOUNT = 302;

    public static final LocalCloud INSTANCE = new LocalCloud();

    private final List<Observer<List<IMMessage>>> messageObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<CustomNotification>> notificationObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<SystemMessage>> systemObservers = new CopyOnWriteArrayList<>();
    private final Map<String, TeamMessageNotifyTypeEnum> teamNotify = new ConcurrentHashMap<>();
    private volatile String account;

    private LocalCloud() {
    }

    /** The signed-in account, or null. */
    public String getAccount() {
        return account;
    }

    @Override
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        // Any non-empty account signs in and the token is never read, unlike the NIM service,
        // which checks the account and token with its server.
        if (info == null || TextUtils.isEmpty(info.getAccount())) {
            return Answer.failed(CODE_NO_ACCOUNT);
        }
        account = info.getAccount();
        return Answer.success(info);
    }

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        if (message instanceof LocalMessage) {
            ((LocalMessage) message).sent(account, System.currentTimeMillis());
        }
        // No server sits in between: the message reaches only the observers registered in this
        // process, the sender's own included, and sending always succeeds.
        final List<IMMessage> arrived = Collections.singletonList(message);
        for (final Observer<List<IMMessage>> observer : messageObservers) {
            onMain(() -> observer.onEvent(arrived));
        }
        return Answer.success(null);
    }

    @Override
    public void sendCustomNotification(final CustomNotification notification) {
        notification.setFromAccount(account);
        notification.setTime(System.currentTimeMillis());
        for (final Observer<CustomNotification> observer : notificationObservers) {
            onMain(() -> observer.onEvent(notification));
        }
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        observe(messageObservers, observer, register);
    }

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        observe(notificationObservers, observer, register);
    }

    @Override
    public void observeReceiveSystemMsg(Observer<SystemMessage> observer, boolean register) {
        // Nothing in this stub posts a system message, so these observers are never told of
        // anything.
        observe(systemObservers, observer, register);
    }

    @Override
    public InvocationFuture<Void> muteTeam(String teamId, TeamMessageNotifyTypeEnum notifyType) {
        // The notify type is only kept in this process and the call always succeeds; no team is
        // looked up.
        teamNotify.put(teamId, notifyType);
        return Answer.success(null);
    }

    public static <T> void observe(List<T> observers, T observer, boolean register) {
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    public static void onMain(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }

    /** An answer known at once, handed to the callback on the main thread. */
    private static final class Answer<T> implements InvocationFuture<T> {
        private final T result;
        private final int code;

        private Answer(T result, int code) {
            this.result = result;
            this.code = code;
        }

        static <T> Answer<T> success(T result) {
            return new Answer<>(result, 200);
        }

        static <T> Answer<T> failed(int code) {
            return new Answer<>(null, code);
        }

        @Override
        public void setCallback(final RequestCallback<T> callback) {
            if (callback == null) {
                return;
            }
            onMain(() -> {
                if (code == 200) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailed(code);
                }
            });
        }
    }
}
