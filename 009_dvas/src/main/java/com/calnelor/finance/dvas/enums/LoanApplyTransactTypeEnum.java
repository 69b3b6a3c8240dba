/*
 * How the application is transacted: 1 by the legal person in person, 2 by an authorised agent;
 * Lombok generates the getters.
 */
package com.calnelor.finance.dvas.enums;

import lombok.Getter;

@Getter
public enum LoanApplyTransactTypeEnum {

    LEGAL_HANDLE(1, "法人亲办"),
    AUTHORIZED_HANDLE(2, "授权经办");

    LoanApplyTransactTypeEnum(final int status, final String desc) {
        this.status = status;
        this.desc = desc;
    }

    private int status;
    private String desc;

}
