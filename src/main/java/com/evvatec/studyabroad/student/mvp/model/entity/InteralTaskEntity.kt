/*
 * Holds a task response: a user summary with tips, status and score, plus a list of task entries.
 */
package com.evvatec.studyabroad.student.mvp.model.entity

/**
 * @Description:任务实体类
 */
class InteralTaskEntity {


    var user: UserBean? = null
    var list: List<ListBean>? = null

    class UserBean {
        var tips: String? = null
        var status: Int = 0
        var score: String? = null
    }

    class ListBean {
        var name: String? = null
        var desc: String? = null
        /**
         * Int counters here default to 0, so a missing value reads as zero rather than null.
         */
        var times: Int = 0
        var ordinary: Int = 0
        var member: Int = 0

        var frequency: Int = 0
    }
}
