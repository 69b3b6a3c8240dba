/*
 * Gives refund records three statuses with Integer codes and Chinese names: unsettled is 0,
 * settled is 1 and overdue is 2.
 */
package com.calnelor.finance.dvas.enums;

/**
 * 退款信息枚举
 */
public enum RefundInfoStatusEnum {
    UNSETTLED(0,"未结清"),
    SETTLED(1,"已结清"),
    OVERDUE(2,"逾期");;

    private Integer code;
    private String name;

    public Integer getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    RefundInfoStatusEnum(final Integer code, final String name){
        this.code = code;
        this.name = name;
    }
}
