/*
 * Holds a book's answering statistics along with its chapter catalogue. The counts default to 0
 * and the rates and schedule default to 0.0. Values that can be missing, such as book, catalogue
 * and time_consuming, are nullable and start as null.
 */
package com.evvatec.studyabroad.student.mvp.model.entity

class BookDetailsEntity {
    var answer: Int = 0
    var answer_incorrectly: Int = 0
    var book: SubjectAcquisitionBookEntity? = null
    var accuracy: Double = 0.toDouble()
    var catalogue: List<CatalogueBean>? = null
    var error_rate: Double = 0.toDouble()
    var is_whether: Int = 0
    var questions_answered: Int = 0
    var schedule: Double = 0.toDouble()
    var subject_number: Int = 0
    var time_consuming: String? = null

    /**
     * One catalogue node. Each node carries its own book, media strings, question counts and
     * score.
     */
    class CatalogueBean {
        var answer_time: String? = null
        var pid: Long = 0
        var book: SubjectAcquisitionBookEntity? = null
        var chapter_audio: String? = null
        var introduction: String? = null
        var is_there: Int = 0
        var subject_number: Int = 0
        var chapter_picture: String? = null
        var chapter_title: String? = null
        var chapter_video: String? = null
        /**
         * The children are of the same CatalogueBean type, so the catalogue can nest to any depth.
         * A null value here is a leaf.
         */
        var data: List<CatalogueBean>? = null
        var id: Long = 0
        var number_questions: Int = 0
        var title: String? = null
        var total_score: String? = null
    }
}
