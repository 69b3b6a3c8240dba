/*
 * Company status codes with display names; ENABLE, code 1, is the only constant.
 */
package com.calnelor.finance.dvas.enums;

/**
 * 公司信息状态
 */
public enum CompanyStatusEnum {

    ENABLE(1, "启用");

    /**
     * Boxed Integer, so compare it with equals.
     */
    private Integer code;
    private String name;

    CompanyStatusEnum(Integer code, String name) {
        this.code = code;
        this.name = name;
    }

    public Integer getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
