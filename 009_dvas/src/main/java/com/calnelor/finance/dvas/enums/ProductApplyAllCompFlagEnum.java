/*
 * Encodes whether a product applies to all companies as boxed Integer codes 1 and 2, so callers
 * should compare codes with equals, not ==.
 */
package com.calnelor.finance.dvas.enums;

public enum  ProductApplyAllCompFlagEnum {

    ALL(1, "适用所有公司"),NOT_ALL(2, "不适用所有公司");

    private Integer code;
    private String desc;

    public Integer getCode() {
        return code;
    }
    public String getDesc() {
        return desc;
    }

    ProductApplyAllCompFlagEnum(final Integer code, final String desc) {
        this.code = code;
        this.desc = desc;
    }
}
