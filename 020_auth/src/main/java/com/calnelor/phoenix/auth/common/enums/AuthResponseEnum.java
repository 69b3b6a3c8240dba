/*
 * Represents the outcome of a selection request as an integer value, and authException turns any
 * outcome other than success into an AuthException.
 */
package com.calnelor.phoenix.auth.common.enums;

import com.calnelor.phoenix.auth.common.exception.AuthException;
import com.calnelor.phoenix.tools.enums.base.IEnumIntValue;

import java.util.stream.Stream;

public enum AuthResponseEnum implements IEnumIntValue {

    SUCCESS(1),
    FAIL(-1),
    AUTH_ING(2),
    EL_AUTH_EXCEPTION(-9),
    ;

    private final Integer value;

    AuthResponseEnum(Integer value) {
        this.value = value;
    }

    @Override
    public Integer value() {
        return this.value;
    }

    /**
     * Returns null for null or unknown values such as 0, so callers must check the result before
     * calling authException.
     */
    public static AuthResponseEnum fromValue(Integer value) {
        return Stream.of(AuthResponseEnum.values())
                .filter(p -> p.value.equals(value))
                .findFirst()
                .orElse(null);
    }

    /**
     * SUCCESS falls to the default branch and returns normally. Each other constant throws with
     * its own AuthResultCode, for example FAIL gives AUTH_REQUEST_FAIL, and the exception carries
     * the passed message.
     */
    public void authException(String message) {
        switch (this) {
            case AUTH_ING:
                throw new AuthException(AuthResultCode.AUTH_REQUEST_STATUS_ERROR, message);
            case EL_AUTH_EXCEPTION:
                throw new AuthException(AuthResultCode.AUTH_REQUEST_ERROR, message);
            case FAIL:
                throw new AuthException(AuthResultCode.AUTH_REQUEST_FAIL, message);
            default:
                break;
        }
    }

}
