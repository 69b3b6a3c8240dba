/*
 * Two invoice source types keyed by the lowercase strings qd and sk, each with a description; no
 * string-to-constant lookup is defined here.
 */
package com.calnelor.finance.dvas.enums;

public enum TaxInvoiceSourceEnum {
    QD("qd","全电发票"),
    SK("sk","税控发票");

    private String type;

    private String desc;

    public String getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    TaxInvoiceSourceEnum(final String type, final String desc) {
        this.type = type;
        this.desc = desc;
    }

    TaxInvoiceSourceEnum() {
    }
}
