/*
 * Maps the two invoice voucher types to the integer codes 0 and 1, each with a Chinese
 * description. getType supplies the stored code and getDesc supplies the text.
 */
package com.calnelor.finance.dvas.enums;

/**
 * <p>资产管理发票凭证类型</p>
 */
public enum MortgageInvoiceTypeEnum {
    /**
     * 结算单
     */
    SETTLEMENT(0, "结算单"),
    /**
     * 付款申请单
     */
    PAYMENT(1, "付款申请单");

    private Integer type;
    private String desc;

    public Integer getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    MortgageInvoiceTypeEnum(final Integer type, final String desc) {
        this.type = type;
        this.desc = desc;
    }

    MortgageInvoiceTypeEnum() {}

}
