/*
 * Three ways an advance payment rule takes effect, coded 1 to 3: immediately, next day, or at a
 * custom time, each with a description.
 */
package com.calnelor.finance.dvas.enums.advancepayment;

/**
 * 预付生效规则
 */
public enum EffectiveRuleEnum {
    IMMEDIATELY(1, "立即生效"),
    NEXT_DAY(2, "隔日生效"),
    CUSTOMIZE(3, "自定义时间生效");

    private Integer type;

    private String desc;

    public Integer getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    EffectiveRuleEnum(final Integer type, final String desc) {
        this.type = type;
        this.desc = desc;
    }

    EffectiveRuleEnum() {
    }
}
