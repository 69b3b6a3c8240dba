package com.calnelor.finance.dvas.util;

import cn.hutool.core.util.NumberUtil;

/**
 * Long 工具
 */
public class LongUtil {

    /**
     * Whether the text is a whole number that fits a Long.
     */
    public static boolean isNumber(String value) {
        return value != null && NumberUtil.isLong(value);
    }
}
