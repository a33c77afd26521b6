/*
 * Covers the whiteboard's packet path from both sides. Transaction.pack and unpack are checked as
 * a round trip. TransactionManager sends are checked by joining an RTS session whose receive
 * observer passes the bytes to the TransactionCenter singleton, which hands them to the manager's
 * observer. The shape actions send through the same manager, and DoodleView is checked for
 * applying a peer's revoke. TransactionCenter keeps per-room state and a ready flag that the tests
 * change, so each test sets the flag it needs, and the sync test removes its room from the cache
 * afterward.
 */
package com.evvatec.studyabroad.student.view.doodle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evvatec.studyabroad.student.view.doodle.action.MyArc;
import com.evvatec.studyabroad.student.view.doodle.action.MyBroken;
import com.evvatec.studyabroad.student.view.doodle.action.MyCartesianCoordinates;
import com.evvatec.studyabroad.student.view.doodle.action.MyWaveform;
import com.netease.nimlib.local.LocalCloud;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.rts.RTSManager2;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The live whiteboard: strokes and commands go over the RTS tunnel as packets and are drawn on the peer's board. */
@RunWith(RobolectricTestRunner.class)
public class TransactionTest {

    @Test
    public void transactionsSurviveTheirEncodingAndDecoding() {
        // Covers a stroke start and a move with the same colour, a revoke and a sync request; the
        // user id holds ',', ';' and ':' to show these come back unchanged.
        List<Transaction> sent = Arrays.asList(
                new Transaction((byte) 1, "3", 0.25f, 0.5f, 0xFF123456, 4, "u,1;x:y"),
                new Transaction((byte) 2, "3", 0.3f, 0.75f, 0xFF123456, 4, "u,1;x:y"),
                new Transaction().make(Transaction.ActionStep.REVOKE, "3"),
                new Transaction().makeSyncRequestTransaction());
        // The check is a round trip, so the string format itself is only fixed by pack and unpack
        // agreeing.
        List<Transaction> got = Transaction.unpack(Transaction.pack(sent));

        assertEquals(4, got.size());
        Transaction start = got.get(0);
        assertTrue(start.isPaint());
        assertEquals(1, start.getStep());
        assertEquals("3", start.getDoodleId());
        // A delta of zero demands the exact floats back, not near values.
        assertEquals(0.25f, start.getX(), 0f);
        assertEquals(0.5f, start.getY(), 0f);
        assertEquals(0xFF123456, start.getRgb());
        assertEquals(4, start.getSize());
        assertEquals("u,1;x:y", start.getUserID());
        assertEquals(2, got.get(1).getStep());
        assertTrue(got.get(2).isRevoke());
        assertEquals("3", got.get(2).getDoodleId());
        assertTrue(got.get(3).isSyncRequest());

        // what cannot be read is skipped
        assertEquals(0, Transaction.unpack("[parse bytes error]").size());
        // unpack skips what it cannot read instead of throwing: the first string yields nothing
        // and the second yields just one transaction.
        assertEquals(1, Transaction.unpack("1:3,x;7:;").size());
    }

    @Test
    public void strokesSentOnTheBoardReachTheSessionsObserverInOrder() {
        List<Transaction> received = new ArrayList<>();
        // The manager sends into the room joined here, and the observer fills received as packets
        // come back.
        TransactionManager manager = joined("room", received);

        manager.sendStartTransaction("1", 0.1f, 0.2f, 0xFF000000, 2, "u");
        manager.sendMoveTransaction("1", 0.3f, 0.4f, 0xFF000000, 2, "u");
        manager.sendEndTransaction("1", 0.3f, 0.4f, 0xFF000000, 2, "u");
        manager.sendClearSelfTransaction("1");
        // Delivery goes through the main looper, so it must be idled before anything is counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        // Four sends give four transactions in send order: start, move and end with steps 1, 2, 3,
        // then the clear-self.
        assertEquals(4, received.size());
        assertEquals(Arrays.asList(1, 2, 3), Arrays.asList((int) received.get(0).getStep(), (int) received.get(1).getStep(), (int) received.get(2).getStep()));
        assertEquals(0.3f, received.get(1).getX(), 0f);
        assertTrue(received.get(3).isClearSelf());
        // Leaves the session so later tests start without this manager.
        manager.end();
    }

