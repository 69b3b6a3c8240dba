/*
 * Pairs integer status codes 0 and 1 with display labels; getDesc turns a stored code back into
 * its label.
 */
package com.calnelor.finance.dvas.enums;

public enum SubStatusEnum {
    CLOSE(0, "关闭"),
    SUCCESS(1, "成功"),
    ;

    private Integer status;

    private String name;

    /**
     * Scans values() in declaration order; a null or unmatched code such as 5 yields null instead
     * of throwing.
     */
    public static String getDesc(Integer status) {
        for (SubStatusEnum subStatusEnum : SubStatusEnum.values()) {
            if (subStatusEnum.status.equals(status)) {
                return subStatusEnum.getName();
            }
        }
        return null;
    }

    SubStatusEnum(final Integer status, final String name) {
        this.status = status;
        this.name = name;
    }

    public Integer getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }
}
