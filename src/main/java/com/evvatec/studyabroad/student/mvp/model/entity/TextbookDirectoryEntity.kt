/*
 * Holds a textbook's summary figures and its chapter catalogue. info carries one set of totals.
 * catalogue lists the chapters, and each chapter's data lists entries that each carry a Book.
 * Every class here implements Serializable, so the whole tree can be written with Java
 * serialization.
 */
package com.evvatec.studyabroad.student.mvp.model.entity

import java.io.Serializable

class TextbookDirectoryEntity : Serializable{

    /**
     * Both top-level fields start null, so readers must handle a missing info or catalogue.
     */
    var info : InfoBean? = null
    var catalogue: List<CatalogueBean>? = null


    class InfoBean : Serializable {

        var questions_answered = 0
        var time_consuming: String? = null
        var schedule = 0.0
        var accuracy = 0.0
        var subject_number = 0
        var error_rate = 0.0
        var title: String? = null
        var answer_time = 0
    }

    class CatalogueBean : Serializable {

        var answer_time = 0
        var id: String? = null
        var total_score: String? = null
        var number_questions = 0
        var introduction: String? = null
        var subject_number: String? = null
        var chapter_title: String? = null
        var chapter_video: String? = null
        var chapter_picture: String? = null
        var chapter_type: String? = null
        /**
         * These three start as empty strings rather than null, unlike the other text fields of
         * this class.
         */
        var is_there = ""
        var pid = ""
        var title = ""
        var chapter_audio: String? = null
        var data: List<DataBean>? = null

    }

    class DataBean : Serializable {

        var number_questions = 0
        /**
         * This is non-null with no initializer, so the constructor must assign it.
         */
        var book: Book
        var id = ""
        var pid = ""
        var is_there = ""
        var subject_number = ""
        var title = ""

        /**
         * This is the only constructor, and it gives each entry a fresh empty Book.
         */
        constructor() {
            book = Book()
        }

        /**
         * All text fields default to empty strings and answer_time defaults to zero, so a new Book
         * has no nulls.
         */
        class Book : Serializable {

            var is_del = ""
            var update_time = ""
            var book_type = ""
            var answer_time = 0
            var cover = ""
            var status = ""
            var sales_volume = ""
            var label = ""
            var price = ""
            var total_score = ""
            var grade_id = ""
            var title = ""
            var comment_num = ""
            var subject_number = ""
            var details = ""
            var member_price = ""
            var id = ""
            var topic_type = ""
            var classify = ""
            var created_time = ""

        }
    }
}
