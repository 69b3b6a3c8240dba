/*
 * Stand-in for the phoenix tools library's special-invoice flag codes; 1 marks a toll invoice, as the program's AuthTools sets it.
 */
package com.calnelor.phoenix.tools.enums;

import com.calnelor.phoenix.tools.enums.base.IEnumIntValue;

public enum InvoiceSpecialFlagEnum implements IEnumIntValue {

    TOLL(1);

    private final Integer value;

    InvoiceSpecialFlagEnum(Integer value) {
        this.value = value;
    }

    @Override
    public Integer value() {
        return value;
    }
}
