/*
 * Defines a method-level marker annotation with no elements, retained at runtime so reflection can
 * detect it.
 */
package com.calnelor.finance.dvas.service.alarm;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface AlarmAnnotation {
}
