/*
 * Processing outcome flags stored as one-letter strings.
 */
package com.calnelor.phoenix.auth.common.enums;

import java.util.Arrays;

public enum HandleFlag {
    NOT_HANDLE("N"),
    SUCCESS_HANDLE("S"),
    FAIL_HANDLE("F");

    private String handFlag;

    HandleFlag(String handFlag) {
        this.handFlag = handFlag;
    }

    public String value(){
        return this.handFlag;
    }

    /**
     * Matching is exact and case-sensitive: "S" gives SUCCESS_HANDLE, while "s", null or any other
     * string throws RuntimeException.
     */
    public static HandleFlag fromValue(String value) {
        return Arrays.stream(HandleFlag.values()).filter(s -> s.value().equals(value)).findAny()
                .orElseThrow(() -> new RuntimeException("错误的类型"));
    }

}
