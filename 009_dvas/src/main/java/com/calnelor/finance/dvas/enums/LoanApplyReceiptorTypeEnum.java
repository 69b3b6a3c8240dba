/*
 * Codes 1 to 3: the legal person doubles as payee, the handling agent does, or someone else. Codes
 * are primitive ints with Lombok getters.
 */
package com.calnelor.finance.dvas.enums;

import lombok.Getter;

/**
 * 贷款申请枚举: 收款人类型
 */
@Getter
public enum LoanApplyReceiptorTypeEnum {

    LEGAL_HANDLE(1, "法人兼任"),
    AUTHORIZED_HANDLE(2, "经办人兼任"),
    OTHER_HANDLE(3, "其他");

    LoanApplyReceiptorTypeEnum(final int status, final String desc) {
        this.status = status;
        this.desc = desc;
    }

    private int status;
    private String desc;

}
