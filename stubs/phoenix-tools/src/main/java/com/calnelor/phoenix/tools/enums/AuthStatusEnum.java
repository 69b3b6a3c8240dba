/*
 * Stand-in for the phoenix tools library's invoice check (auth) status codes, the same codes as the program's own AuthStatus.
 */
package com.calnelor.phoenix.tools.enums;

import com.calnelor.phoenix.tools.enums.base.IEnumIntValue;

public enum AuthStatusEnum implements IEnumIntValue {

    NOT_AUTH(1),
    NO_AUTH(2),
    AUTHING(3),
    SUCCCESS_AUTH(4),
    FAIL_AUTH(5),
    EXCE_AUTH(6),
    DEDUCTION_SUCCESS(8);

    private final Integer value;

    AuthStatusEnum(Integer value) {
        this.value = value;
    }

    @Override
    public Integer value() {
        return value;
    }
}
