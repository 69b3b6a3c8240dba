/*
 * Status values 0, 1 and 9, held as primitive ints and boxed by value().
 */
package com.calnelor.phoenix.auth.common.enums;

import java.util.stream.Stream;

public enum LimitOpStatus {

    NORMAL(0),
    EXPIRED(1),
    DELETE(9);

    private final int status;

    LimitOpStatus(int status) {
        this.status = status;
    }

    public Integer value() {
        return status;
    }


    /**
     * Each int is turned into text before comparing, so "9" gives DELETE, while "2", "09" or null
     * throws RuntimeException.
     */
    public static LimitOpStatus fromValue(String value) throws RuntimeException {
        return Stream.of(LimitOpStatus.values())
                .filter(t -> String.valueOf(t.value()).equals(value))
                .findFirst()
                .orElseThrow(() -> new RuntimeException("错误状态"));
    }
}
