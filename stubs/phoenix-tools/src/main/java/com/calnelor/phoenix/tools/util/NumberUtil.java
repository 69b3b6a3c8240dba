/*
 * Stand-in for the phoenix tools library's number helper: decimal text as a BigDecimal, blank
 * text as zero.
 */
package com.calnelor.phoenix.tools.util;

import java.math.BigDecimal;

public final class NumberUtil {

    private NumberUtil() {
    }

    public static BigDecimal getBigDecimal(String value) {
        if (value == null || value.trim().isEmpty()) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(value.trim());
    }
}
