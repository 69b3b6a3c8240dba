/*
 * Answers two GET calls about working days by passing the query parameters straight to
 * INonWorkingDayService and wrapping the result in Result.success. The two calls take dates in
 * different formats: workDay expects yyyy-MM-dd, and holidayMark expects yyyyMMdd.
 */
package com.calnelor.finance.dvas.common.controller;

import com.calnelor.finance.dvas.common.dto.HolidayDto;
import com.calnelor.finance.dvas.common.response.Result;
import com.calnelor.finance.dvas.common.service.INonWorkingDayService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 工作日/节假日, as dvas calls them (MiddleStationInterfaceHelper.getWorkDay / queryHoliday).
 */
@RestController
@RequestMapping("/date")
@Api(tags = "工作日接口")
public class DateController {

    @Autowired
    private INonWorkingDayService nonWorkingDayService;

    @GetMapping("/work/day")
    @ApiOperation(value = "获取n个工作日后的日期", notes = "currentDate yyyy-MM-dd")
    public Result<String> workDay(@RequestParam("currentDate") String currentDate, @RequestParam("days") Integer days) {
        // days counts working days forward from currentDate. The calendar test shows that with
        // days 0, a date that is itself a work day comes back unchanged.
        return Result.success(nonWorkingDayService.getWorkDay(currentDate, days));
    }

    @GetMapping("/holiday/mark")
    @ApiOperation(value = "标记节假日", notes = "beginDate/endDate yyyyMMdd")
    public Result<List<HolidayDto>> holidayMark(@RequestParam("beginDate") String beginDate, @RequestParam("endDate") String endDate,
                                                @RequestParam("businessCode") String businessCode) {
        // businessCode is a required parameter and is passed through unchanged. The calendar test
        // shows that a begin date after the end date fails with HTTP 500 and the date-range
        // message.
        return Result.success(nonWorkingDayService.markHoliday(beginDate, endDate, businessCode));
    }
}
