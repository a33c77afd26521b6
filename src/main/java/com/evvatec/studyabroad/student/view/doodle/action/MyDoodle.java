/*
 * Mutable holder bundling one doodle's paint channel, laser channel, playback channels keyed by
 * String, transaction manager, bitmap, numeric id and key. Every accessor is a plain get or set
 * with no checks or copies, so callers share the same map, bitmap and channel objects. The id here
 * is an int, while the shape classes take their doodle id as a String.
 */
package com.evvatec.studyabroad.student.view.doodle.action;

import android.graphics.Bitmap;

import com.evvatec.studyabroad.student.view.doodle.DoodleChannel;
import com.evvatec.studyabroad.student.view.doodle.TransactionManager;

import java.io.Serializable;
import java.util.Map;

public class MyDoodle implements Serializable{
    private DoodleChannel paintChannel;
    private DoodleChannel laserChannel;
    /**
     * The same map instance passed in is stored and returned, so changes made through either
     * reference are visible to both.
     */
    private Map<String , DoodleChannel> playbackChannelMap;

    private TransactionManager transactionManager;
    private Bitmap bitmap;

    private int doodleId;
    private String key;

    public DoodleChannel getPaintChannel() {
        return paintChannel;
    }

    public void setPaintChannel(DoodleChannel paintChannel) {
        this.paintChannel = paintChannel;
    }

    public DoodleChannel getLaserChannel() {
        return laserChannel;
    }

    public void setLaserChannel(DoodleChannel laserChannel) {
        this.laserChannel = laserChannel;
    }

    public Map<String, DoodleChannel> getPlaybackChannelMap() {
        return playbackChannelMap;
    }

    public void setPlaybackChannelMap(Map<String, DoodleChannel> playbackChannelMap) {
        this.playbackChannelMap = playbackChannelMap;
    }

    public TransactionManager getTransactionManager() {
        return transactionManager;
    }

    public void setTransactionManager(TransactionManager transactionManager) {
        this.transactionManager = transactionManager;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getDoodleId() {
        return doodleId;
    }

    public void setDoodleId(int doodleId) {
        this.doodleId = doodleId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
