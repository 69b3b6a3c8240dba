/*
 * Holds string values in one process-wide Hutool timed cache; entries are visible only inside this
 * JVM and are lost on restart.
 */
package com.calnelor.finance.dvas.util;

import cn.hutool.cache.CacheUtil;
import cn.hutool.cache.impl.TimedCache;
import cn.hutool.core.date.DateUnit;

/**
 * 进程内带过期时间的缓存
 */
public class LocalCacheUtil {

    /**
     * The one-hour value is the cache's default timeout; put always passes its own timeout, which
     * then governs that entry.
     */
    private static final TimedCache<String, String> CACHE = CacheUtil.newTimedCache(DateUnit.HOUR.getMillis());

    private LocalCacheUtil() {
    }

    /**
     * @param isUpdateLastAccess 是否刷新最后访问时间
     * @return 缓存的值, 没有或已过期时为 null
     */
    public static String get(String key, boolean isUpdateLastAccess) {
        // Passing true refreshes the entry's last access time on a hit.
        return CACHE.get(key, isUpdateLastAccess);
    }

    /**
     * @param timeout 过期时间(毫秒)
     */
    public static void put(String key, String value, long timeout) {
        CACHE.put(key, value, timeout);
    }
}
