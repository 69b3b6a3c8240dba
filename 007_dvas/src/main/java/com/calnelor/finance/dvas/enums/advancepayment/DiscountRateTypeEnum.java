/*
 * Holds the discount-rate types for payment-return configuration. Currently the only one is the
 * annualised rate, code 1.
 */
package com.calnelor.finance.dvas.enums.advancepayment;

/**
 * 折让率类型 (advance_payment_config.discount_rate_type): 1.年化费率
 */
public enum DiscountRateTypeEnum {

    ANNUALIZED_RATE(1, "年化费率");

    private final Integer code;
    private final String desc;

    DiscountRateTypeEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
