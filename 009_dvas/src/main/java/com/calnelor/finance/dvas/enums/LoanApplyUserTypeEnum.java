/*
 * People recorded on a loan application, typed 1 to 5: legal person, handling agent, finance head,
 * reviewer and operator, each with a Chinese label.
 */
package com.calnelor.finance.dvas.enums;

import lombok.Getter;

@Getter
public enum LoanApplyUserTypeEnum {

    LEGAL_PERSON(1, "法人信息"),
    AUTHORIZATION_PERSON(2, "经办人信息"),
    TREASURER_PERSON(3, "财务主管信息"),
    REVIEWER_PERSON(4, "复核人信息"),
    OPERATOR_PERSON(5, "操作人");

    LoanApplyUserTypeEnum(final int type, final String desc) {
        this.type = type;
        this.desc = desc;
    }

    private int type;
    private String desc;

}
