/*
 * Runtime method annotation whose codes the mappings servlet copies into each endpoint's entry and
 * checks against the YAML.
 */
package com.calnelor.autoscan.component;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ResourceInfo {
    String[] value();
}
