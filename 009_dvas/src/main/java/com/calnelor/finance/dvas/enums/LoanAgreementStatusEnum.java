/*
 * Contract signing states with codes 0 through 8, each paired with a Chinese name; Lombok supplies
 * the getters, and one static lookup turns a code into its name.
 */
package com.calnelor.finance.dvas.enums;

import lombok.Getter;

/**
 * 签约枚举
 */
@Getter
public enum LoanAgreementStatusEnum {

    NOT_SIGN(0, "未签约"),
    HAD_SIGN(1, "已签约"),
    SIGNING_FAILED(2, "签约失败"),
    CONTRACT_INVALIDATION(3, "签约失效"),
    SIGNING(4, "签约中"),
    PART_SIGNING(5, "部分签约"),
    RESCINDED(6, "已撤销"),
    VISA_DENIED(7, "已拒签"),
    EXPIRED(8, "已过期");

    LoanAgreementStatusEnum(final Integer code, final String name) {
        this.code = code;
        this.name = name;
    }

    private Integer code;
    private String name;

    /**
     * Walks the constants in declaration order and stops at the first whose code equals status.
     * For example, 4 returns the signing-in-progress label. If nothing matches, e.g. 9, desc keeps
     * its initial empty string.
     */
    public static String getLoanAgreementStatusEnumByCode(Integer status) {
        String desc = "";
        LoanAgreementStatusEnum[] values = LoanAgreementStatusEnum.values();
        for (LoanAgreementStatusEnum item : values) {
            if (status == item.getCode()) {
                desc = item.getName();
                break;
            }
        }
        return desc;
    }
}
