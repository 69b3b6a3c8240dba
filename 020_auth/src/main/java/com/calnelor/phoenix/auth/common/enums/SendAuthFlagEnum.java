/*
 * Success and failure flags with integer values 1 and 0, exposed through the IEnumIntValue value()
 * method.
 */
package com.calnelor.phoenix.auth.common.enums;

import com.calnelor.phoenix.tools.enums.base.IEnumIntValue;

import java.util.stream.Stream;

public enum SendAuthFlagEnum implements IEnumIntValue {


    SUCCESS(1),

    FAIL(0),
    ;

    private final Integer value;

    @Override
    public Integer value() {
        return this.value;
    }

    SendAuthFlagEnum(final Integer value) {
        this.value = value;
    }

    /**
     * Only 1 and 0 match; null or any other integer gives null rather than throwing.
     */
    public static SendAuthFlagEnum fromValue(Integer value) {
        return Stream.of(SendAuthFlagEnum.values())
                .filter(p -> p.value.equals(value))
                .findFirst()
                .orElse(null);
    }
}
