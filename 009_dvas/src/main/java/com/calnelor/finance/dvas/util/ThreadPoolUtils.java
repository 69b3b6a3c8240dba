/*
 * Supplies two shared ThreadPoolExecutor instances, each held in its own nested holder class so
 * that the pool is built only on the first call to its getter. Both pools use bounded queues and
 * CallerRunsPolicy, so when every thread is busy and the queue is full, the thread that submits
 * the task runs it instead.
 */
package com.calnelor.finance.dvas.util;

import cn.hutool.core.thread.NamedThreadFactory;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolUtils {

    public final static int CORE_POOL_SIZE = 10;

    public final static int MAX_POOL_SIZE = 30;

    public final static int KEEP_ALIVE_TIME = 60;

    /**
     * IO 密集型可用核数
     */
    public final static int IO_CORE_POOL_SIZE = Runtime.getRuntime().availableProcessors();

    /**
     * IO 密集型可用核数
     */
    public final static int IO_MAX_POOL_SIZE = Runtime.getRuntime().availableProcessors();


    private ThreadPoolUtils(){}

    private static final class InternalThread{

        /**
         * The pool starts new threads past the 10 core threads only after the 10-slot queue is
         * full. For example, 25 tasks at once give 10 running, 10 queued and 5 extra threads.
         * Extra threads end after 60 idle seconds.
         */
        private static ThreadPoolExecutor INSTANCE = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME,
                TimeUnit.SECONDS, new LinkedBlockingQueue(10),
                new ThreadPoolExecutor.CallerRunsPolicy());
    }

    public static ThreadPoolExecutor getInstance() {
        return InternalThread.INSTANCE;
    }

    private static final class IOInternalThread{

        /**
         * Core and maximum size are both the processor count, so this pool never grows past it.
         * Overflow waits in a 100-slot queue, and threads get the given name prefix and are not
         * daemon threads.
         */
        private static ThreadPoolExecutor INSTANCE = new ThreadPoolExecutor(IO_CORE_POOL_SIZE, IO_MAX_POOL_SIZE, 60,
                TimeUnit.SECONDS, new LinkedBlockingQueue(100),new NamedThreadFactory("invoice-handle-",false),
                new ThreadPoolExecutor.CallerRunsPolicy());
    }

    public static ThreadPoolExecutor getIOInstance() {
        return IOInternalThread.INSTANCE;
    }
}
