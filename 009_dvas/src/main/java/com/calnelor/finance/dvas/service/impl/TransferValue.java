/*
 * Defines an annotation for methods and fields that names a value-conversion method and a class as
 * strings. Its RUNTIME retention lets reflection read it.
 */
package com.calnelor.finance.dvas.service.impl;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface TransferValue {
    // Both elements default to an empty string, so each one is optional wherever the annotation is
    // applied.
    String method() default "";  //转化值的方法

    String className() default "";  //类名称
}
