/*
 * Gives the pay states of a payment application as integer codes 0 to 2, each with a Chinese
 * label.
 */
package com.calnelor.finance.dvas.enums.paymentApply;

import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * @description: 付款申请单的付款状态
 */
@Getter
@NoArgsConstructor
public enum PaymentPayStatusEnum {

    PENDING_PAY(0, "待付款"),
    PAYING(1, "付款中"),
    PAID(2, "已付款"),

    /**
     * ALL, with code 3 and the label "all", sits beside the three pay states rather than being one
     * of them.
     */
    ALL(3, "全部"),
    ;
    private Integer type;
    private String desc;

    PaymentPayStatusEnum(final Integer type, final String desc) {
        this.type = type;
        this.desc = desc;
    }
}
