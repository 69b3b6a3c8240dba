package com.calnelor.finance.dvas.enums.paymentApply;

import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * Maps an approval outcome flag to a label, where 1 means approval passed and 2 means approval
 * rejected; no constant uses 0.
 */
@Getter
@NoArgsConstructor
public enum SdeFlagEnum {
    PASS(1, "审批通过"),
    REJECT(2, "审批拒绝"),
    ;

    private Integer flag;
    private String desc;

    SdeFlagEnum(final Integer flag, final String desc) {
        this.flag = flag;
        this.desc = desc;
    }
}
