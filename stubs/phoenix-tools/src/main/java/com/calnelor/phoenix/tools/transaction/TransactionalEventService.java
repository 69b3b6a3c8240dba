/*
 * Stand-in for the phoenix tools library's after-commit runner: once the current transaction has
 * committed (at once when there is none), the task runs on another thread in a new transaction of
 * the program's transaction manager. A rolled-back transaction drops the task.
 */
package com.calnelor.phoenix.tools.transaction;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.stereotype.Component;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.support.TransactionSynchronization;
import org.springframework.transaction.support.TransactionSynchronizationManager;
import org.springframework.transaction.support.TransactionTemplate;

@Component
public class TransactionalEventService implements DisposableBean {

    private static final Logger log = LoggerFactory.getLogger(TransactionalEventService.class);

    private final TransactionTemplate newTransaction;

    private final ExecutorService executor = Executors.newCachedThreadPool();

    public TransactionalEventService(PlatformTransactionManager transactionManager) {
        this.newTransaction = new TransactionTemplate(transactionManager);
        this.newTransaction.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRES_NEW);
    }

    public void callNewAsyncTxAfterCommit(Runnable task) {
        if (TransactionSynchronizationManager.isSynchronizationActive()) {
            TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronization() {
                @Override
                public void afterCommit() {
                    submit(task);
                }
            });
        } else {
            submit(task);
        }
    }

    private void submit(Runnable task) {
        executor.execute(() -> {
            try {
                newTransaction.executeWithoutResult(status -> task.run());
            } catch (RuntimeException e) {
                log.error("after-commit task failed", e);
            }
        });
    }

    @Override
    public void destroy() {
        executor.shutdown();
    }
}
