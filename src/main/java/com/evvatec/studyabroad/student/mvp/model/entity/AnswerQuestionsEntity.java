/*
 * Plain holder for an exercise report. Every field is text already formatted by the server, so a
 * screen can show each value directly. Any arithmetic, such as a percentage from score and
 * full_marks, needs parsing first. The accessors do no checks, and fields that are never set stay
 * null.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

/**
 * The report of one answered exercise: times, marks and counts as the server formats them for
 * display, and a QR code image.
 */
public class AnswerQuestionsEntity implements Serializable {

    private String time_consuming;
    private String full_marks;
    /**
     * score and full_marks are separate strings. A ratio such as "80" over "100" only works once
     * both are parsed, and a value that is not numeric makes Integer.parseInt throw
     * NumberFormatException.
     */
    private String score;
    private String total;
    private String answer_incorrectly;
    private String reply;
    private String incomplete;
    private String details;
    private String cumulative;
    /**
     * Kept as text; this class neither loads nor decodes the image.
     */
    private String qr_code;

    public String getTime_consuming() {
        return time_consuming;
    }

    public void setTime_consuming(String time_consuming) {
        this.time_consuming = time_consuming;
    }

    public String getFull_marks() {
        return full_marks;
    }

    public void setFull_marks(String full_marks) {
        this.full_marks = full_marks;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getAnswer_incorrectly() {
        return answer_incorrectly;
    }

    public void setAnswer_incorrectly(String answer_incorrectly) {
        this.answer_incorrectly = answer_incorrectly;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getIncomplete() {
        return incomplete;
    }

    public void setIncomplete(String incomplete) {
        this.incomplete = incomplete;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getCumulative() {
        return cumulative;
    }

    public void setCumulative(String cumulative) {
        this.cumulative = cumulative;
    }

    public String getQr_code() {
        return qr_code;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }
}
