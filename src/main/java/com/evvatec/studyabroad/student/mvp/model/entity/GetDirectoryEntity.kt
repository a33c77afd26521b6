/*
 * Holds a nullable list of NewIndextodayclassBean entries and one catalog entry; getList carries
 * its own JVM name because the list property already generates a getList getter.
 */
package com.evvatec.studyabroad.student.mvp.model.entity

class GetDirectoryEntity {


    var list : List<NewIndextodayclassBean>? = null

    /** Getter form that AttendClassActivity uses. */
    @JvmName("listForKotlin") fun getList() = list

    var catalog : NewIndextodayclassBean? = null
}
