/*
 * Maps the bank's answer on whether an invoice receivable was transferred, Y or N, to a label.
 */
package com.calnelor.finance.dvas.enums;

/**
 * 银行返回的发票 (应收账款) 是否转让
 */
public enum InvTransferEnum {

    ASSIGNED("Y", "已转让"),
    REJECT("N", "拒绝");

    private final String code;
    private final String desc;

    InvTransferEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
