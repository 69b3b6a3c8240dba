/*
 * Raises an invoice-sync alarm for funder subscriptions that appear to have fallen behind.
 * Subscriptions are selected for the configured rule ids and a cutoff date set registerDay days
 * from today. Each one is then skipped if its last successful sync is still recent compared with
 * the next pull month. It is also skipped if the service reports the sync as exactly 100.00% done.
 * Otherwise an alarm is sent, and any exception aborts the run with FAIL.
 */
package com.calnelor.finance.dvas.task;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateUtil;

import com.calnelor.finance.dvas.dto.InvoiceSyncDto;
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

import java.math.BigDecimal;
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
 * 数据同步状态异常检测
 */
@JobHandler("syncInvoiceStatusCheckJobHandler")
@Component
@Async
public class SyncInvoiceStatusCheckJobHandler extends IJobHandler {

    private static final Logger log = LoggerFactory.getLogger(SyncInvoiceStatusCheckJobHandler.class);

    @Autowired
    private IFunderDataSubService funderDataSubService;

    /**
     * The default of -1 makes the cutoff yesterday, and a positive value would move it into the
     * future.
     */
    @Value("${data.registerDay:-1}")
    private int registerDay;

    @Value("${bi.ruleRecordIdList}")
    private String ruleRecordIdList;

    @Autowired
    private FunderDataSubMapper funderDataSubMapper;

    @Autowired
    private AlarmHandlerAspect alarmHandlerAspect;

    @Autowired
    private FunderInfoMapper funderInfoMapper;

    @Autowired
    private DataTransLogMapper dataTransLogMapper;

    @Autowired
    private CompanyInfoMapper companyInfoMapper;

    @Override
    public ReturnT<String> execute(String taxNum) throws Exception {
        log.info("==x==>SyncInvoiceStatusCheckJobHandler 数据同步状态异常检测 >>>>>>>> start");
        try {
            //按配置的偏移天数计算截止日期
            Date endDate = DateUtil.offsetDay(new Date(), registerDay);
            // The cutoff goes to the mapper as yyyy-MM-dd text along with the comma-split rule
            // ids.
            List<FunderDataSub> funderDataSubList = funderDataSubMapper.selectFristDataSubByRuleId(DateUtil.format(endDate, "yyyy-MM-dd"), Arrays.asList(ruleRecordIdList.split(",")));
            for (FunderDataSub model : funderDataSubList) {
                //获取funder，taxNum
                CompanyInfo companyInfo = companyInfoMapper.queryCompanyInfoByCompanyId(model.getCompanyRecordId());
                //上次同步成功的记录日志时间
                List<DataTransLog> logs = dataTransLogMapper.getLogByStatus(model.getFunderRecordId(), companyInfo.getTaxNum(), 2);
                // The rule is loaded per subscription, and the service derives the next pull month
                // from it as yyyyMM text, since "01" is appended below.
                DataRuleModel rule = funderDataSubService.getDataRule(model.getRuleRecordId());
                String nextPullTime = funderDataSubService.getNextPullTime(rule);
                //上次同步成功时间+推送周期>下次应拉取时间,跳过
                if (CollUtil.isNotEmpty(logs)) {
                    // Example: last success on 2024-07-15 with period 3 → 2024-10-15, which is
                    // after 2024-09-01 for next pull 202409, so it is skipped. A success on
                    // 2024-05-10 gives 2024-08-10, so the progress check still runs. With no logs
                    // this check is bypassed entirely.
                    if (DateUtil.offsetMonth(logs.get(0).getCreateTime(), rule.getPushTimePeriod())
                            .after(DateUtil.parse(nextPullTime + "01", "yyyyMMdd"))) {
                        continue;
                    }
                }
                //同步进度是100%,跳过
                InvoiceSyncDto dto = funderDataSubService.invoiceSyncJob(model.getFunderRecordId(), model.getCompanyRecordId());
                // BigDecimal.equals compares scale as well as value, so only a progress of exactly
                // 100.00 with two decimals counts as done. A null progress throws and fails the
                // run.
                if (dto.getInvoiceSyncProgress().equals(new BigDecimal("100.00"))) {
                    continue;
                }
                //创建异常信息，进行报警处理
                AlarmServiceException alarmServiceException = new AlarmServiceException(funderInfoMapper.queryFunderCodeById(model.getFunderRecordId()), AlarmTypeEnum.invoice_syncAlarm, model.getCompanyRecordId());
                // The alarm uses the funder code looked up by funder id, the invoice-sync alarm
                // type and the company id.
                alarmHandlerAspect.alarmException(alarmServiceException);
            }
            log.info("==x==>SyncInvoiceStatusCheckJobHandler 数据同步状态异常检测 <<<<<<<< end");
        } catch (Exception e) {
            log.info("==x==>SyncInvoiceStatusCheckJobHandler 数据同步状态异常检测:{}", e);
            // Any exception, including a missing company record, stops the loop and is reported as
            // FAIL.
            return ReturnT.FAIL;
        }
        return ReturnT.SUCCESS;
    }
}
