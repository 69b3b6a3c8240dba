/*
 * Two repayment states with Integer codes, 0 normal and 1 overdue, read through Lombok getters.
 */
package com.calnelor.finance.dvas.enums;

import lombok.Getter;

/**
 * 还款状态
 */
@Getter
public enum LoanRepayStatusEnum {

    NORMAL(0, "正常"),
    OVERDUE(1, "逾期");

    LoanRepayStatusEnum(final Integer code, final String name) {
        this.code = code;
        this.name = name;
    }

    private Integer code;
    private String name;
}
