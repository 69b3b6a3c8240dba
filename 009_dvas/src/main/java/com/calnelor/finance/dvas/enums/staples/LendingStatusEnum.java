/*
 * Holds two lending status codes as zero-padded strings, "02" for bank returned and "04" for lent,
 * so only these two codes map to a constant.
 */
package com.calnelor.finance.dvas.enums.staples;

import lombok.Getter;
import lombok.NoArgsConstructor;

@Getter
@NoArgsConstructor
public enum LendingStatusEnum {

    BANK_REJECT("02", "银行退回"),
    HAD_LENDING("04", "已放款");

    private String status;
    private String desc;

    LendingStatusEnum(String status, String desc) {
        this.status = status;
        this.desc = desc;
    }
}
