/*
 * Carries an authentication's origin, stored as an OriginalEnum value, through message maps and
 * thread-local state. appendToMqData writes it into a message map under KEY_ORIGINAL. putContext
 * reads that same entry back from such a map and stores it in the thread-local context, where
 * CollectAuthBean reads it through getContext. clearContext empties that thread-local.
 */
package com.calnelor.phoenix.auth.common.collect.bean;

import com.google.common.collect.Maps;
import com.calnelor.phoenix.auth.common.enums.collect.OriginalEnum;
import com.calnelor.phoenix.auth.common.thread.ThreadLocalManager;

import java.util.Map;

public final class CollectHolder {
    private CollectHolder() {
    }

    public static final String KEY_ORIGINAL = "collect:original";

    public static final String CACHE_PREFIX = "collect:group";

    public static void appendToMqData(OriginalEnum getAuthOriginal, Map<String, Object> mqDataMap) {
        if (null == mqDataMap) {
            mqDataMap = Maps.newHashMap();
        }
        mqDataMap.put(KEY_ORIGINAL, getAuthOriginal.value());
    }

    public static void putContextWithOriginal(OriginalEnum originalEnum){
        // Each call hands ThreadLocalManager a new map holding only the origin.
        Map contextMap = Maps.newHashMap();
        contextMap.put(CollectHolder.KEY_ORIGINAL, originalEnum.value());
        ThreadLocalManager.put(contextMap);
    }

    public static void putContext(Map<String, Object> mqMap) {
        Object originalObj = mqMap.get(KEY_ORIGINAL);
        // A map without the origin key leaves the existing thread-local context untouched.
        if (null == originalObj) {
            return;
        }

        // The stored value must be an Integer, or the cast throws ClassCastException.
        OriginalEnum taskType=OriginalEnum.fromValue((Integer) originalObj);
        putContextWithOriginal(taskType);
    }

    public static Map getContext() {
        return ThreadLocalManager.get();
    }

    public static void clearContext() {
        ThreadLocalManager.clearContext();
    }
}
