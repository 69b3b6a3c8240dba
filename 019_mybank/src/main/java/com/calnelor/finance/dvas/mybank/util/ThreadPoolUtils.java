/*
 * Holds two shared thread pools, each built on first access through its own holder class. Both use
 * bounded queues with CallerRunsPolicy, so when every thread is busy and the queue is full, the
 * submitting thread runs the task itself.
 */
package com.calnelor.finance.dvas.mybank.util;

import cn.hutool.core.thread.NamedThreadFactory;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolUtils {

    public static final int CORE_POOL_SIZE = 10;

    public static final int MAX_POOL_SIZE = 30;

    public static final int KEEP_ALIVE_TIME = 60;

    /**
     * Core and max both equal the processor count, so the IO pool never grows past its core size.
     */
    public static final int IO_CORE_POOL_SIZE = Runtime.getRuntime().availableProcessors();

    public static final int IO_MAX_POOL_SIZE = Runtime.getRuntime().availableProcessors();

    private ThreadPoolUtils(){}

    /**
     * General pool: 10 core threads and a queue of 10; only a full queue adds threads, up to 30,
     * and extras exit after 60 idle seconds.
     */
    private static final class InternalThread {

        /**
         * 创建执行对象
         */
        private static ThreadPoolExecutor INSTANCE = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME,
                TimeUnit.SECONDS, new LinkedBlockingQueue<>(CORE_POOL_SIZE), new ThreadPoolExecutor.CallerRunsPolicy());

    }

    public static ThreadPoolExecutor getInstance() {
        return InternalThread.INSTANCE;

    }

    /**
     * IO pool with a queue of 100, threads named with the invoice-handle- prefix and not daemon.
     */
    private static final class IOInternalThread {

        /**
         * 创建执行对象
         */
        private static ThreadPoolExecutor INSTANCE = new ThreadPoolExecutor(IO_CORE_POOL_SIZE, IO_MAX_POOL_SIZE, KEEP_ALIVE_TIME,
                TimeUnit.SECONDS, new LinkedBlockingQueue<>(100), new NamedThreadFactory("invoice-handle-", false), new ThreadPoolExecutor.CallerRunsPolicy());

    }

    public static ThreadPoolExecutor getIOInstance() {
        return IOInternalThread.INSTANCE;

    }

}
