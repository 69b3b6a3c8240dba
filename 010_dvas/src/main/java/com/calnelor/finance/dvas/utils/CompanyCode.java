/*
 * Runtime-visible type annotation that tags an implementation class with a code and a display
 * name.
 */
package com.calnelor.finance.dvas.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface CompanyCode {
    String value();
    String name();

}
