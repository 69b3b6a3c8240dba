/*
 * Stand-in for the phoenix tools library's turn-out (input tax transferred out) status codes.
 */
package com.calnelor.phoenix.tools.enums;

import com.calnelor.phoenix.tools.enums.base.IEnumIntValue;

public enum TurnOutStatusEnum implements IEnumIntValue {

    NO_TURN_OUT(0),
    PART_TURN_OUT(1),
    COMPLETE_TURN_OUT(2);

    private final Integer value;

    TurnOutStatusEnum(Integer value) {
        this.value = value;
    }

    @Override
    public Integer value() {
        return value;
    }
}
