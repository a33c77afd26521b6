/*
 * Describes one workbook with identifying and descriptive text, numeric prices, a list of cover
 * strings and a list of tags.
 */
package com.evvatec.studyabroad.student.mvp.model.entity

class WorkBookEntity {
    var id: String? = null
    var title: String? = null
    var label: String? = null
    var total_score: String? = null
    var answer_time: String? = null
    var subject_name: String? = null
    var subject_number: String? = null
    var grade_id: String? = null
    var grade_name: String? = null
    var is_whether = 0
    var details: String? = null
    /**
     * price and member_price are Doubles defaulting to 0.0, while other number-like fields such as
     * total_score and answer_time are nullable strings.
     */
    var price = 0.0
    var sales_volume: String? = null
    var member_price = 0.0
    var created_time: String? = null
    var classify: String? = null
    var book_type: String? = null
    var cover: List<String>? = null
    var tag: List<TagBean>? = null

    class TagBean {
        var id = 0
        var img: String? = null
        var name: String? = null
    }
}
