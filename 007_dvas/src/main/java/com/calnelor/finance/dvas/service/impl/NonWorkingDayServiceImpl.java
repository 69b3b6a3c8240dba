/*
 * Works out business days from a table of special dates, each row mapping a yyyyMMdd day to a
 * status. Status 2 makes a weekend day a working day, and status 1 makes a weekday a day off.
 * getWorkDay walks from a date until the requested number of working days has been counted, and
 * markHoliday flags each day of an inclusive range. Both methods reload every row on each call.
 */
package com.calnelor.finance.dvas.service.impl;

import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.dto.HolidayDto;
import com.calnelor.finance.dvas.entity.NonWorkingDay;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import com.calnelor.finance.dvas.repository.NonWorkingDayMapper;
import com.calnelor.finance.dvas.service.api.INonWorkingDayService;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 非工作日-记录数据 服务实现类
 * </p>
 *
 */
@Service
public class NonWorkingDayServiceImpl extends ServiceImpl<NonWorkingDayMapper, NonWorkingDay> implements INonWorkingDayService {

  private static final Logger log = LoggerFactory.getLogger(NonWorkingDayServiceImpl.class);

  @Autowired
  private NonWorkingDayMapper nonWorkingDayMapper;

  /**
   * 起算日期
   */
  private static final String EARLIEST_DATE = "20190101";


  /**
   * 指定起始时间+间隔整数天后偏移出的工作日
   *
   * @param currentDate
   * @param days
   * @return
   */
  @Override
  public Date getWorkDay(Date currentDate, int days) {
    List<NonWorkingDay> nonWorkingDays = this.list();
    // Collectors.toMap throws IllegalStateException if two rows share the same day.
    Map<String, Integer> map = nonWorkingDays.stream().collect(Collectors.toMap(NonWorkingDay::getDay, NonWorkingDay::getStatus));
    // Zero days returns the input unchanged, even when that date is a day off.
    if (days == 0) {
      return currentDate;
    } else {
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(currentDate);
      int step = days < 0 ? -1 : 1;
      // Each pass steps one day forward or back and counts it, then takes the count back when the
      // day is off: a weekend without status 2, or a weekday with status 1. For example, with no
      // rows, Friday plus 1 passes Saturday and Sunday uncounted and stops on Monday. The time of
      // day of currentDate is kept.
      for (int i = 0, daysAbs = Math.abs(days); i < daysAbs; ) {
        calendar.add(Calendar.DAY_OF_MONTH, step);
        i++;
        Integer status = map.get(DateUtil.format(calendar.getTime(), "yyyyMMdd"));
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
          if (ObjectUtil.isNull(status) || !map.get(DateUtil.format(calendar.getTime(), "yyyyMMdd")).equals(2)) {
            i--;
          }
        } else {
          if (ObjectUtil.isNotNull(status) && map.get(DateUtil.format(calendar.getTime(), "yyyyMMdd")).equals(1)) {
            i--;
          }
        }
      }
      return calendar.getTime();
    }
  }

  /**
   * 标记节假日-包头包尾
   *
   * {@inheritDoc}
   */
  @Override
  public List<HolidayDto> markHoliday(String beginDate,String endDate,String businessCode) {
    log.info("==x==>标记节假日>>>>>>>>start:businessCode:[{}],beginDate:[{}],endDate:[{}]", businessCode, beginDate, endDate);
    DateTime begin = DateUtil.parse(beginDate,"yyyyMMdd",null);
    DateTime end = DateUtil.parse(endDate,"yyyyMMdd",null);

    // A reversed range or a start before 20190101 throws BusinessCheckException.
    if(begin.isAfter(end) || begin.isBefore(DateUtil.parse(EARLIEST_DATE))){
      throw new BusinessCheckException(Message.DATE_RANGE_CHECK_ERR);
    }
    // betweenDay with reset true compares whole days, so a begin equal to end gives 0 and the loop
    // below still makes one entry; Math.toIntExact throws ArithmeticException if the count exceeds
    // the int range.
    int betweenDay = Math.toIntExact(DateUtil.betweenDay(begin, end, true));
    //有序map，结果按日期先后排列
    HashMap<String, Boolean> dateMap = MapUtil.newHashMap(betweenDay + 1, true);

    // The same day-to-status map as in getWorkDay, with the same failure on duplicate days.
    Map<String, Integer> specialDayMap = list().stream().collect(Collectors.toMap(NonWorkingDay::getDay, NonWorkingDay::getStatus));
    for (int i = 0; i <= betweenDay ; i++) {
      String date = DateUtil.format(DateUtil.offsetDay(begin, i),"yyyyMMdd");
      // True marks a holiday: a weekend day unless its row has status 2, or a weekday whose row
      // has status 1.
      dateMap.put(date,DateUtil.parse(date).isWeekend() ? !Integer.valueOf(2).equals(specialDayMap.get(date)) : Integer.valueOf(1).equals(specialDayMap.get(date)));
    }
    // Each entry becomes a HolidayDto holding the date string and its holiday flag, in the map's
    // date order.
    List<HolidayDto> mark = dateMap.entrySet().stream().map(item -> new HolidayDto(item.getKey(), item.getValue())).collect(Collectors.toList());
    return mark;
  }
}
