/*
 * Finance contact role: 1 means the legal person handles it in person, 2 that the handling agent
 * doubles in it.
 */
package com.calnelor.finance.dvas.enums;

import lombok.Getter;

@Getter
public enum LoanApplyFinanceTypeEnum {

    LEGAL_HANDLE(1, "法人亲办"),
    AUTHORIZED_HANDLE(2, "经办人兼任");

    LoanApplyFinanceTypeEnum(final int status, final String desc) {
        this.status = status;
        this.desc = desc;
    }

    private int status;
    private String desc;

}
