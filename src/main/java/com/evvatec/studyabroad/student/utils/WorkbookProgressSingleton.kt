/*
 * Holds one nullable id in a lazily created, double-checked singleton, and adds function forms of
 * the id setter and the instance getter.
 */
package com.evvatec.studyabroad.student.utils

class WorkbookProgressSingleton private constructor() {

    var id: String? = null

    /** Setter form that QuestionBankRecommendationAdapter uses. */
    @JvmName("setIdForKotlin") fun setId(id: String?) { this.id = id }

    companion object {

        @Volatile
        private var singleton: WorkbookProgressSingleton? = null

        val instance: WorkbookProgressSingleton?
            get() {
                if (singleton == null) {
                    synchronized(WorkbookProgressSingleton::class.java) {
                        if (singleton == null) {
                            singleton = WorkbookProgressSingleton()
                        }
                    }
                }
                return singleton
            }

        /** The same instance, in the call form some Kotlin callers use. */
        @JvmName("instanceForKotlin")
        fun getInstance(): WorkbookProgressSingleton? = instance
    }
}
