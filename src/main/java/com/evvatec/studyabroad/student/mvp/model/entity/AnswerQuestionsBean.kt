/*
 * Holds one answer submission. Its ids are strings, and its three lists are nullable but start
 * empty.
 */
package com.evvatec.studyabroad.student.mvp.model.entity

class AnswerQuestionsBean {
    var subject_id: String? = null
    var topic_management_id: String? = null
    var answer_id: List<String>? = ArrayList()
    var answer: List<String>? = ArrayList()
    var picture: List<String>? = ArrayList()
}
