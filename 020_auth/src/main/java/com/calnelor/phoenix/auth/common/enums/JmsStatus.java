/*
 * Three queue processing states with integer values, resolved from their text form.
 */
package com.calnelor.phoenix.auth.common.enums;

import java.util.Arrays;

public enum JmsStatus {
    NOT_HANDLE(0),
    QUEUEING(1),
    COMPLATE(2);

    private Integer status;

    JmsStatus(Integer status){this.status = status;}

    public Integer value(){
        return this.status;
    }

    /**
     * Compares the input with String.valueOf of each value, so "1" gives QUEUEING, but "01", " 1"
     * or null throws RuntimeException.
     */
    public static JmsStatus fromValue(String value) {
        return Arrays.stream(JmsStatus.values()).filter(s -> String.valueOf(s.value()).equals(value)).findAny()
                .orElseThrow(() -> new RuntimeException("错误的类型"));
    }
}
