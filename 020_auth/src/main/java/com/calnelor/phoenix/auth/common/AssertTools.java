/*
 * Precondition guards that throw AuthException, built from a result code or a plain message, when
 * a value is null or empty or a condition does not hold. Callers use them as one-line checks and
 * rely on the exception to abort the current flow.
 */
package com.calnelor.phoenix.auth.common;

import com.calnelor.phoenix.auth.common.exception.AuthException;
import com.calnelor.xplatframework.exception.IResultCode;

import java.util.List;

import org.springframework.util.Assert;
import org.springframework.util.StringUtils;

public class AssertTools extends Assert {

    public static void notNull(Object object, IResultCode resultCode) {
        if (object == null) {
            throw new AuthException(resultCode);
        }
    }

    /**
     * Spring's StringUtils.isEmpty(Object) is true only for null or the empty string, so a
     * non-string object always passes.
     */
    public static void notEmpty(Object object, IResultCode resultCode) {
        if (StringUtils.isEmpty(object)) {
            throw new AuthException(resultCode);
        }
    }
    /**
     * Chosen only when the argument's static type is List; a list typed as Object goes to the
     * overload above, where an empty list would pass.
     */
    public static void notEmpty(List list, IResultCode resultCode) {
        if (null != list && list.size() != 0) {
            return;
        }
        throw new AuthException(resultCode);
    }

    public static void notNull(Object object, String message) {
        if (object == null) {
            throw new AuthException(message);
        }
    }

    public static void isTrue(boolean expression, IResultCode resultCode) {
        if (!expression) {
            throw new AuthException(resultCode);
        }
    }
    public static void isFalse(boolean expression, IResultCode resultCode) {
        if (expression) {
            throw new AuthException(resultCode);
        }
    }
}
