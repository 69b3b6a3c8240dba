/*
 * Tracks a credit application through its bank stages as two-digit string codes "01" to "07":
 * submitted, returned, accepted awaiting review, approved awaiting signing, signed, limit
 * effective and limit expired.
 */
package com.calnelor.finance.dvas.enums.staples;

import lombok.Getter;
import lombok.NoArgsConstructor;

@Getter
@NoArgsConstructor
public enum CreditApplyStatusEnum {

    SUBMITTED("01", "已提交银行"),
    SEND_BACK("02", "银行已退回"),
    TO_BE_AUDIT("03", "已受理待审核"),
    TO_SIGN("04", "审核通过待签约"),
    HAD_SIGN("05", "审核通过已签约"),
    CREDIT_EFFECTIVE("06", "额度已生效"),
    CREDIT_INVALID("07", "额度已失效");

    private String status;
    private String desc;

    CreditApplyStatusEnum(String status, String desc) {
        this.status = status;
        this.desc = desc;
    }
}
