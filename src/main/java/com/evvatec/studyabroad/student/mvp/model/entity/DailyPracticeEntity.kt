/*
 * Models one daily-practice payload as a tree of plain mutable holders: the practice record and
 * chapter sit at the top, and list holds question items. Each question item holds sub-questions in
 * subject, and each sub-question holds its answer options in answer. ListBean implements
 * MultiItemEntity, so a multi-type list adapter picks each question's layout from its topic_type.
 * Nothing here checks or links values. Nullable fields stay null until set, and fields that are
 * not nullable fall back to their defaults.
 */
package com.evvatec.studyabroad.student.mvp.model.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

class DailyPracticeEntity {
    /**
     * Unlike the other nested beans, every field of this record is an Int defaulting to 0,
     * including its times.
     */
    var wrong_questions_answer: Wrong_Questions_Answer? = null

    var book_chapter: BookChapterBean? = null

    var chapter_title: String? = null

    /**
     * One entry per question item. Null and empty are different states, so readers must handle
     * both.
     */
    var list: List<ListBean>? = null

    var id: String? = null

    var daily_practice: DailyPracticeBean? = null




    /**
     * Counts and status are Int defaulting to 0, while score, full marks and times are kept as
     * strings.
     */
    class DailyPracticeBean {
        var score: String? = null
        var number_questions: Int = 0
        var full_marks: String? = null
        var created_time: String? = null
        var incomplete: Int = 0
        var status: Int = 0
        var start_time: String? = null
        var answer_incorrectly: String? = null
        var end_time: String? = null
        var user_id: String? = null
        var id: String? = null
        var answer: String? = null
        var subject_number: Int = 0
    }


    /**
     * One question item. It carries its own media URLs and owns the sub-questions listed in
     * subject.
     */
    class ListBean : MultiItemEntity {

        var title: String? = null
        /**
         * Defaults to 1, so an item whose type was never set is reported to the adapter as view
         * type 1.
         */
        var topic_type: Int = 1
        var miss: Int = 0
        var topic_management_id: String? = null
        var coefficient: Int = 0
        var number: String? = null
        var audio: String? = null
        var total_score: String? = null
        var subtopic_id: String? = null
        var subtopic: Boolean = false
        var audio_duration: String? = null
        var video: String? = null
        var picture: String? = null
        var subtopic_number: Int = 0  // 子类数量
        var subject: List<SubjectBean>? = null

        // The item view type is the topic type
        override fun getItemType(): Int {
            return topic_type
        }

        /**
         * One sub-question. It holds both the offered options (answer) and fields for what was
         * answered, such as answer_ids, answer_content and fill_in_the_blank.
         */
        class SubjectBean {

            /**
             * Defaults to 3 when no type is set.
             */
            var question_type: Int = 3
            var analysis: String? = null
            var coefficient: Int = 0
            var description: String? = null
            var fraction: String? = null
            var partial_score: String? = null   // 部分得分
            var answer_id: String? = null
            var id: String? = null
            var topic_meanagement_id: String? = null
            var is_exactness: Int = 0  //是否正确
            var answer_ids:List<String>?=null
            var picture: List<String>? = null
            var answer: List<AnswerBean>? = null
            var created_time: String? = null
            var answer_content:List<String>?=null   //简单题 回答内容
            /**
             * Starts as an empty mutable list rather than null, so pictures can be appended
             * without a null check.
             */
            var short_answer_question_picture: MutableList<String> = ArrayList()
            var fill_in_the_blank: String? = null   // 填空题回答
            var answers: List<String>? = null

            var subject_picture: String? = null
            var subject_audio: String? = null
            var subject_audio_duration: String? = null
            var subject_video: String? = null

            var describe_audio: String? = null
            var describe_audio_duration: String? = null
            var describe_video: String? = null
            var describe_picture: String? = null


            /**
             * One answer option of a sub-question.
             */
            class AnswerBean {

                var sort: String? = null
                var id: String? = null
                var content: String? = null
                var fill_in_the_blank: String? = null
                var fill_in_the_blank_for_Own_answer: String? = null
                /**
                 * Starts false on every new option, so a selection exists only after code sets it.
                 */
                var selected: Boolean = false
                var subject_id: String? = null
                var created_time: String? = null
                var answer_audio: String? = null
                var answer_audio_duration: String? = null
                var answer_video: String? = null
                var answer_picture: String? = null
            }
        }
    }

    class Wrong_Questions_Answer {
        var id: Int = 0
        var user_id: Int = 0
        var topic_type: Int = 0
        var subject: Int = 0
        var created_time: Int = 0
        var start_time: Int = 0
    }

    class BookChapterBean {
        var introduction: String? = null
        var book_id: String? = null
        var chapter_picture: String? = null
        var chapter_video: String? = null
        var subject_number: Int = 0
        var created_time: String? = null
        var chapter_title: String? = null
        var chapter_audio: String? = null
        var chapter_audio_duration: String? = null
        /**
         * Held as an Int here, while ListBean keeps its total_score as a String.
         */
        var total_score: Int = 0
        var id: String? = null
        /**
         * Defaults to 1 when no chapter type is set.
         */
        var chapter_type:Int=1
        var answer_time: String? = null
    }
}
