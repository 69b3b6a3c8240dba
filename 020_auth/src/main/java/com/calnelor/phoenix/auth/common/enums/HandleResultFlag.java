/*
 * Two response flags held as one-letter strings and resolved back by fromValue.
 */
package com.calnelor.phoenix.auth.common.enums;

import java.util.Arrays;

public enum HandleResultFlag {
    NOT_RESPONSE("N"),
    SUCCESS_RESPONSE("S");

    private String handleResultFlag;

    HandleResultFlag(String handleResultFlag) {
        this.handleResultFlag = handleResultFlag;
    }

    public String value(){
        return this.handleResultFlag;
    }

    /**
     * Only "N" and "S" are accepted; "F", lowercase letters or null throw RuntimeException rather
     * than returning null.
     */
    public static HandleResultFlag fromValue(String value){
        return Arrays.stream(HandleResultFlag.values()).filter(s -> s.value().equals(value)).findAny()
                .orElseThrow(() -> new RuntimeException("错误的类型"));

    }

}
