/*
 * Holds one untyped Map per thread as a shared context. It uses a TransmittableThreadLocal, so the
 * value can reach tasks submitted through TTL-aware executors. Callers put a map, read it later on
 * the same thread, and call clearContext when done, because pooled threads otherwise keep the old
 * map.
 */
package com.calnelor.phoenix.auth.common.thread;

import com.alibaba.ttl.TransmittableThreadLocal;

import java.util.Map;

public final class ThreadLocalManager {

    private static ThreadLocal<Map> contextThreadLocal = new TransmittableThreadLocal<>();

    /**
     * 是否有值
     */
    public static boolean available() {
        // This is false before any put, after clearContext, and after put(null).
        return null != contextThreadLocal.get();
    }

    /**
     * 设置值
     */
    public static void put(Map map) {
        contextThreadLocal.set(map);
    }

    /**
     * 获取值
     */
    public static Map get() {
        return contextThreadLocal.get();
    }

    /**
     * 释放值
     */
    public static void clearContext() {
        contextThreadLocal.remove();
    }
}
