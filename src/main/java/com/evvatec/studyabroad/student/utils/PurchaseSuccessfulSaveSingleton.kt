/*
 * Holds a DataToSuccessfulPurchaseBean in one lazily created, process-wide object, so code that
 * stores it after a purchase and code that reads it later see the same value. Nothing here clears
 * it, so it stays until overwritten.
 */
package com.evvatec.studyabroad.student.utils

import com.evvatec.studyabroad.student.mvp.model.entity.DataToSuccessfulPurchaseBean

/**
 * 存储购买课程成功后的信息
 */
class PurchaseSuccessfulSaveSingleton private constructor() {
    var dataToSuccessfulPurchaseBean: DataToSuccessfulPurchaseBean? = null

    companion object {
        @Volatile
        private var singleton: PurchaseSuccessfulSaveSingleton? = null

        val instance: PurchaseSuccessfulSaveSingleton?
            get() {
                if (singleton == null) {
                    synchronized(PurchaseSuccessfulSaveSingleton::class.java) {
                        if (singleton == null) {
                            singleton = PurchaseSuccessfulSaveSingleton()
                        }
                    }
                }
                return singleton
            }
    }
}
