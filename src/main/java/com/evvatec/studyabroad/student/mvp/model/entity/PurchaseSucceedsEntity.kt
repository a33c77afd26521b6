/*
 * Holds a single nullable qr_code string, which stays null until something assigns it.
 */
package com.evvatec.studyabroad.student.mvp.model.entity

class PurchaseSucceedsEntity {

    var qr_code: String? = null /**关注公众号拉状态二维码*/
}
