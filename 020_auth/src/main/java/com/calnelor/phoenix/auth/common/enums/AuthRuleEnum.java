/*
 * Pairs each of five rules with a string value naming a service and a priority from 1 to 5, and
 * lets callers find a rule by either one. Both lookups return null when nothing matches.
 */
package com.calnelor.phoenix.auth.common.enums;

import com.calnelor.phoenix.tools.enums.base.IEnumStringValue;

import java.util.stream.Stream;

public enum AuthRuleEnum implements IEnumStringValue {
    PAPER_DREW_DATE("paperDrewDateService", 1),
    TAX_PLATE("taxPlateService", 2),
    VERIFY_CONFIG_ITEMS("verifyConfigItemService", 3),
    BLOCK_CONFIG("blockConfigService", 4),
    QUOTA_CONFIG("quotaConfigService", 5);

    private final String value;
    private final Integer priority;

    AuthRuleEnum(String value, Integer priority) {
        this.value = value;
        this.priority = priority;
    }

    @Override
    public String value() {
        return this.value;
    }

    public Integer getPriority() {
        return priority;
    }

    /**
     * Uses an exact, case-sensitive match, so null or unknown input returns null.
     */
    public static AuthRuleEnum fromValue(String value) {
        return Stream.of(AuthRuleEnum.values())
                .filter(p -> p.value.equals(value))
                .findFirst()
                .orElse(null);
    }


    /**
     * Priorities are unique, so fromPriority(3) always gives VERIFY_CONFIG_ITEMS, while 0 or 6
     * gives null.
     */
    public static AuthRuleEnum fromPriority(Integer priority) {
        return Stream.of(AuthRuleEnum.values())
                .filter(p -> p.priority.equals(priority))
                .findFirst()
                .orElse(null);
    }
}
