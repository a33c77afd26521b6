/*
 * Callback that receives a doodle id together with a list of transactions.
 */
package com.evvatec.studyabroad.student.view.doodle;

import java.util.List;

/**
 * Transaction Observer
 */
public interface TransactionObserver {
    void onTransaction(String doodleId, List<Transaction> transactions);
}
