/*
 * Stand-in for the tower storage client's switch: registers the StorageFactory bean.
 */
package com.calnelor.tower.storage.config;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Import(FileServiceConfiguration.class)
public @interface EnableFileService {
}
