/*
 * Plain holder for a payment order, with one field for each pay channel and the bought class id.
 * Every field is set and read through bare accessors with no checks, so a field that is never set
 * stays null.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

/**
 * The order that a buy or pay call creates: ali_info is the signed Alipay order string, wx_info the
 * WeChat pay request, live_class_id the class bought.
 */
public class AliPayBean implements Serializable {

    /**
     * Handed to the Alipay SDK as a single string; the signature is part of it, so it must not be
     * altered or re-encoded on the way.
     */
    private String ali_info;
    /**
     * Null unless set, so a caller must check it before reading the nested fields.
     */
    private WxInfo wx_info;
    private String live_class_id;

    public String getAli_info() {
        return ali_info;
    }

    public void setAli_info(String ali_info) {
        this.ali_info = ali_info;
    }

    public WxInfo getWx_info() {
        return wx_info;
    }

    public void setWx_info(WxInfo wx_info) {
        this.wx_info = wx_info;
    }

    public String getLive_class_id() {
        return live_class_id;
    }

    public void setLive_class_id(String live_class_id) {
        this.live_class_id = live_class_id;
    }

    /**
     * The fields a WeChat PayReq is filled from.
     */
    public static class WxInfo implements Serializable {

        /**
         * These six values belong together: sign is computed over the others, so editing or
         * re-formatting any one of them makes the request fail WeChat's check.
         */
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
