/*
 * Registration status with two codes, 0 for CLOSE and 1 for SUCCESS, plus a lookup from code to
 * name.
 */
package com.calnelor.finance.dvas.enums;

public enum RegisterStatusEnum {
    /**
     *  关闭
     */
    CLOSE(0,"关闭"),

    /**
     *  成功
     */
    SUCCESS(1,"成功");

    private Integer code;
    private String name;


    /**
     * Calls equals on the constant's code, so a null argument or any code other than 0 and 1
     * returns null rather than throwing.
     */
    public static String getDesc(Integer code) {
        for (RegisterStatusEnum registerStatusEnum : values()) {
            if (registerStatusEnum.code.equals(code)) {
                return registerStatusEnum.getName();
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

    RegisterStatusEnum(final Integer code, final String name) {
        this.code = code;
        this.name = name;
    }
}
