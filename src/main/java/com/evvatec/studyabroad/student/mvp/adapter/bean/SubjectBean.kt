/*
 * Serializable record with id, name and image string; isok defaults to false.
 */
package com.evvatec.studyabroad.student.mvp.adapter.bean

import java.io.Serializable

class SubjectBean(var id:Int, var name:String, var img:String, var isok:Boolean = false):Serializable{
}
