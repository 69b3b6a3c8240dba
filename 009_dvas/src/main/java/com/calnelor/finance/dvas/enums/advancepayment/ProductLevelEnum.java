/*
 * Product scope as integer codes, 0 for all products and 1 for a single product, each with a
 * description available through getDesc.
 */
package com.calnelor.finance.dvas.enums.advancepayment;

/**
 * 产品类型 0 所有产品 1 单个
 */
public enum ProductLevelEnum {
    ALL(0, "所有产品"),
    SINGLE(1,"单个");

    private Integer code;
    private String desc;

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    ProductLevelEnum(final Integer code, final String desc) {
        this.code = code;
        this.desc = desc;
    }

    ProductLevelEnum() {
    }
}
