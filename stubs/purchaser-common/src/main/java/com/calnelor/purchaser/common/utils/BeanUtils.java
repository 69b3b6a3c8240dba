/*
 * Stand-in for the purchaser common utils' bean helper: copies the readable properties of one
 * bean to the writable properties of the same name and type on another, or on a new instance of
 * a class (Spring's BeanUtils does the work).
 */
package com.calnelor.purchaser.common.utils;

import java.util.ArrayList;
import java.util.List;

public final class BeanUtils {

    private BeanUtils() {
    }

    public static <T> T copyProperties(Object source, Class<T> targetType) {
        if (source == null) {
            return null;
        }
        T target = org.springframework.beans.BeanUtils.instantiateClass(targetType);
        org.springframework.beans.BeanUtils.copyProperties(source, target);
        return target;
    }

    public static void copyProperties(Object source, Object target) {
        org.springframework.beans.BeanUtils.copyProperties(source, target);
    }

    public static <T> List<T> copyList(List<?> sources, Class<T> targetType) {
        List<T> targets = new ArrayList<>();
        if (sources != null) {
            for (Object source : sources) {
                targets.add(copyProperties(source, targetType));
            }
        }
        return targets;
    }
}
