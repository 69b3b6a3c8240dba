/*
 * Defines the two configuration levels, each pairing an integer level (0 for all, 1 for factory)
 * with a Chinese display label read through Lombok getters.
 */
package com.calnelor.finance.dvas.enums.enterprisereview;

import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * @description: 配置层级
 */
@Getter
@NoArgsConstructor
public enum ConfigLevelEnum {

    ALL(0, "所有"),

    COMPANY(1, "工厂"),

    ;
    private Integer level;
    private String desc;

    ConfigLevelEnum(final Integer level, final String desc) {
        this.level = level;
        this.desc = desc;
    }
}
