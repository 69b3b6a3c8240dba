/*
 * Spring component that converts a date string to a LocalDateTime through Hutool, giving null for
 * null, empty or unparseable input.
 */
package com.calnelor.finance.dvas.convert.format;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.StrUtil;

import java.time.LocalDateTime;

import org.springframework.stereotype.Component;

@Component
public class UtterStructFormatter {

    public LocalDateTime stringToLocalDateTime(String dateStr) {
        if (StrUtil.isEmpty(dateStr)) {
            return null;
        }
        try {
            LocalDateTime time = DateUtil.parseLocalDateTime(dateStr);
            return time;
        } catch (Exception e) {
            return null;
        }
    }
}
