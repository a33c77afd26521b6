package com.evvatec.studyabroad.student.mvp.model.entity

class GetDirectoryEntity {


    var list : List<NewIndextodayclassBean>? = null

    /**
     * catalog is a single entry of the same type as the list items. Either one may be null.
     */
    var catalog : NewIndextodayclassBean? = null
}
