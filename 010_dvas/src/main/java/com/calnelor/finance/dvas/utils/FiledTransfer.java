/*
 * Field-only annotation kept at run time so reflection can read it; className and filedName are
 * plain strings, and nothing here checks them against real classes or fields.
 */
package com.calnelor.finance.dvas.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注请求字段取自哪个对象(className 为其类名)的哪个字段(filedName); type 区分同类对象的不同角色, 空串表示不区分。
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface FiledTransfer {

    String className();

    String filedName();

    String type() default "";

}
