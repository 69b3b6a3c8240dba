package com.calnelor.phoenix.auth.common.enums;

/**
 * Tax reform flag of an invoice: 0 default, 1 pilot (invoices synced from the electronic tax
 * bureau ledger).
 */
public enum TaxReformFlagEnum {

    DEFAULT(0),
    PILOT(1);

    private final Integer code;

    TaxReformFlagEnum(Integer code) {
        this.code = code;
    }

    public Integer code() {
        return this.code;
    }
}
