/*
 * Maps a core-enterprise record id to the short name used when building asset codes.
 */
package com.calnelor.finance.dvas.enums;

/**
 * 核心企业 (center_consumer_info.record_id) 的简称, 用于资产编码
 */
public enum CenterConsumerNameEnum {

    CORE_ENTERPRISE(1L, "HXQY");

    private final Long code;
    private final String name;

    CenterConsumerNameEnum(Long code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Does a linear scan over the constants. An unknown or null code matches nothing and returns
     * null, so callers must handle null. For example, 1L gives HXQY.
     */
    public static String getNameByCode(Long code) {
        for (CenterConsumerNameEnum centerConsumerNameEnum : values()) {
            if (centerConsumerNameEnum.code.equals(code)) {
                return centerConsumerNameEnum.name;
            }
        }
        return null;
    }

    public Long getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
