/*
 * Financing record states as Integer codes 0 to 4: in progress, success, failure, cancelled and
 * expired.
 */
package com.calnelor.finance.dvas.enums;

/**
 * 融资记录状态
 */
public enum LoanStatusEnum {

    PROCESS(0, "进行中"),
    SUCCESS(1, "成功"),
    FAIL(2, "失败"),
    CANCEL(3, "已取消"),
    INVALID(4, "已失效");

    /**
     * Compare codes with equals, because they are boxed Integers.
     */
    private Integer code;
    private String name;

    LoanStatusEnum(Integer code, String name) {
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
