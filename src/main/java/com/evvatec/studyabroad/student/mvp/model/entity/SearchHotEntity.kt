package com.evvatec.studyabroad.student.mvp.model.entity

class SearchHotEntity {
    /**
     * key_word : 1
     * id : 1
     * type : 0
     * search_times :
     * created_time :
     * update_time :
     */
    /**
     * 获取搜索关键词
     * type = 0 = 德 1 = 美 2 = 澳
     */
    var key_word: String? = null /**搜索关键词*/
    var id: String? = null
    /**
     * Held as a String, so compare it with "0", "1" or "2" rather than with numbers.
     */
    var type: String? = null /**类型*/
    var search_times: String? = null
    var created_time: String? = null
    var update_time: String? = null
}
