package com.calnelor.finance.dvas.service.api;

import com.calnelor.finance.dvas.dto.HolidayDto;

import java.util.Date;
import java.util.List;

/**
 * getWorkDay takes a java.util.Date, while markHoliday takes its range as Strings.
 */
public interface INonWorkingDayService {

    /**
     * 根据日期与偏移量获取时间
     *
     * @param date   日期
     * @param offset 偏移量
     * @return 工作日
     */
    Date getWorkDay(Date date, int offset);

    /**
     * 标注指定日期至另一日期之间的节假日
     *
     * @param beginDate
     * @param endDate
     * @param businessCode
     */
    List<HolidayDto> markHoliday(String beginDate, String endDate, String businessCode);
}
