/*
 * Holds the single configuration-dictionary type for regions. Its value, 8, does not overlap codes
 * 1 to 7 of the common dictionary types.
 */
package com.calnelor.finance.dvas.enums;

/**
 * 配置字典的类型: 地区 (common_area)
 */
public enum ConfigInfoTypeEnum {

    AREA_TYPE(8, "地区");

    private final Integer type;
    private final String desc;

    ConfigInfoTypeEnum(Integer type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public Integer getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }
}
