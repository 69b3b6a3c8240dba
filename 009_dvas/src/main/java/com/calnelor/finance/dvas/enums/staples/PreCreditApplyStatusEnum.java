/*
 * Gives the pre-credit application states as string codes: "01" for awaiting acceptance, "02" for
 * returned by the bank and "03" for pre-approval passed.
 */
package com.calnelor.finance.dvas.enums.staples;

import lombok.Getter;
import lombok.NoArgsConstructor;

@Getter
@NoArgsConstructor
public enum  PreCreditApplyStatusEnum {

    TO_BE_ACCEPT("01", "待受理"),
    SEND_BACK("02", "银行已退回"),
    PRE_APPROVED_PASS("03", "预审批通过");

    private String status;
    private String desc;

    PreCreditApplyStatusEnum(String status, String desc) {
        this.status = status;
        this.desc = desc;
    }
}
