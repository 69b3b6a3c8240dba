/*
 * Two freeze states. Each holds an integer read by value() and a remark read by remark(); DEFAULT
 * is the unfrozen state with 0.
 */
package com.calnelor.phoenix.auth.common.enums;

public enum FreezeStatusEnum {
    /**
     *  0 未冻结
     *  1 已冻结
     */
    DEFAULT(0,"未冻结"),
    FREEZE(1,"已冻结");

    private final Integer type;
    private final String remark;

    FreezeStatusEnum(Integer type, String remark) {
        this.type = type;
        this.remark = remark;
    }

    public Integer value() {
        return this.type;
    }
    public String remark(){
        return this.remark;
    }



}
