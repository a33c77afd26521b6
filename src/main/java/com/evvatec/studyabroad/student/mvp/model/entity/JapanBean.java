/*
 * Holds one record of four strings, id, prefecture_id, prefecture_en and prefecture_ja, with plain
 * getters and setters that neither check nor convert values.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

public class JapanBean implements Serializable {

    private String id;
    /**
     * Kept separate from id; CityInJapanBean has a prefecture_id string of the same name, and
     * records of the two classes can be matched on it with equals.
     */
    private String prefecture_id;
    private String prefecture_en;
    private String prefecture_ja;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrefecture_id() {
        return prefecture_id;
    }

    public void setPrefecture_id(String prefecture_id) {
        this.prefecture_id = prefecture_id;
    }

    public String getPrefecture_en() {
        return prefecture_en;
    }

    public void setPrefecture_en(String prefecture_en) {
        this.prefecture_en = prefecture_en;
    }

    public String getPrefecture_ja() {
        return prefecture_ja;
    }

    public void setPrefecture_ja(String prefecture_ja) {
        this.prefecture_ja = prefecture_ja;
    }
}
