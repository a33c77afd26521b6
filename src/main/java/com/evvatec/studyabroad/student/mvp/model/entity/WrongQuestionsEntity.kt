/*
 * Pairs a title with a topic type and a quantity, both defaulting to zero.
 */
package com.evvatec.studyabroad.student.mvp.model.entity

class WrongQuestionsEntity {
    var title: String? = null
    var topic_type = 0
    var quantity = 0
}
