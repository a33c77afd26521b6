/*
 * Holds one media item's type, URL and time, and all three are set through the only constructor.
 */
package com.evvatec.studyabroad.student.mvp.model.entity

class DailyPracticeVideoPhotoBean {
    var type: Int = 0
    var url: String
    var time: String

    constructor(type: Int, url: String, time: String) {
        this.type = type
        this.url = url
        this.time = time
    }
}
