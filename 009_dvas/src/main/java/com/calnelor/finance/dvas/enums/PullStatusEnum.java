/*
 * Lists the push states of a third-party interface call, with codes 0 to 4. getDesc maps a code
 * back to its display name.
 */
package com.calnelor.finance.dvas.enums;

/**
 * 三方接口推送状态
 */
public enum PullStatusEnum {

    /**
     * 待推送
     */
    Ready_PULL(0, "准备推送"),

    /**
     * 推送中
     */
    PULLING(1, "推送中"),

    /**
     * 成功
     */
    SUCCESS_PULL(2, "推送成功"),

    /**
     * 失败
     */
    FAIL_PULL(3, "推送失败"),

    /**
     * 补偿推送
     */
    COMPENSATION_PULL(4, "补偿推送");

    private Integer status;
    private String name;

    /**
     * Calls equals on each constant's own status, so a null argument or a code outside 0 to 4
     * returns null instead of throwing.
     */
    public static String getDesc(Integer status) {
        for (PullStatusEnum pullStatusEnum : values()) {
            if (pullStatusEnum.status.equals(status)) {
                return pullStatusEnum.getName();
            }
        }
        return null;
    }


    public Integer getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    PullStatusEnum(final Integer status, final String name) {
        this.status = status;
        this.name = name;
    }

}