    @Test
    public void shapesFromTheBoardCloseWithTheirLastPoint() {
        List<Transaction> received = new ArrayList<>();
        TransactionManager manager = joined("room3", received);

        // built as DoodleView builds them: the right arc round (400, 300) ends at 60 degrees, (480, 230);
        // the waveform's four arcs each end, the last at (820, 300)
        new MyArc("1", 400, 300, 0xFF000000, 2, 2, 1, 1, manager, 0, "u", 31).send(manager);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Transaction end = received.get(received.size() - 1);
        // The last transaction closes the arc at its end point with step 3.
        assertEquals(Arrays.asList(3, 480f, 230f), Arrays.asList((int) end.getStep(), end.getX(), end.getY()));

        received.clear();
        new MyWaveform("1", 400, 300, 0xFF000000, 2, 2, 1, 1, manager, 1, "u", 29).send(manager);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        end = received.get(received.size() - 1);
        // Each of the waveform's four arcs closes with its own step-3 transaction.
        assertEquals(4, received.stream().filter(t -> t.getStep() == 3).count());
        assertEquals(Arrays.asList(3, 820f, 300f), Arrays.asList((int) end.getStep(), end.getX(), end.getY()));

        // the broken line's two arcs end at 20 degrees, (418, 265), and at 200 degrees, (381, 534)
        received.clear();
        new MyBroken("1", 400, 300, 0xFF000000, 2, 2, 1, 1, manager, 1, "u", 30).send(manager);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Only the closing points are kept, in the order the arcs were sent.
        List<List<Object>> ends = new ArrayList<>();
        for (Transaction t : received) {
            if (t.getStep() == 3) {
                ends.add(Arrays.asList(t.getX(), t.getY()));
            }
        }
        assertEquals(Arrays.asList(Arrays.asList(418f, 265f), Arrays.asList(381f, 534f)), ends);

        // every stroke of the axis figure closes before the next starts; the ruler at 60 degrees
        // runs from (400, 510) to (334, 624)
        received.clear();
        new MyCartesianCoordinates("1", 400, 300, 0xFF000000, 2, 2, 1, 1, manager, 1, "u", 25).send(manager);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The loop starts at 1 so that each stroke start can be checked against the transaction
        // just before it; ruler records the first start at (400, 510).
        int ruler = -1;
        for (int i = 1; i < received.size(); i++) {
            Transaction t = received.get(i);
            if (t.getStep() == 1) {
                assertEquals("the stroke before transaction " + i + " is closed", 3, received.get(i - 1).getStep());
                if (ruler < 0 && t.getX() == 400f && t.getY() == 510f) {
                    ruler = i;
                }
            }
        }
        // The ruler is closed by the very next transaction, so it is sent as a start and an end
        // with no moves between.
        end = received.get(ruler + 1);
        assertEquals(Arrays.asList(3, 334f, 624f), Arrays.asList((int) end.getStep(), end.getX(), end.getY()));
        manager.end();
    }

    @Test
    public void syncStrokesArrivingBeforeTheBoardIsReadyAreKeptPerAccount() {
        TransactionCenter center = TransactionCenter.getInstance();
        // With the board not marked ready, incoming sync strokes are kept in the center instead of
        // being passed on.
        center.setDoodleViewInited(false);
        center.onReceive("room2", "teacher", "8:teacher,1;1:1,0.1,0.1,-16777216,2,t;3:1,0.2,0.2,-16777216,2,t;");

        // The kept strokes are grouped by room and then by sender account.
        List<Transaction> kept = center.getSyncDataMap("room2").get("teacher");
        assertEquals(2, kept.size());
        assertEquals(0.2f, kept.get(1).getX(), 0f);
        // The center is a singleton, so the room is removed to keep this cache out of later tests.
        center.getSyncCache().remove("room2");
    }

    @Test
    public void aPeersStrokeEndingOnItsLastPointIsUndoneByItsRevoke() {
        // the board as the classroom sets it up; the teacher's packets reach it through the center
        DoodleView board = new DoodleView(RuntimeEnvironment.getApplication());
        // The board is set up for doodle id "1" and the student account, so the teacher's packets
        // for that id are played on it.
        board.init("room4", "1", DoodleView.Mode.BOTH, 0, 0xFF282C2F, RuntimeEnvironment.getApplication(), null, "student");
        TransactionCenter.getInstance().onReceive("room4", "teacher", Transaction.pack(Arrays.asList(
                new Transaction((byte) 1, "1", 0.1f, 0.1f, 0xFF0000, 6, "teacher"),
                new Transaction((byte) 2, "1", 0.2f, 0.2f, 0xFF0000, 6, "teacher"),
                new Transaction((byte) 3, "1", 0.2f, 0.2f, 0xFF0000, 6, "teacher"))));
        TransactionCenter.getInstance().onReceive("room4", "teacher",
                Transaction.pack(Arrays.asList(new Transaction().make(Transaction.ActionStep.REVOKE, "1"))));

        // playbackChannelsMap is private, so it is read by reflection; it maps doodle id, then
        // account, to a channel.
        Map<String, Map<String, DoodleChannel>> boards = ReflectionHelpers.getField(board, "playbackChannelsMap");
        DoodleChannel teacher = boards.get("1").get("teacher");
        // After the revoke the teacher's channel has neither a stroke in progress nor any finished
        // one.
        assertEquals(null, teacher.action);
        assertEquals(0, teacher.actions.size());
        board.end();
    }

    /** A board in a session joined as the student, whose observer adds what it receives to the list. */
    private static TransactionManager joined(String room, List<Transaction> received) {
        // The session is joined as "student", the account the tests' strokes are sent from.
        LocalCloud.INSTANCE.login(new LoginInfo("student", "token"));
        RTSManager2.getInstance().joinSession(room, false, null);
        // Received bytes are decoded as UTF-8 up to their stated length and passed to the center
        // under the sender's account.
        RTSManager2.getInstance().observeReceiveData(room, data -> TransactionCenter.getInstance()
                .onReceive(room, data.getAccount(), new String(data.getData(), 0, data.getLength(), StandardCharsets.UTF_8)), true);
        TransactionManager manager = new TransactionManager(room, null, RuntimeEnvironment.getApplication());
        manager.registerTransactionObserver((account, transactions) -> received.addAll(transactions));
        // Marks the board ready so the center passes strokes on, the opposite of the sync test's
        // setting, which it may have left behind.
        TransactionCenter.getInstance().setDoodleViewInited(true);
        return manager;
    }
}
