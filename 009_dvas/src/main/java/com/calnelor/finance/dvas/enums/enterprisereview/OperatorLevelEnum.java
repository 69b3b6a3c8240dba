/*
 * Lists operator permission tiers as integer levels 0 to 2 (read-only, approve, pay), each with a
 * Chinese label exposed through Lombok-generated getters.
 */
package com.calnelor.finance.dvas.enums.enterprisereview;

import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * @description: 操作者的用户层级
 */
@Getter
@NoArgsConstructor
public enum OperatorLevelEnum {
    READ_ONLT(0, "查看"),
    APPROVE(1, "审批"),
    PAY(2, "付款"),
    ;
    private Integer level;
    private String desc;

    OperatorLevelEnum(final Integer level, final String desc) {
        this.level = level;
        this.desc = desc;
    }
}
