/*
 * Maps the two answers to whether a company's registration details may be edited to a stored
 * integer flag (0 or 1) and a label.
 */
package com.calnelor.finance.dvas.enums;

/**
 * 企业注册信息是否允许修改
 */
public enum CanModificationEnum {

    NOT_ALLOW(0, "不允许修改"),
    ALLOW(1, "允许修改");

    private final Integer flag;
    private final String desc;

    CanModificationEnum(Integer flag, String desc) {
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
