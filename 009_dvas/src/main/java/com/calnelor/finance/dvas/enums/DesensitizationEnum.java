/*
 * Flags whether data is masked: 0 leaves it as is, 1 desensitizes it; each flag carries a Chinese
 * description.
 */
package com.calnelor.finance.dvas.enums;

public enum DesensitizationEnum {

    FALSE(0,"不脱敏"),
    TRUE(1,"脱敏")

    ;
    private Integer flag;
    private String desc;

    public Integer getFlag() {
        return flag;
    }

    public String getDesc() {
        return desc;
    }

    DesensitizationEnum(Integer flag, String desc) {
        this.flag = flag;
        this.desc = desc;
    }
}
