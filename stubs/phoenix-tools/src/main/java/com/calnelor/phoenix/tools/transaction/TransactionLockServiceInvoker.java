/*
 * Stand-in for the phoenix tools library's lock-and-transaction invoker: takes a Redisson lock
 * (waiting up to the given milliseconds), runs the function in a new transaction of the
 * program's transaction manager, commits, and unlocks. A lock not got in time gives false.
 */
package com.calnelor.phoenix.tools.transaction;

import java.util.concurrent.TimeUnit;

import org.redisson.api.RLock;
import org.springframework.stereotype.Component;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.support.TransactionTemplate;

@Component
public class TransactionLockServiceInvoker {

    @FunctionalInterface
    public interface Function3<A, B, C, R> {
        R apply(A a, B b, C c);
    }

    private final TransactionTemplate newTransaction;

    public TransactionLockServiceInvoker(PlatformTransactionManager transactionManager) {
        this.newTransaction = new TransactionTemplate(transactionManager);
        this.newTransaction.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRES_NEW);
    }

    public <A, B, C> boolean callNewTxWithLock(RLock lock, long waitMillis, Function3<A, B, C, Boolean> function, A a, B b, C c) {
        boolean locked;
        try {
            locked = lock.tryLock(waitMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
        if (!locked) {
            return false;
        }
        try {
            return Boolean.TRUE.equals(newTransaction.execute(status -> function.apply(a, b, c)));
        } finally {
            lock.unlock();
        }
    }
}
