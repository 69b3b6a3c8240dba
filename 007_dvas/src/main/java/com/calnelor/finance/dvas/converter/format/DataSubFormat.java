package com.calnelor.finance.dvas.converter.format;

import cn.hutool.core.util.ObjectUtil;

import java.time.LocalDateTime;

import org.springframework.stereotype.Component;

/**
 * Data sub format
 */
@Component
public class DataSubFormat {

    /**
     * endTime convert to status
     * 若结束时间为空默认为启用状态，若结束时间在当前时间之后为启用状态，否则为停用状态
     *
     * @param endTime the end time
     * @return status
     */
    public Integer timeToStatus(LocalDateTime endTime) {
        return ObjectUtil.isNull(endTime) ? 1 : endTime.isAfter(LocalDateTime.now()) ?
                1 : 0;
    }
}
