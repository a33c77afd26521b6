/*
 * Holds one process-wide GeadeBean, null until a caller sets it, in a lazily created singleton
 * whose double-checked locking on a @Volatile field creates at most one instance.
 */
package com.evvatec.studyabroad.student.utils

import com.evvatec.studyabroad.student.mvp.adapter.bean.GeadeBean

class SaveGradeSingleton private constructor() {
    var geadeBean: GeadeBean? = null

    companion object {

        @Volatile
        private var singleton: SaveGradeSingleton? = null

        val instance: SaveGradeSingleton?
            get() {
                if (singleton == null) {
                    synchronized(SaveGradeSingleton::class.java) {
                        if (singleton == null) {
                            singleton = SaveGradeSingleton()
                        }
                    }
                }
                return singleton
            }
    }
}
