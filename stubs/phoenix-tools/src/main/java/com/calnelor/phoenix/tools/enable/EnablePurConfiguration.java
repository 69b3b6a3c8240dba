/*
 * Stand-in for the phoenix tools library's switch that brings in the shared configurations named
 * in it (such as RedissonConfiguration) as part of the program's context.
 */
package com.calnelor.phoenix.tools.enable;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Import(PurConfigurationSelector.class)
public @interface EnablePurConfiguration {

    Class<?>[] value() default {};
}
