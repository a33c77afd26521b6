/*
 * Batches the outgoing messages of one whiteboard. Each send method builds one kind of transaction
 * and appends it to a shared list. The first append after a flush schedules a flush on the main
 * looper 60 ms later. That flush hands everything collected so far to the message center as one
 * packet for this session and target account. end() sends whatever is still queued and detaches
 * the session from the center.
 */
package com.evvatec.studyabroad.student.view.doodle;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * 一块白板的发送端：消息按发出的顺序攒起来，每隔一小段时间成批发给对方。
 */
public class TransactionManager {

    /**
     * With a 60 ms window, moves arriving at 60 per second go out about three or four to a packet
     * instead of one each.
     */
    private static final int FLUSH_INTERVAL_MS = 60;

    private final String sessionId;
    private final String toAccount;
    private final Handler handler;
    private final List<Transaction> cache = new ArrayList<>();
    /**
     * Guarded by the cache lock. It is true while a flush is posted, so a burst of sends posts
     * only one task.
     */
    private boolean flushPending;

    private final Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            flush();
        }
    };

    /**
     * @param sessionId 会话（房间）id
     * @param toAccount 对方账号，null为会话里所有人
     */
    public TransactionManager(String sessionId, String toAccount, Context context) {
        this.sessionId = sessionId;
        this.toAccount = toAccount;
        // Posting to the main looper means every flush runs on the main thread, whichever thread
        // called send.
        this.handler = new Handler(context.getMainLooper());
    }

    public void registerTransactionObserver(TransactionObserver observer) {
        TransactionCenter.getInstance().registerObserver(sessionId, observer);
    }

    public void sendStartTransaction(String doodleId, float x, float y, int rgb, int size, String userId) {
        send(new Transaction(Transaction.ActionStep.START, doodleId, x, y, rgb, size, userId));
    }

    public void sendMoveTransaction(String doodleId, float x, float y, int rgb, int size, String userId) {
        send(new Transaction(Transaction.ActionStep.MOVE, doodleId, x, y, rgb, size, userId));
    }

    public void sendEndTransaction(String doodleId, float x, float y, int rgb, int size, String userId) {
        send(new Transaction(Transaction.ActionStep.END, doodleId, x, y, rgb, size, userId));
    }

    /** 撤销自己在这块白板上的最后一笔 */
    public void sendRevokeTransaction(String doodleId) {
        send(new Transaction().make(Transaction.ActionStep.REVOKE, doodleId));
    }

    /** 清空白板，对方清空后回ClearAck */
    public void sendClearSelfTransaction(String doodleId) {
        send(new Transaction().make(Transaction.ActionStep.CLEAR_SELF, doodleId));
    }

    public void sendClearAckTransaction() {
        // Acknowledgements and sync handshakes carry an empty doodle id because they belong to no
        // single board.
        send(new Transaction().make(Transaction.ActionStep.CLEAR_ACK, ""));
    }

    public void sendSyncPrepareTransaction() {
        send(new Transaction().make(Transaction.ActionStep.SYNC_PREPARE, ""));
    }

    public void sendSyncPrepareAckTransaction() {
        send(new Transaction().make(Transaction.ActionStep.SYNC_PREPARE_ACK, ""));
    }

    public void sendFlipTransaction(String docId, int direction, int page, int step) {
        send(new Transaction().makeFlipTranscation(docId, direction, page, step));
    }

    /** 切换到另一块白板 */
    public void sendChangeTransaction(String doodleId) {
        send(new Transaction().make(Transaction.ActionStep.CHANGE, doodleId));
    }

    /** 指示：在(x, y)显示指示类型value */
    public void sendGuidanceTransaction(float x, float y, int value) {
        send(new Transaction().makeGuidanceTransaction(x, y, value));
    }

    private void send(Transaction t) {
        synchronized (cache) {
            cache.add(t);
            // Example: sends at 0, 20 and 50 ms all fall into one batch; the first posts the task
            // and the other two return here.
            if (flushPending) {
                return;
            }
            flushPending = true;
        }
        // Posted outside the lock, so the handler is not called while the lock is held.
        handler.postDelayed(flushTask, FLUSH_INTERVAL_MS);
    }

    private void flush() {
        List<Transaction> list;
        synchronized (cache) {
            // Cleared before the copy, so a send that arrives after this block schedules a new
            // flush and is not left waiting.
            flushPending = false;
            if (cache.isEmpty()) {
                return;
            }
            // The copy is sent outside the lock, so senders are not blocked while the packet goes
            // out.
            list = new ArrayList<>(cache);
            cache.clear();
        }
        TransactionCenter.getInstance().sendToRemote(sessionId, toAccount, list);
    }

    /**
     * 结束：发出还没发的消息，不再接收这个会话的数据，丢掉它缓存的同步数据
     */
    public void end() {
        // Cancelling the posted task first makes the flush below the last one; otherwise the stale
        // task would still run later and find an empty list.
        handler.removeCallbacks(flushTask);
        flush();
        TransactionCenter.getInstance().unregisterObserver(sessionId);
        TransactionCenter.getInstance().getSyncCache().remove(sessionId);
        // The init flag is shared by all sessions, so after this any incoming data goes to the
        // sync path until a view sets the flag again.
        TransactionCenter.getInstance().setDoodleViewInited(false);
    }
}
