/*
 * Row data: an Int type, a display name and an Int item_img.
 */
package com.evvatec.studyabroad.student.mvp.adapter.bean

class MyItemBean(var type: Int, var item_name: String, var item_img: Int)
