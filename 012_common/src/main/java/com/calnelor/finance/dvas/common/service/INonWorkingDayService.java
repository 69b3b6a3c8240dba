package com.calnelor.finance.dvas.common.service;

import com.calnelor.finance.dvas.common.dto.HolidayDto;

import java.util.List;

/**
 * Dates go in and come out as Strings, so callers must agree on one format. flagType is a String
 * in markHoliday but an Integer in getWorkDay.
 */
public interface INonWorkingDayService {

    /**
     * 标记节假日期间
     * @param beginDate
     * @param endDate
     * @param businessCode
     * @return
     */
    List<HolidayDto> markHoliday(String beginDate, String endDate, String businessCode);

    /**
     * 获取非工作日对应的工作日（0-正常节假日1-调休补班2调休放假）
     * 如果是需要调休的工作日返回本身
     * 如果是周末或者节假日，则往下顺延，一直到一个紧接着周末的节假日
     * 例如：10.8-10.12放假，10.13,10.14上班
     * 如果10.9则顺延到10.13
     * 如果10.14则返回10.14
     * @param strDate
     * @param days
     * @return
     */
    String getWorkDay(String strDate, Integer days);
}
