/*
 * Carries one whiteboard message and converts batches of messages to and from a text packet.
 * Instances are built either with the full constructor for stroke points or with the make methods.
 * The make methods overwrite the step and their own fields on this instance and return it for
 * chaining. For each message, pack writes the step number, a colon, that step's fields joined by
 * commas, and a semicolon. unpack reverses this with the same per-step field order and skips items
 * it cannot parse. The is methods classify a received message by its step.
 */
package com.evvatec.studyabroad.student.view.doodle;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 白板传输的一条消息：画笔的一步（起笔、移动、收笔），或撤销、清空、同步、翻页、切换白板、指示等控制消息。
 * 坐标是相对白板宽高的比例值。
 * <p>
 * 编码：每条为 "步骤:字段,字段,…;"，多条首尾相连；字符串字段做URL编码，因此不会含有 , ; :
 */
public class Transaction implements Serializable {

    /**
     * Wire codes for the step field. pack writes them as decimal numbers.
     */
    interface ActionStep {
        byte START = 1;
        byte MOVE = 2;
        byte END = 3;
        byte REVOKE = 4;
        byte CLEAR_SELF = 5;
        byte CLEAR_ACK = 6;
        byte SYNC_REQUEST = 7;
        byte SYNC = 8;
        byte SYNC_PREPARE = 9;
        byte SYNC_PREPARE_ACK = 10;
        byte FLIP = 14;
        byte CHANGE = 15;
        byte GUIDANCE = 16;
    }

    /**
     * Fields not set for a step keep these defaults, and the empty strings pack as empty fields.
     */
    private byte step = ActionStep.START;
    private String doodleId = "";
    private float x = 0.0f;
    private float y = 0.0f;
    private int rgb = 0;
    private int size = 0;
    //画笔所属用户
    private String userID = "";
    //同步消息：后面的笔迹属于哪个账号
    private String uid = "";
    //指示消息：指示类型
    private int value = 0;
    //翻页消息
    private String docId = "";
    private int direction = 0;
    private int page = 0;
    private int flipStep = 0;

    public Transaction() {
    }

    public Transaction(byte step, String doodleId, float x, float y, int rgb, int size, String userID) {
        this.step = step;
        this.doodleId = doodleId;
        this.x = x;
        this.y = y;
        this.rgb = rgb;
        this.size = size;
        this.userID = userID;
    }

    /**
     * Changes only the step and the id. Any other fields set earlier on this instance remain and
     * are packed if the new step uses them.
     */
    Transaction make(byte step, String doodleId) {
        this.step = step;
        this.doodleId = doodleId;
        return this;
    }

    public Transaction makeSyncRequestTransaction() {
        this.step = ActionStep.SYNC_REQUEST;
        return this;
    }

    /**
     * The int parameter named step is stored in flipStep. The message step is always FLIP.
     */
    public Transaction makeFlipTranscation(String docId, int direction, int page, int step) {
        this.step = ActionStep.FLIP;
        this.docId = docId;
        this.direction = direction;
        this.page = page;
        this.flipStep = step;
        return this;
    }

    /**
     * Guidance reuses the x and y fields of a stroke point.
     */
    Transaction makeGuidanceTransaction(float x, float y, int value) {
        this.step = ActionStep.GUIDANCE;
        this.x = x;
        this.y = y;
        this.value = value;
        return this;
    }

    public byte getStep() {
        return step;
    }

