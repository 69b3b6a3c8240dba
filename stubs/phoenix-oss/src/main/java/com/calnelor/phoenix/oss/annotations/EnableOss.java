/*
 * Stand-in for the phoenix OSS library's switch: makes OssUtil a bean of the program.
 */
package com.calnelor.phoenix.oss.annotations;

import com.calnelor.phoenix.oss.OssUtil;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Import(OssUtil.class)
public @interface EnableOss {
}
