/*
 * Runtime-retained marker for methods, with no attributes; CollectAuthBean's authPointCut matches
 * methods that carry it and wraps them with metric collection.
 */
package com.calnelor.phoenix.auth.common.collect.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CollectAuthData {
}
