package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

/**
 * Stand-in for the app's class chat socket server (Api.APP_SOCKET_DOMAIN), which can't be had: a
 * WebSocket server on 127.0.0.1 that takes the JSON messages ChatClient sends ({type, room_id,
 * user_id, nickname}, a chat message with its content), answers login and the heartbeat ("pong"),
 * keeps who is in which room, and passes a room's chat (say) and the teacher's open, temporary and
 * close to the others in that room as {type, nickname, content}; a chat line the API stand-in takes
 * (save-chat) goes to everyone in its room. ApiStandIn starts it and points
 * the app at it with the setting api.socket.
 */
class ChatSocketStandIn extends WebSocketServer {
    /** The login message of each connection that is in a room. */
    private final Map<WebSocket, JsonObject> members = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);

    ChatSocketStandIn() {
        super(new InetSocketAddress("127.0.0.1", 0));
    }

    /** Starts the server, waits until it listens and returns its address. */
    String open() {
        start();
        try {
            if (!started.await(10, TimeUnit.SECONDS)) {
                throw new IllegalStateException("chat socket did not start");
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return "ws://127.0.0.1:" + getPort();
    }

    void close() {
        try {
            stop();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        members.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JsonObject msg = new JsonParser().parse(message).getAsJsonObject();
        String type = text(msg, "type");
        switch (type) {
            case "login":
                members.put(conn, msg);
                conn.send(msg.toString());
                break;
            case "pong":
                conn.send(msg.toString());
                break;
            case "leave":
                members.remove(conn);
                break;
            case "say":
            case "open":
            case "temporary":
            case "close":
                JsonObject from = members.get(conn);
                if (from == null) {
                    return;
                }
                JsonObject out = new JsonObject();
                out.addProperty("type", type);
                out.addProperty("nickname", text(from, "nickname"));
                out.addProperty("content", text(msg, "content"));
                for (Map.Entry<WebSocket, JsonObject> member : members.entrySet()) {
                    if (member.getKey() != conn && member.getKey().isOpen()
                            && text(member.getValue(), "room_id").equals(text(from, "room_id"))) {
                        member.getKey().send(out.toString());
                    }
                }
                break;
        }
    }

    /** Passes a chat line the API took (save-chat) to everyone in the room, the sender too. */
    void say(String room, String nickname, String content) {
        JsonObject out = new JsonObject();
        out.addProperty("type", "say");
        out.addProperty("nickname", nickname);
        out.addProperty("content", content);
        for (Map.Entry<WebSocket, JsonObject> member : members.entrySet()) {
            if (member.getKey().isOpen() && text(member.getValue(), "room_id").equals(room)) {
                member.getKey().send(out.toString());
            }
        }
    }

    private static String text(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