    public String getDoodleId() {
        return doodleId;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getRgb() {
        return rgb;
    }

    public int getSize() {
        return size;
    }

    public String getUserID() {
        return userID;
    }

    public String getUid() {
        return uid;
    }

    public int getValue() {
        return value;
    }

    /**
     * Start, move and end are the three stroke steps. Every other step is a control message.
     */
    public boolean isPaint() {
        return step == ActionStep.START || step == ActionStep.MOVE || step == ActionStep.END;
    }

    public boolean isRevoke() {
        return step == ActionStep.REVOKE;
    }

    public boolean isClearSelf() {
        return step == ActionStep.CLEAR_SELF;
    }

    public boolean isClearAck() {
        return step == ActionStep.CLEAR_ACK;
    }

    public boolean isSyncRequest() {
        return step == ActionStep.SYNC_REQUEST;
    }

    public boolean isSync() {
        return step == ActionStep.SYNC;
    }

    public boolean isSyncPrepare() {
        return step == ActionStep.SYNC_PREPARE;
    }

    public boolean isFlip() {
        return step == ActionStep.FLIP;
    }

    public boolean isChange() {
        return step == ActionStep.CHANGE;
    }

    public boolean isGuidance() {
        return step == ActionStep.GUIDANCE;
    }

    /**
     * 把一组消息编码成一个数据包
     */
    public static String pack(List<Transaction> transactions) {
        StringBuilder sb = new StringBuilder();
        for (Transaction t : transactions) {
            // The byte is appended as its decimal value, so FLIP becomes "14:".
            sb.append(t.step).append(':');
            switch (t.step) {
                case ActionStep.START:
                case ActionStep.MOVE:
                case ActionStep.END:
                    // Stroke example: id d1, x 0.5, y 0.25, rgb 255, size 4 and user u1 pack as
                    // 1:d1,0.5,0.25,255,4,u1; and the field order here must match the indices read
                    // in unpack.
                    join(sb, encode(t.doodleId), t.x, t.y, t.rgb, t.size, encode(t.userID));
                    break;
                case ActionStep.REVOKE:
                case ActionStep.CLEAR_SELF:
                case ActionStep.CHANGE:
                    join(sb, encode(t.doodleId));
                    break;
                case ActionStep.SYNC:
                    join(sb, encode(t.uid), encode(t.doodleId));
                    break;
                case ActionStep.FLIP:
                    join(sb, encode(t.docId), t.direction, t.page, t.flipStep);
                    break;
                case ActionStep.GUIDANCE:
                    join(sb, t.x, t.y, t.value);
                    break;
                // Steps with no payload, such as SYNC_REQUEST, produce just "7:;".
                default:
                    break;
            }
            sb.append(';');
        }
        return sb.toString();
    }

    /**
     * 解码一个数据包；看不懂的条目跳过
     */
    public static List<Transaction> unpack(String data) {
        List<Transaction> list = new ArrayList<>();
        if (data == null) {
            return list;
        }
        // split drops trailing empty pieces, so the final semicolon adds no item. An empty packet
        // gives one empty item, which is skipped below because it has no colon.
        for (String item : data.split(";")) {
            int colon = item.indexOf(':');
            if (colon < 0) {
                continue;
            }
            try {
                Transaction t = new Transaction();
                // A step that is not a number or is out of byte range throws
                // NumberFormatException, and the catch drops the item.
                t.step = Byte.parseByte(item.substring(0, colon).trim());
                // Limit -1 keeps trailing empty fields. For 1:d1,0.5,0.25,255,4, this yields six
                // fields with f[5] empty. The default split would give five, and reading f[5]
                // would throw.
                String[] f = item.substring(colon + 1).split(",", -1);
                switch (t.step) {
                    case ActionStep.START:
                    case ActionStep.MOVE:
                    case ActionStep.END:
                        // URLDecoder throws IllegalArgumentException on a malformed percent
                        // escape, and the catch below drops that item too.
                        t.doodleId = decode(f[0]);
                        t.x = Float.parseFloat(f[1]);
                        t.y = Float.parseFloat(f[2]);
                        t.rgb = Integer.parseInt(f[3]);
                        t.size = Integer.parseInt(f[4]);
                        t.userID = decode(f[5]);
                        break;
                    case ActionStep.REVOKE:
                    case ActionStep.CLEAR_SELF:
                    case ActionStep.CHANGE:
                        t.doodleId = decode(f[0]);
                        break;
                    case ActionStep.SYNC:
                        t.uid = decode(f[0]);
                        t.doodleId = decode(f[1]);
                        break;
                    case ActionStep.FLIP:
                        t.docId = decode(f[0]);
                        t.direction = Integer.parseInt(f[1]);
                        t.page = Integer.parseInt(f[2]);
                        t.flipStep = Integer.parseInt(f[3]);
                        break;
                    case ActionStep.GUIDANCE:
                        t.x = Float.parseFloat(f[0]);
                        t.y = Float.parseFloat(f[1]);
                        t.value = Integer.parseInt(f[2]);
                        break;
                    // Steps with no payload are accepted whatever follows the colon.
                    case ActionStep.CLEAR_ACK:
                    case ActionStep.SYNC_REQUEST:
                    case ActionStep.SYNC_PREPARE:
                    case ActionStep.SYNC_PREPARE_ACK:
                        break;
                    default:
                        // Inside the switch, continue moves on to the next item, so unknown steps
                        // are never added.
                        continue;
                }
                list.add(t);
            } catch (RuntimeException e) {
                // 字段缺失或不是数字：跳过这一条
            }
        }
        return list;
    }

    /**
     * Varargs box each number, which is then appended through String.valueOf. Float and Integer
     * strings never contain commas, and forms such as 1.0E-4 parse back with Float.parseFloat.
     */
    private static void join(StringBuilder sb, Object... fields) {
        for (int i = 0; i < fields.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(fields[i]);
        }
    }

    private static String encode(String s) {
        try {
            // A null field packs as an empty string and unpacks as "", not null. URL encoding
            // turns , ; : into percent escapes and a space into +.
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not reached in practice.
            throw new IllegalStateException(e);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
