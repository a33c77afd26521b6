/*
 * Stands in for GSYVideoPlayer's GSYVideoManager (com.shuyu.gsyvideoplayer): the one playback the
 * players share. It knows the player that plays now, pauses and resumes it with the screen, and
 * releases every player; it keeps the player options the app sets.
 */
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public class GSYVideoManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private final Set<StandardGSYVideoPlayer> players = Collections.newSetFromMap(new WeakHashMap<StandardGSYVideoPlayer, Boolean>());
    private StandardGSYVideoPlayer current;
    private List<VideoOptionModel> optionModelList = new ArrayList<>();

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Stops every player; each goes back to its start state. */
    public static void releaseAllVideos() {
        List<StandardGSYVideoPlayer> all;
        synchronized (INSTANCE) {
            all = new ArrayList<>(INSTANCE.players);
            INSTANCE.current = null;
        }
        for (StandardGSYVideoPlayer player : all) {
            player.release();
        }
    }

    /** Pauses the player that plays now (the screen is left). */
    public static void onPause() {
        StandardGSYVideoPlayer player = INSTANCE.current;
        if (player != null) {
            player.onVideoPause();
        }
    }

    /** Resumes the player paused by onPause. */
    public static void onResume() {
        StandardGSYVideoPlayer player = INSTANCE.current;
        if (player != null) {
            player.onVideoResume();
        }
    }

    public boolean isPlaying() {
        StandardGSYVideoPlayer player = current;
        return player != null && player.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING;
    }

    public List<VideoOptionModel> getOptionModelList() {
        return optionModelList;
    }

    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
        this.optionModelList = optionModelList;
    }

    /** A player starts: it becomes the current one, and the one before it stops. */
    public void playing(StandardGSYVideoPlayer player) {
        StandardGSYVideoPlayer before;
        synchronized (this) {
            players.add(player);
            before = current;
            current = player;
        }
        if (before != null && before != player) {
            before.release();
        }
    }

    public synchronized void attach(StandardGSYVideoPlayer player) {
        players.add(player);
    }

    public synchronized void detach(StandardGSYVideoPlayer player) {
        players.remove(player);
        if (current == player) {
            current = null;
        }
    }
}
