/*
 * Stand-in for the phoenix tools library's contract of enums with a text code.
 */
package com.calnelor.phoenix.tools.enums.base;

public interface IEnumStringValue {

    String value();

    default boolean isValueEquals(String value) {
        return value().equals(value);
    }
}
