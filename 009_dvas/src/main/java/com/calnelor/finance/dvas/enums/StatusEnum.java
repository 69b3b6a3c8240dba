/*
 * Enabled or disabled switch with code 0 for NOT_OPEN and 1 for OPEN. getDesc turns a code into
 * its name.
 */
package com.calnelor.finance.dvas.enums;

public enum StatusEnum {



    /**
     * 停用
     */
    NOT_OPEN(0, "停用"),

    /**
     * 启用
     */
    OPEN(1, "启用");

    private Integer code;
    private String name;


    /**
     * Uses the constant's code as the equals receiver, so a null argument or a code other than 0
     * or 1 returns null rather than throwing.
     */
    public static String getDesc(Integer code) {
        for (StatusEnum vatStatusEnum : values()) {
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

    StatusEnum(final Integer code, final String name) {
        this.code = code;
        this.name = name;
    }

    StatusEnum() {}
}
