/*
 * Three VAT service states coded 0, 1 and 2, with getDesc resolving a stored code to its label.
 */
package com.calnelor.finance.dvas.enums;

public enum VatStatusEnum {
    NOT_OPEN(0, "未开通"),
    OPEN(1, "已开通"),
    CLOSED(2, "已关闭");

    private Integer code;
    private String name;

    /**
     * Compares with Integer.equals, so getDesc(2) returns CLOSED's label while null or 3 returns
     * null.
     */
    public static String getDesc(Integer code) {
        for (VatStatusEnum vatStatusEnum : VatStatusEnum.values()) {
            if (vatStatusEnum.code.equals(code)) {
                return vatStatusEnum.getName();
            }
        }
        return null;
    }

    public Integer getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    VatStatusEnum(final Integer code, final String name) {
        this.code = code;
        this.name = name;
    }

    VatStatusEnum() {
    }
}
