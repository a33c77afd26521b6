/*
 * Holds one record of five strings, id, prefecture_id, city_en, city_ja and special_district_ja,
 * each with a plain getter and setter and no checks, so any of them may be null.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

public class CityInJapanBean implements Serializable {

    private String id;
    /**
     * prefecture_id is a string here as in JapanBean, so matching a city to a prefecture record
     * means comparing the two values with equals, not ==.
     */
    private String prefecture_id;
    private String city_en;
    private String city_ja;
    private String special_district_ja;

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

    public String getCity_en() {
        return city_en;
    }

    public void setCity_en(String city_en) {
        this.city_en = city_en;
    }

    public String getCity_ja() {
        return city_ja;
    }

    public void setCity_ja(String city_ja) {
        this.city_ja = city_ja;
    }

    public String getSpecial_district_ja() {
        return special_district_ja;
    }

    public void setSpecial_district_ja(String special_district_ja) {
        this.special_district_ja = special_district_ja;
    }
}
