/*
 * Raises an alarm for funder subscriptions whose incremental data sync looks overdue. For each
 * subscription in the configured rule ids, it first works out the next pull month from the rule's
 * first push time and push period. It then fetches the company's sync logs with status 2. An alarm
 * is sent only when such a log exists, the pull month is the current month, and the log was not
 * created in that month. One exception anywhere stops the whole loop and returns FAIL.
 */
package com.calnelor.finance.dvas.task;

import cn.hutool.core.date.DateUtil;

import com.calnelor.finance.dvas.entity.CompanyInfo;
import com.calnelor.finance.dvas.entity.DataTransLog;
import com.calnelor.finance.dvas.entity.FunderDataSub;
import com.calnelor.finance.dvas.enums.AlarmTypeEnum;
import com.calnelor.finance.dvas.exception.AlarmServiceException;
import com.calnelor.finance.dvas.model.DataRuleModel;
import com.calnelor.finance.dvas.repository.CompanyInfoMapper;
import com.calnelor.finance.dvas.repository.DataTransLogMapper;
import com.calnelor.finance.dvas.repository.FunderDataSubMapper;
import com.calnelor.finance.dvas.repository.FunderInfoMapper;
import com.calnelor.finance.dvas.service.alarm.AlarmHandlerAspect;
import com.calnelor.finance.dvas.service.api.IFunderDataSubService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import io.geewit.web.utils.JsonUtils;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;

/**
 * 数据增量同步状态异常检测
 */
@JobHandler("syncIncreaseStatusCheckJobHandler")
@Component
@Async
public class SyncIncreaseStatusCheckJobHandler extends IJobHandler {

    private static final Logger log = LoggerFactory.getLogger(SyncIncreaseStatusCheckJobHandler.class);

    @Autowired
    private IFunderDataSubService funderDataSubService;

    /**
     * A comma-separated list of rule record ids, split in execute. The annotation gives it no
     * default value.
     */
    @Value("${bi.ruleRecordIdList}")
    private String ruleRecordIdList;

    @Autowired
    private FunderDataSubMapper funderDataSubMapper;

    @Autowired
    private AlarmHandlerAspect alarmHandlerAspect;

    @Autowired
    private FunderInfoMapper funderInfoMapper;

    @Autowired
    private CompanyInfoMapper companyInfoMapper;

    @Autowired
    private DataTransLogMapper dataTransLogMapper;

    @Override
    public ReturnT<String> execute(String taxNum) throws Exception {
        log.info("==x==>SyncIncreaseStatusCheckJobHandler 数据增量同步状态异常检测 >>>>>>>> start");
        try {
            // Splitting on commas keeps any spaces around the ids, so the configured list must not
            // contain any.
            List<FunderDataSub> funderDataSubList = funderDataSubMapper.selectFristDataSubByRuleId("", Arrays.asList(ruleRecordIdList.split(",")));
            for (FunderDataSub model : funderDataSubList) {
                DataRuleModel dataRuleModel = funderDataSubService.getDataRule(model.getRuleRecordId());

                // The rule's first push time is glued after the current year, so the schedule is
                // anchored to this year's first push date.
                Date firstPullTime = DateUtil.parse(DateUtil.format(DateUtil.date(), "yyyy-") + dataRuleModel.getPushTime()[0]);

                // 按推送周期计算下次拉取月份
                int betweenMonth = Math.toIntExact(DateUtil.betweenMonth(firstPullTime, DateUtil.date(), true));
                // Example: first pull in March, now August, period 3 → betweenMonth 5, overDay 2,
                // offsetMonth 5 - 2 + 3 = 6, giving September. If betweenMonth is already a
                // multiple of the period, that month is used as is. A period of 0 throws
                // ArithmeticException here, which fails the whole run.
                int overDay = betweenMonth % dataRuleModel.getPushTimePeriod();
                int offsetMonth = overDay == 0 ? betweenMonth : (betweenMonth - overDay) + dataRuleModel.getPushTimePeriod();

                // The pull month is kept as yyyyMM text and parsed back below, so both month
                // differences are counted from the first day of that month.
                String pullTime = DateUtil.format(DateUtil.offsetMonth(firstPullTime, offsetMonth), "yyyyMM");
                log.info("next pull time is ：{}", pullTime);

                //获取funder，taxNum
                CompanyInfo companyInfo = companyInfoMapper.queryCompanyInfoByCompanyId(model.getCompanyRecordId());

                // companyInfo must not be null. A missing company record throws here and ends the
                // run with FAIL.
                List<DataTransLog> logs = dataTransLogMapper.getLogByStatus(model.getFunderRecordId(), companyInfo.getTaxNum(), 2);
                // first pull , no check
                if (logs.isEmpty()) {
                    log.info("{} ---- {} first pull, no check", companyInfo.getName(), companyInfo.getTaxNum());
                    continue;
                }

                // The first log in the mapper's order is the one compared, so the check depends on
                // how getLogByStatus sorts its rows.
                DataTransLog dataTransLog = logs.get(0);
                // Example: pull month 202409, log created in June 2024, now in September 2024 →
                // diffMonth 3, pushMonth 0, so an alarm is raised.
                int diffMonth = Math.toIntExact(DateUtil.betweenMonth(dataTransLog.getCreateTime(), DateUtil.parse(pullTime, "yyyyMM"), true));
                int pushMonth = Math.toIntExact(DateUtil.betweenMonth(DateUtil.date(), DateUtil.parse(pullTime, "yyyyMM"), true));
                log.info("diffMonth is :{}, pushMonth is :{}", diffMonth, pushMonth);
                // The alarm is raised only when the reference log is not in the pull month and
                // the pull month is the current month. Every other combination, including a log
                // inside the pull month, is skipped.
                if (diffMonth == 0 || pushMonth != 0) {
                    continue;
                }
                log.info("model  send alarm :{}", JsonUtils.toJson(model));

                //创建异常信息，进行报警处理
                AlarmServiceException alarmServiceException = new AlarmServiceException(funderInfoMapper.queryFunderCodeById(model.getFunderRecordId()), AlarmTypeEnum.DATA_ADD_SYNC_Alarm, model.getCompanyRecordId());
                // The alarm carries the funder code looked up by funder id, the incremental-sync
                // alarm type and the company id.
                alarmHandlerAspect.alarmException(alarmServiceException);
            }
            log.info("==x==>SyncIncreaseStatusCheckJobHandler 数据增量同步状态异常检测 <<<<<<<< end");
        } catch (Exception e) {
            log.info("==x==>SyncIncreaseStatusCheckJobHandler 数据增量同步状态异常检测:{}", e);
            // Failures are logged at info level and reported to the scheduler as FAIL. Any
            // subscriptions not yet checked are skipped in this run.
            return ReturnT.FAIL;
        }
        return ReturnT.SUCCESS;
    }


}
