/*
 * Gives the submit states of a payment application as integer codes 0 to 2, each with a Chinese
 * label.
 */
package com.calnelor.finance.dvas.enums.paymentApply;

import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * @description: 付款申请单的提交状态
 */
@Getter
@NoArgsConstructor
public enum PaymentSubmitStatusEnum {

    UNSUBMITTED(0, "未提交"),
    TO_SUBMIT(1, "待提交"),
    SUBMITTED(2, "已提交"),

    /**
     * ALL, with code 3 and the label "all", sits beside the three submit states rather than being
     * one of them.
     */
    ALL(3, "全部"),
    ;

    private Integer type;
    private String desc;

    PaymentSubmitStatusEnum(final Integer type, final String desc) {
        this.type = type;
        this.desc = desc;
    }
}
