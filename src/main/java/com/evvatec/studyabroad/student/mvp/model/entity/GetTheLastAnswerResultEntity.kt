/*
 * Groups the latest answer result: the answer record, the question data and the book chapter, each
 * null until set.
 */
package com.evvatec.studyabroad.student.mvp.model.entity

/**
 * 描述：最新答题结果
 */

class GetTheLastAnswerResultEntity {

    var answer_book_record : DailyPracticeEntity.DailyPracticeBean ?= null
    var data : AnswerQuestionsEntity ? = null
    var book_chapter : DailyPracticeEntity.BookChapterBean ? = null
}
