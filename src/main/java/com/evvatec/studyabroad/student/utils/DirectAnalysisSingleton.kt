/*
 * Keeps four nullable ids in one process-wide object, so every caller reads and writes the same
 * values. clear() resets all four to null at once.
 */
package com.evvatec.studyabroad.student.utils

class DirectAnalysisSingleton private constructor() {

    var book_id: String? = null
    var special_column_id: String? = null
    var book_chapter_id: String? = null
    var answer_book_record_id: String? = null

    fun clear() {
        book_id = null
        special_column_id = null
        book_chapter_id = null
        answer_book_record_id = null
    }

    companion object {
        @Volatile
        private var singleton: DirectAnalysisSingleton? = null

        val instance: DirectAnalysisSingleton?
            get() {
                if (singleton == null) {
                    // The second null check inside the lock keeps two threads that both passed the
                    // first check from each building an instance.
                    synchronized(DirectAnalysisSingleton::class.java) {
                        if (singleton == null) {
                            singleton = DirectAnalysisSingleton()
                        }
                    }
                }
                return singleton
            }
    }
}
