/*
 * Names four contract kinds (main, sub, independent and order), each keyed by a string code "1" to
 * "4" rather than an integer, with a Chinese label.
 */
package com.calnelor.finance.dvas.enums.paymentApply;

import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * @description: 合同类型
 */
@Getter
@NoArgsConstructor
public enum ContractTypeEnum {

    MAIN_CONTRACT("1", "主合同"),

    SUB_CONTRACT("2", "子合同"),
    INDEPENDENT_CONTRACT("3", "独立合同"),

    ORDER_CONTRACT("4", "订单合同"),
    ;

    private String type;
    private String desc;

    ContractTypeEnum(final String type, final String desc) {
        this.type = type;
        this.desc = desc;
    }
}
