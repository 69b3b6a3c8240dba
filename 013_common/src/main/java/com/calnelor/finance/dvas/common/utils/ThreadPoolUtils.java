/*
 * Provides one shared ThreadPoolExecutor through the holder idiom: the pool is built only when
 * getInstance first touches InternalThread.
 */
package com.calnelor.finance.dvas.common.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolUtils {

    public static final int CORE_POOL_SIZE  = 10;
    public static final int MAX_POOL_SIZE  = 30;
    public static final int KEEP_ALIVE_TIME = 60;

    private ThreadPoolUtils(){}

    private static final class InternalThread{
        /**
         * 10 core threads feed a 10-slot queue; extra threads up to 30 start only once that queue
         * is full, and when all 30 are busy with a full queue the submitting thread runs the task
         * itself.
         */
        private static ThreadPoolExecutor INSTANCE = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,KEEP_ALIVE_TIME,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(CORE_POOL_SIZE),
                new ThreadPoolExecutor.CallerRunsPolicy());
    }

    public static ThreadPoolExecutor getInstance(){
        return InternalThread.INSTANCE;
    }

}
