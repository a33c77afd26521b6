/*
 * Stands in for OkGo's Progress (com.lzy.okgo.model): the state of one download, as the download
 * screens read it, and the record that is kept for it (with the extras the app attaches).
 */
package com.lzy.okgo.model;

import com.lzy.okgo.request.GetRequest;

import java.io.Serializable;

public class Progress implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String tag;
    public String url;
    public String folder;
    public String fileName;
    public String filePath;
    /** Done part, 0..1. */
    public float fraction;
    /** Bytes in all; -1 while unknown. */
    public long totalSize = -1;
    public long currentSize;
    /** Bytes per second over the last moments of the download. */
    public transient long speed;
    public int status = NONE;
    /** When the task was created, in ms; the lists are in this order. */
    public long date;
    public GetRequest<?> request;
    public Serializable extra1;
    public Serializable extra2;
    public Serializable extra3;
    /** Why the last attempt failed (status ERROR). */
    public transient Throwable exception;

    @Override
    public String toString() {
        return "Progress{tag=" + tag + ", status=" + status + ", " + currentSize + "/" + totalSize
                + ", filePath=" + filePath + "}";
    }
}
