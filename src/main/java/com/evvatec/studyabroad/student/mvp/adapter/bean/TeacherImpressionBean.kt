/*
 * Impression label with a nullable title, which defaults to empty, and a check flag.
 */
package com.evvatec.studyabroad.student.mvp.adapter.bean

class TeacherImpressionBean (var title:String? = "", var check:Boolean = false)
