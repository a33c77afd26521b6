/* Stands in for the NIM SDK (com.netease.nimlib.sdk.avchat.model): AVChatParameters, the settings of an audio/video room, each under a typed key. */
package com.netease.nimlib.sdk.avchat.model;

import java.util.HashMap;
import java.util.Map;

public class AVChatParameters {

    /** A setting's name and the type of its value. */
    public static final class Key<T> {
        private final String name;

        private Key(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public static final Key<Integer> KEY_SESSION_MULTI_MODE_USER_ROLE = new Key<>("session_multi_mode_user_role");
    public static final Key<Boolean> KEY_AUDIO_REPORT_SPEAKER = new Key<>("audio_report_speaker");
    public static final Key<Boolean> KEY_SERVER_RECORD_SPEAKER = new Key<>("server_record_speaker");
    public static final Key<Boolean> KEY_SERVER_AUDIO_RECORD = new Key<>("server_audio_record");
    public static final Key<Boolean> KEY_SERVER_VIDEO_RECORD = new Key<>("server_video_record");
    public static final Key<Integer> KEY_SERVER_RECORD_MODE = new Key<>("server_record_mode");
    public static final Key<String> KEY_AUDIO_EFFECT_ACOUSTIC_ECHO_CANCELER = new Key<>("audio_effect_acoustic_echo_canceler");
    public static final Key<String> KEY_AUDIO_EFFECT_AUTOMATIC_GAIN_CONTROL = new Key<>("audio_effect_automatic_gain_control");
    public static final Key<String> KEY_AUDIO_EFFECT_NOISE_SUPPRESSOR = new Key<>("audio_effect_noise_suppressor");

    /**
     * Values are only stored here; the stub's AVChatManager keeps them, but no setting changes how
     * a room behaves, unlike the SDK, where they configure the audio/video engine.
     */
    private final Map<Key<?>, Object> values = new HashMap<>();

    public <T> void set(Key<T> key, T value) {
        values.put(key, value);
    }

    public void setBoolean(Key<Boolean> key, boolean value) {
        set(key, value);
    }

    public void setString(Key<String> key, String value) {
        set(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Key<T> key) {
        return (T) values.get(key);
    }

    public Map<Key<?>, Object> all() {
        return values;
    }
}
