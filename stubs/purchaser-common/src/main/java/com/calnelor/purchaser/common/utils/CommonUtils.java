/*
 * Stand-in for the purchaser common utils' checks: emptiness of any value, and whether an id
 * names an existing record.
 */
package com.calnelor.purchaser.common.utils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public final class CommonUtils {

    private CommonUtils() {
    }

    /**
     * True for null, blank text, and an empty collection, map or array.
     */
    public static boolean isEmpty(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof CharSequence) {
            return value.toString().trim().isEmpty();
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).isEmpty();
        }
        if (value instanceof Map) {
            return ((Map<?, ?>) value).isEmpty();
        }
        if (value.getClass().isArray()) {
            return Array.getLength(value) == 0;
        }
        return false;
    }

    /**
     * True for an id of a stored record: present and greater than zero.
     */
    public static boolean isEdit(Long id) {
        return id != null && id > 0;
    }
}
