/*
 * Routes whiteboard messages by session. Outgoing lists are packed into one string, encoded as
 * UTF-8 and sent over the RTS data tunnel. Incoming strings are unpacked and go to the observer
 * registered for that session, but only while the view-initialised flag is set. Otherwise only
 * sync batches survive, kept per session and per account. Callers therefore set the flag and
 * register the observer before data is delivered live.
 */
package com.evvatec.studyabroad.student.view.doodle;

import com.netease.nimlib.sdk.rts.RTSManager2;
import com.netease.nimlib.sdk.rts.model.RTSTunData;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 白板消息中心：按会话（房间）收发白板数据。
 * 发出的消息编码后走RTS数据通道；收到的数据解码后交给该会话的白板（TransactionObserver）。
 * 白板还没初始化时收到的同步数据先按账号缓存，白板onResume时取出重绘。
 */
public class TransactionCenter {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private static TransactionCenter instance;

    /**
     * Volatile, so a change made on one thread is seen by the receiving code without locking.
     */
    private volatile boolean doodleViewInited;
    private final Map<String, TransactionObserver> observers = new ConcurrentHashMap<>();
    private final Map<String, OnlineStatusObserver> onlineStatusObservers = new ConcurrentHashMap<>();
    /** 会话 -> 账号 -> 该账号的同步笔迹；白板没开始时会话为null，取或删它什么也不做 */
    private final Map<String, Map<String, List<Transaction>>> syncCache = Collections.synchronizedMap(new HashMap<>());

    /**
     * Lazy singleton; synchronized so that two first callers cannot create two instances.
     */
    public static synchronized TransactionCenter getInstance() {
        if (instance == null) {
            instance = new TransactionCenter();
        }
        return instance;
    }

    public void setDoodleViewInited(boolean doodleViewInited) {
        this.doodleViewInited = doodleViewInited;
    }

    void registerObserver(String sessionId, TransactionObserver observer) {
        observers.put(sessionId, observer);
    }

    void unregisterObserver(String sessionId) {
        observers.remove(sessionId);
    }

    public void registerOnlineStatusObserver(String sessionId, OnlineStatusObserver observer) {
        onlineStatusObservers.put(sessionId, observer);
    }

    /**
     * 通知该会话网络状态变化
     */
    public void onNetWorkChange(String sessionId, boolean isOffline) {
        OnlineStatusObserver observer = onlineStatusObservers.get(sessionId);
        if (observer != null) {
            observer.onNetWorkChange(isOffline);
        }
    }

    /**
     * 发送给会话里的其他人
     *
     * @param toAccount 对方账号，null为会话里所有人
     */
    public void sendToRemote(String sessionId, String toAccount, List<Transaction> transactions) {
        // A null or empty list sends nothing, so no empty packet reaches the tunnel.
        if (transactions == null || transactions.isEmpty()) {
            return;
        }
        // The length passed is the byte count, not the character count; a Chinese character takes
        // three UTF-8 bytes.
        byte[] data = Transaction.pack(transactions).getBytes(UTF_8);
        RTSManager2.getInstance().sendData(new RTSTunData(sessionId, toAccount, data, data.length));
    }

    /**
     * 收到account发来的白板数据
     */
    public void onReceive(String sessionId, String account, String data) {
        List<Transaction> transactions = Transaction.unpack(data);
        if (transactions.isEmpty()) {
            return;
        }
        TransactionObserver observer = sessionId == null ? null : observers.get(sessionId);
        // Both conditions are needed: a registered observer alone does not get data while the flag
        // is still false.
        if (doodleViewInited && observer != null) {
            observer.onTransaction(account, transactions);
            return;
        }
        // 白板还没准备好：只留下同步数据（第一条说明后面是谁的笔迹）
        Transaction head = transactions.get(0);
        // Only the first entry is checked, so a batch whose head is not a sync message is dropped
        // whole, even if later entries are strokes.
        if (!head.isSync()) {
            return;
        }
        Map<String, List<Transaction>> accounts = syncCache.get(sessionId);
        if (accounts == null) {
            accounts = new ConcurrentHashMap<>();
            syncCache.put(sessionId, accounts);
        }
        // Batches from the same account append to one list, so a sync split over several packets
        // is joined in arrival order.
        List<Transaction> cached = accounts.get(head.getUid());
        if (cached == null) {
            cached = new ArrayList<>();
            accounts.put(head.getUid(), cached);
        }
        for (Transaction t : transactions) {
            // Only paint entries are kept; other entries in the batch are discarded.
            if (t.isPaint()) {
                cached.add(t);
            }
        }
    }

    /**
     * Returns the live map, not a copy; the manager's end() removes a session through it.
     */
    public Map<String, Map<String, List<Transaction>>> getSyncCache() {
        return syncCache;
    }

    public Map<String, List<Transaction>> getSyncDataMap(String sessionId) {
        return syncCache.get(sessionId);
    }
}
