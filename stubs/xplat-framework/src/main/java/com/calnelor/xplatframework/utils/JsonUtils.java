/*
 * Stand-in for the xplat framework's JSON helper; writes an object as JSON through fastjson.
 */
package com.calnelor.xplatframework.utils;

import com.alibaba.fastjson.JSON;

public final class JsonUtils {

    private JsonUtils() {
    }

    public static String writeObjectToFastJson(Object object) {
        return JSON.toJSONString(object);
    }
}
