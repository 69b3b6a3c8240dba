/*
 * Stand-in for the xplat framework's switch that turns on its request user context. No class of
 * the program reads such a context, so the switch registers nothing.
 */
package com.calnelor.xplatframework.spring.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface EnableUserContext {
}
