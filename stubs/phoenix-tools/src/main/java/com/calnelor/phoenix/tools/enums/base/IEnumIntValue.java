/*
 * Stand-in for the phoenix tools library's contract of enums with an integer code.
 */
package com.calnelor.phoenix.tools.enums.base;

public interface IEnumIntValue {

    Integer value();

    default boolean isValueEquals(Integer value) {
        return value().equals(value);
    }

    default boolean isValueNotEquals(Integer value) {
        return !isValueEquals(value);
    }
}
