/*
 * Sorting option with a name, a check flag and an Int type code.
 */
package com.evvatec.studyabroad.student.mvp.adapter.bean

class IntellgentSortingBean {
    var sortingname: String
    var isCheck_not = false
    var type = 0

    constructor(sortingname: String, check_not: Boolean, type: Int) {
        this.sortingname = sortingname
        // The check_not argument replaces the false default given at the field's declaration.
        isCheck_not = check_not
        this.type = type
    }
}
