/*
 * Classifies calendar days as working or non-working by combining the weekday with overrides read
 * from the non-working-day table, where status 1 marks a holiday and status 2 a weekend workday.
 * markHoliday returns a flag for every date in a range, and its results are cached per argument
 * set. getWorkDay walks forward or backward from a date, counting only working days. Both methods
 * reload the whole table on each uncached call.
 */
package com.calnelor.finance.dvas.common.service.impl;

import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.common.dto.HolidayDto;
import com.calnelor.finance.dvas.common.entity.NonWorkingDay;
import com.calnelor.finance.dvas.common.enums.Message;
import com.calnelor.finance.dvas.common.exception.BusinessCheckException;
import com.calnelor.finance.dvas.common.repository.NonWorkingDayMapper;
import com.calnelor.finance.dvas.common.service.INonWorkingDayService;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.cache.annotation.CacheConfig;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 国家法定节假日数据入库表 服务实现类
 * </p>
 **/

@Service
@CacheConfig(cacheNames = "NonWorkingDay")
public class NonWorkingDayServiceImpl extends ServiceImpl<NonWorkingDayMapper, NonWorkingDay> implements INonWorkingDayService {

    private static final Logger log = LoggerFactory.getLogger(NonWorkingDayServiceImpl.class);

    /**
     * Lower bound for markHoliday; a range that starts earlier is rejected.
     */
    private static final String EARLIEST_DATE = "20190101";

    /**
     * Only the exact string "true" turns on the end-of-current-year limit; any other value leaves
     * it off.
     */
    @Value("${holiday.check.flag:false}")
    private String holidayCheckFlag;

    @Override
    @Cacheable(keyGenerator = "simpleKeyGenerator")
    public List<HolidayDto> markHoliday(String beginDate, String endDate, String businessCode) {
        log.info("==x==>标记节假日>>>>>>>>start:businessCode:[{}],beginDate:[{}],endDate:[{}]", businessCode, beginDate, endDate);
        // Both dates must be in yyyyMMdd format, and parsing happens before any range check runs.
        DateTime begin = DateUtil.parse(beginDate, "yyyyMMdd", null);
        DateTime end = DateUtil.parse(endDate, "yyyyMMdd", null);
        if (begin.isAfter(end) || begin.isBefore(DateUtil.parse(EARLIEST_DATE))) {
            throw new BusinessCheckException(Message.DATE_RANGE_CHECK_ERR);
        }
        //日期校验标志，如无常量配置，默认为false，即不校验。配置为true时，入参最大日期取不能大于当年年底
        if (Boolean.TRUE.toString().equals(holidayCheckFlag)
                && end.isAfter(DateUtil.endOfYear(DateUtil.date()))) {
            throw new BusinessCheckException(Message.DATE_RANGE_CHECK_ERR);
        }
        //计算天数
        int betweenDay = Math.toIntExact(DateUtil.betweenDay(begin, end, true));
        //定义结果Map，作为缓存存储
        Map<String, Boolean> dateMap = MapUtil.newHashMap(betweenDay + 1, true);
        //工作日和非工作日、调休节假日
        Map<String, Integer> specialDayMap = this.list().stream().collect(Collectors.toMap(NonWorkingDay::getDay, NonWorkingDay::getStatus));
        // betweenDay is the difference between the two dates, so the loop runs betweenDay + 1
        // times and covers both ends. For example, Monday to Sunday gives 6, and seven dates are
        // marked.
        for (int i = 0; i <= betweenDay; i++) {
            String date = DateUtil.format(DateUtil.offsetDay(begin, i), "yyyyMMdd");
            // 周末除状态2(调休上班)外为非工作日；工作日状态1(节假日)为非工作日
            Integer status = specialDayMap.get(date);
            // true means non-working. A weekend day is true unless it has status 2, and a weekday
            // is true only with status 1, so a Saturday with status 2 yields false.
            dateMap.put(date, DateUtil.parse(date).isWeekend() ? !Integer.valueOf(2).equals(status) : Integer.valueOf(1).equals(status));
        }
        // The map was created as a linked map, so this list keeps insertion order, which is date
        // order.
        return dateMap.entrySet().stream().map(item -> new HolidayDto(item.getKey(), item.getValue())).collect(Collectors.toList());
    }

