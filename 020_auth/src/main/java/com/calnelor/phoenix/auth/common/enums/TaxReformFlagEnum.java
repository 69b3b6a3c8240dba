package com.calnelor.phoenix.auth.common.enums;

/**
 * Tax reform flag of an invoice: 0 default, 1 pilot (invoices synced from the electronic tax
 * bureau ledger).
 */
public enum TaxReformFlagEnum {

    DEFAULT(0, "默认"),
    PILOT(1, "试点");

    private final Integer code;
    private final String msg;

    TaxReformFlagEnum(Integer code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public Integer code() {
        return this.code;
    }

    public String msg() {
        return this.msg;
    }
}
