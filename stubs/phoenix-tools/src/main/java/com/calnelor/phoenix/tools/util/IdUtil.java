/*
 * Stand-in for the phoenix tools library's id helper: a random UUID without dashes.
 */
package com.calnelor.phoenix.tools.util;

import java.util.UUID;

public final class IdUtil {

    private IdUtil() {
    }

    public static String fastSimpleUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
