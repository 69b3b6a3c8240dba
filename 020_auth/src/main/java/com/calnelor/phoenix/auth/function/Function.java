/*
 * A callback with no arguments and no result, run only for its side effects.
 */
package com.calnelor.phoenix.auth.function;

/**
 * 自定函数.
 **/
public interface Function {
    void invoke();
}
