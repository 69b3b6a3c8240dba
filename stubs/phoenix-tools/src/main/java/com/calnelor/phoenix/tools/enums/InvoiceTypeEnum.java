/*
 * Stand-in for the phoenix tools library's invoice type codes; the codes are those of the
 * program's own InvoiceType, plus the fully digital electronic invoice.
 */
package com.calnelor.phoenix.tools.enums;

import com.calnelor.phoenix.tools.enums.base.IEnumStringValue;

public enum InvoiceTypeEnum implements IEnumStringValue {

    SPECIAL("s"),
    SPECIAL_ELECTRONIC("se"),
    VEHICLE("v"),
    TRAFFIC("ct"),
    ELECTRONIC_INVOICE_QS("qs");

    private final String value;

    InvoiceTypeEnum(String value) {
        this.value = value;
    }

    @Override
    public String value() {
        return value;
    }
}
