/*
 * Keeps one Boolean flag, false until a caller sets it, in a lazily created singleton that every
 * caller reaches through instance.
 */
package com.evvatec.studyabroad.student.utils

class XiaoYuScreenSize private constructor() {

    var isIs_big_view: Boolean = false

    companion object {

        @Volatile
        private var singleton: XiaoYuScreenSize? = null

        val instance: XiaoYuScreenSize?
            get() {
                if (singleton == null) {
                    synchronized(XiaoYuScreenSize::class.java) {
                        if (singleton == null) {
                            singleton = XiaoYuScreenSize()
                        }
                    }
                }
                return singleton
            }
    }
}
