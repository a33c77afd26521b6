/*
 * Holds two nullable lists: NewIndextodayclassBean items, and entries that each pair a type code
 * with text.
 */
package com.evvatec.studyabroad.student.mvp.model.entity

import java.util.ArrayList

class ToLearnEntity {
    var list: ArrayList<NewIndextodayclassBean>? = null

    var list1: ArrayList<List1Bean>? = null

    class List1Bean {
        var type = 0
        var data: String? = null
    }

}
