/*
 * Stand-in for the phoenix tools library's invoice status codes that stop a check; the same codes as the program's own InvoiceStatus (DISCARD, REDED, OUT_OF_CONTROL).
 */
package com.calnelor.phoenix.tools.enums;

import com.calnelor.phoenix.tools.enums.base.IEnumIntValue;

public enum InvoiceStatusEnum implements IEnumIntValue {

    CANCELED(2),
    BE_RED(3),
    LOSE_CONTROL(8);

    private final Integer value;

    InvoiceStatusEnum(Integer value) {
        this.value = value;
    }

    @Override
    public Integer value() {
        return value;
    }
}
