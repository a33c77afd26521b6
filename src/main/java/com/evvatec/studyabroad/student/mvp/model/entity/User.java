/*
 * Holds one user's profile, login token and account data as a flat Serializable bean, mostly
 * strings, with int sex and is_oto and an Integer is_traffic_alert. Each accessor reads or writes
 * its own field with no checks, so any string may be null. No serialVersionUID is declared, so the
 * JVM derives one from the fields; any field change stops instances serialized earlier from being
 * read.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

public class User implements Serializable {

    /**
     * user_id is a String, so equality needs equals rather than ==.
     */
    private String user_id;
    private String access_token;
    private String nickname;
    private String real_name;
    private String avatar;
    /**
     * A primitive int, so it reads 0 when never set; which numbers mean what is not defined here.
     */
    private int sex;
    private String birthday;
    /**
     * mobile and country_code are kept apart; nothing here joins them into one number or checks
     * either format.
     */
    private String mobile;
    private String country_code;
    private String country;
    private String province;
    private String city;
    private String county;
    /**
     * score and money are text; parsing money with new BigDecimal keeps a value like "12.50"
     * exact, while float parsing may not.
     */
    private String score;
    private String money;
    private String remark;
    /**
     * Primitive, so an unset value and an explicit 0 look the same.
     */
    private int is_oto;
    /**
     * Boxed Integer, so it can be null; unboxing it into an int when unset, as in int a =
     * user.getIs_traffic_alert(), throws NullPointerException.
     */
    private Integer is_traffic_alert;
    /**
     * wx_id and wx_name are set separately; nothing here requires both or keeps them matched.
     */
    private String wx_id;
    private String account;
    private String pay_password;
    private String wx_name;
    /**
     * wy_uuid and wy_token are independent strings; a bean may hold one without the other.
     */
    private String wy_uuid;
    private String wy_token;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getIs_oto() {
        return is_oto;
    }

    public void setIs_oto(int is_oto) {
        this.is_oto = is_oto;
    }

    public Integer getIs_traffic_alert() {
        return is_traffic_alert;
    }

    public void setIs_traffic_alert(Integer is_traffic_alert) {
        this.is_traffic_alert = is_traffic_alert;
    }

    public String getWx_id() {
        return wx_id;
    }

    public void setWx_id(String wx_id) {
        this.wx_id = wx_id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPay_password() {
        return pay_password;
    }

    public void setPay_password(String pay_password) {
        this.pay_password = pay_password;
    }

    public String getWx_name() {
        return wx_name;
    }

    public void setWx_name(String wx_name) {
        this.wx_name = wx_name;
    }

    public String getWy_uuid() {
        return wy_uuid;
    }

    public void setWy_uuid(String wy_uuid) {
        this.wy_uuid = wy_uuid;
    }

    public String getWy_token() {
        return wy_token;
    }

    public void setWy_token(String wy_token) {
        this.wy_token = wy_token;
    }
}