    /**
     * 时间节点计算
     *
     * @param strDate 开始日期
     * @param days    天数-可正负数
     * @return 时间节点
     */
    @Override
    public String getWorkDay(String strDate, Integer days) {
        log.info("【执行获取工作日接口】strDate:{}, days:{}", strDate, days);
        Date currentDate = com.calnelor.finance.dvas.common.utils.DateUtil.toDate(strDate, "yyyy-MM-dd");
        // 置灰数据
        List<NonWorkingDay> nonWorkingDays = this.list();
        // Keys are days in yyyyMMdd form. toMap throws IllegalStateException if the table holds
        // the same day twice.
        Map<String, Integer> map = nonWorkingDays.stream().collect(Collectors.toMap(NonWorkingDay::getDay, NonWorkingDay::getStatus));
        // Zero days asks whether the date itself is a working day. The date is returned unchanged
        // when isWorkDay holds and the table has no entry for it, or when isWorkDay fails but the
        // table marks it status 2. Otherwise the search moves to the next working day, as if days
        // were 1.
        if (days == 0) {
            Boolean workDay = com.calnelor.finance.dvas.common.utils.DateUtil.isWorkDay(currentDate);
            String str = changeStrFormat(strDate);
            if ((workDay && !map.containsKey(str)) || (!workDay && Integer.valueOf(2).equals(map.get(str)))) {
                return strDate;
            }
            days = 1;
        }
        // 设置时间
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        // The sign of days sets the direction, and its magnitude sets how many working days to
        // cross.
        int step = days < 0 ? -1 : 1;
        int i = 0;
        days = Math.abs(days);
        // i is advanced for every day stepped and taken back for each non-working day, so the loop
        // stops on the days-th working day. Starting from a Friday with days 1 and no table
        // entries, Saturday and Sunday are undone and Monday is returned.
        while (i < days) {
            calendar.add(Calendar.DATE, step);
            i++;
            // 查询特殊日期当天状态
            Integer status = map.get(DateUtil.format(calendar.getTime(), "yyyyMMdd"));
            // 如果工作日-周六周日不计入天数
            if (calendar.get(Calendar.DAY_OF_WEEK) == 7 || calendar.get(Calendar.DAY_OF_WEEK) == 1) {
                //若当前的工作日在特殊日期内容关，则工作日计入天数
                if (ObjectUtil.isNull(status) || !map.get(DateUtil.format(calendar.getTime(), "yyyyMMdd")).equals(2)) {
                    // A Saturday (7) or Sunday (1) that the table does not mark status 2 is not
                    // counted.
                    i--;
                }
                // 如果工作日-周一到周五不计入天数
            } else {
                // 若当前的工作日在特殊日期内容关，则工作日不计入天数
                if (ObjectUtil.isNotNull(status) && map.get(DateUtil.format(calendar.getTime(), "yyyyMMdd")).equals(1)) {
                    // A weekday that the table marks status 1 is not counted.
                    i--;
                }
            }
        }
        // 返回时间
        return com.calnelor.finance.dvas.common.utils.DateUtil.getDateStr(calendar.getTime(), "yyyy-MM-dd");
    }

    /**
     * 格式化日期字符串yyyy-MM-dd （ISO8601）转 yyyyMMdd
     *
     * @param strDate String date
     * @return String date
     */
    private static String changeStrFormat(String strDate) {

        LocalDate localDate = LocalDate.parse(strDate, DateTimeFormatter.ofPattern("yyyy-MM-dd"));

        return localDate.format(DateTimeFormatter.ofPattern("yyyyMMdd"));
    }

}
