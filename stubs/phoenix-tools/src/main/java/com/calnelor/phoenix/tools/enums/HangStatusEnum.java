/*
 * Stand-in for the phoenix tools library's hang (held back) status codes of an invoice.
 */
package com.calnelor.phoenix.tools.enums;

import com.calnelor.phoenix.tools.enums.base.IEnumIntValue;

public enum HangStatusEnum implements IEnumIntValue {

    DEFAULT(0),
    HANG(1);

    private final Integer value;

    HangStatusEnum(Integer value) {
        this.value = value;
    }

    @Override
    public Integer value() {
        return value;
    }
}
