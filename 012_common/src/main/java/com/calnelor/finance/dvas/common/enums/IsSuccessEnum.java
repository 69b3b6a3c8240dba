/*
 * Yes/no flag enum: NO carries integer 0 and YES carries 1, each with a Chinese label read through
 * getDesc.
 */
package com.calnelor.finance.dvas.common.enums;

public enum IsSuccessEnum {

    NO(0, "否"),
    YES(1, "是");

    private Integer flag;
    private String desc;

    public Integer getFlag() {
        return flag;
    }

    public String getDesc() {
        return desc;
    }

    IsSuccessEnum(Integer flag, String desc) {
        this.flag = flag;
        this.desc = desc;
    }

    IsSuccessEnum(){}

}
