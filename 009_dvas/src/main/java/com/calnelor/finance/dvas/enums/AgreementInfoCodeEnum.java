/*
 * Maps each agreement document type to a four-digit string code, 1001 through 1005, and a Chinese
 * document name.
 */
package com.calnelor.finance.dvas.enums;

/**
 * 协议信息代码
 *
 */

public enum AgreementInfoCodeEnum {

    ENTERPRISE_CREDIT("1001", "企业征信授权书"),
    DATA_AUTHORIZATION("1002", "数据授权书"),
    TRADE_FINANCING("1003", "保理融资协议"),
    REPAYMENT_DETAILS("1004", "还款明细表"),
    CASH_DISCOUNT("1005", "现金折扣协议");

    /**
     * Held as text, so compare codes such as "1003" with equals, not as numbers.
     */
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    AgreementInfoCodeEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
