/*
 * Stand-in for the purchaser common utils' bean helper: copies the readable properties of one
 * bean to the writable properties of the same name on another, or on a new instance of a class
 * (Spring's BeanUtils does the work); a value of another type is converted where a simple
 * conversion exists (an Integer 1 becomes the String "1", callers read it so), else left out.
 */
package com.calnelor.purchaser.common.utils;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.core.convert.support.DefaultConversionService;
import org.springframework.util.ClassUtils;

public final class BeanUtils {

    private static final DefaultConversionService CONVERSION = new DefaultConversionService();

    private BeanUtils() {
    }

    public static <T> T copyProperties(Object source, Class<T> targetType) {
        if (source == null) {
            return null;
        }
        T target = org.springframework.beans.BeanUtils.instantiateClass(targetType);
        copyProperties(source, target);
        return target;
    }

    public static void copyProperties(Object source, Object target) {
        org.springframework.beans.BeanUtils.copyProperties(source, target);
        BeanWrapper from = new BeanWrapperImpl(source);
        BeanWrapper to = new BeanWrapperImpl(target);
        for (PropertyDescriptor property : to.getPropertyDescriptors()) {
            String name = property.getName();
            if (property.getWriteMethod() == null || !from.isReadableProperty(name)
                    || ClassUtils.isAssignable(property.getPropertyType(), from.getPropertyType(name))) {
                continue;
            }
            Object value = from.getPropertyValue(name);
            if (value != null && CONVERSION.canConvert(value.getClass(), property.getPropertyType())) {
                try {
                    to.setPropertyValue(name, CONVERSION.convert(value, property.getPropertyType()));
                } catch (RuntimeException notConvertible) {
                    // left out, as a property of an unrelated type
                }
            }
        }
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
