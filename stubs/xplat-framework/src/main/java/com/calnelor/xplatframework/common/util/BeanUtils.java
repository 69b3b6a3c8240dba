/*
 * Stand-in for the xplat framework's bean helper: copies the readable properties of one bean to
 * the writable properties of the same name and type on another (Spring's BeanUtils does the work).
 */
package com.calnelor.xplatframework.common.util;

public final class BeanUtils {

    private BeanUtils() {
    }

    public static void copyProperties(Object source, Object target) {
        org.springframework.beans.BeanUtils.copyProperties(source, target);
    }
}
