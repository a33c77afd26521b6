/*
 * Serializable record with id, name and image string; isSelete defaults to false.
 */
package com.evvatec.studyabroad.student.mvp.adapter.bean

import java.io.Serializable

class GeadeBean(var id:Int, var name:String, var img:String, var isSelete:Boolean = false):Serializable {
}
