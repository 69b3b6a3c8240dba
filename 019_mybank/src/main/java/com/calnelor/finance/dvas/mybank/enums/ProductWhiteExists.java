/*
 * Flags whether a tax number is on the product whitelist, as integer 1 for yes and 0 for no.
 */
package com.calnelor.finance.dvas.mybank.enums;

import lombok.Getter;

/**
 * 税号是否在产品白名单中
 */
public enum ProductWhiteExists {

    NO(0, "不在白名单"),
    YES(1, "在白名单");

    @Getter
    private Integer code;
    @Getter
    private String desc;

    ProductWhiteExists(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

}
