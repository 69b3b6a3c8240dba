/*
 * Gives a withdrawal batch two statuses, SUCCESS as 0 and FAIL as 1, each with a Chinese
 * description returned by getDesc.
 */
package com.calnelor.finance.dvas.enums;

/**
 * 提现批次状态 0:成功， 1:失败
 *
 */
public enum WithdrawStatusEnum {

    SUCCESS(0, "提现成功"),FAIL(1, "提现失败");

    private Integer status;
    private String desc;

    public Integer getStatus() {
        return status;
    }
    public String getDesc() {
        return desc;
    }

    WithdrawStatusEnum(final Integer status, final String desc) {
        this.status = status;
        this.desc = desc;
    }
}
