/*
 * Turns a date string into LocalDateTime with Hutool's parser, and returns null instead of failing
 * for null, empty or unparsable text.
 */
package com.calnelor.finance.dvas.common.convert.format;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.StrUtil;

import java.time.LocalDateTime;

import org.springframework.stereotype.Component;

/**
 * 企查查返回的日期字符串转 LocalDateTime; 空串或无法解析时为 null
 */
@Component
public class UtterStructFormatter {

    public LocalDateTime stringToLocalDateTime(String dateStr) {
        if (StrUtil.isEmpty(dateStr)) {
            return null;
        }
        try {
            return DateUtil.parseLocalDateTime(dateStr);
        } catch (Exception e) {
            return null;
        }
    }
}
