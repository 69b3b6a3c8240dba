/*
 * Three-state progress code, -1, 0 and 1, each with a label that getDesc resolves from a stored
 * integer.
 */
package com.calnelor.finance.dvas.enums;

public enum SyncInvoiceProgressEnum {
     NOT_DISPLAY(-1,"无需展示"),
    NO_FINISH(0,"未完成"),
    FINISHED(1,"已完成");

    private Integer code;
    private String name;

    /**
     * getDesc(-1) matches NOT_DISPLAY by Integer.equals and returns its label; null or any other
     * code returns null.
     */
    public static String getDesc(Integer code) {
        for (SyncInvoiceProgressEnum syncInvoiceProgressEnum : SyncInvoiceProgressEnum.values()) {
            if (syncInvoiceProgressEnum.code.equals(code)) {
                return syncInvoiceProgressEnum.getName();
            }
        }
        return null;
    }

    SyncInvoiceProgressEnum(final Integer code, final String name) {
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
