/*
 * Contract progress states as primitive int codes with Lombok getters. Constants are declared in
 * code order 0 to 4, so each ordinal() equals its status.
 */
package com.calnelor.finance.dvas.enums;

import lombok.Getter;

/**
 * 合同状态：0-合同状态初始化，1-合同申请中，2-待合同签约，3-合同签约完成，4-待融资业务申请
 */
@Getter
public enum LoanContractStatusEnum {

    INIT_CONTRACT(0, "合同状态初始化"),
    APPLYING_CONTRACT(1, "合同申请中"),
    TO_BE_SIGN_CONTRACT(2, "待合同签约"),
    SIGNED_CONTRACT(3, "合同签约完成"),
    ENTERPRISE_INFO_AUDITING(4, "待融资业务申请"),
    ;

    private int status;
    private String desc;


    LoanContractStatusEnum(final int status, final String desc) {
        this.status = status;
        this.desc = desc;
    }

}
