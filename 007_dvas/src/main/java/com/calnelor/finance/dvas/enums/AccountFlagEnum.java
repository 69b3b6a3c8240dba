/*
 * Maps the two activation states of a corporate account to the integer flag stored in the account
 * table and a display label.
 */
package com.calnelor.finance.dvas.enums;

/**
 * 对公账户激活标识 (funder_account_info.account_flag)
 */
public enum AccountFlagEnum {

    UNACTIVATE(0, "未激活"),
    ACTIVATE(1, "已激活");

    private final Integer flag;
    private final String desc;

    AccountFlagEnum(Integer flag, String desc) {
        this.flag = flag;
        this.desc = desc;
    }

    public Integer getFlag() {
        return flag;
    }

    public String getDesc() {
        return desc;
    }
}
