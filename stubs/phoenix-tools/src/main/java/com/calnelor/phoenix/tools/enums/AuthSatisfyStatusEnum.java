/*
 * Stand-in for the phoenix tools library's codes telling whether an invoice meets the check conditions.
 */
package com.calnelor.phoenix.tools.enums;

import com.calnelor.phoenix.tools.enums.base.IEnumIntValue;

public enum AuthSatisfyStatusEnum implements IEnumIntValue {

    SATISFY(1),
    SATISFY_WARN(2),
    UNSATISFY(3),
    UNSATISFY_WARN(4);

    private final Integer value;

    AuthSatisfyStatusEnum(Integer value) {
        this.value = value;
    }

    @Override
    public Integer value() {
        return value;
    }
}
