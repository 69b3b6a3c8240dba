/*
 * Scheduled job that refreshes business-registration data for companies tied to chosen funders.
 * execute takes funder record ids from its parameter, or from bi.ruleRecordIdList when the
 * parameter is null or empty. It loads those funders and their funder data rows and submits one
 * pool task per row. Each task builds a CompanyContext from the stored company, skips companies
 * synced too recently and calls the company info service. On success the task marks the company
 * synced at the current time through updateGsxtStatus; on failure it throws an
 * AlarmServiceException.
 */
package com.calnelor.finance.dvas.task.qcc;

import com.google.common.base.Strings;
import com.calnelor.finance.dvas.api.qcc.CompanyContext;
import com.calnelor.finance.dvas.entity.CompanyInfo;
import com.calnelor.finance.dvas.entity.FunderDataSub;
import com.calnelor.finance.dvas.entity.FunderInfo;
import com.calnelor.finance.dvas.enums.AlarmTypeEnum;
import com.calnelor.finance.dvas.enums.GsxtSyncStatusEnum;
import com.calnelor.finance.dvas.exception.AlarmServiceException;
import com.calnelor.finance.dvas.repository.CompanyInfoMapper;
import com.calnelor.finance.dvas.repository.FunderDataSubMapper;
import com.calnelor.finance.dvas.repository.FunderInfoMapper;
import com.calnelor.finance.dvas.service.alarm.AlarmAnnotation;
import com.calnelor.finance.dvas.service.api.ICompanyInfoService;
import com.calnelor.finance.dvas.util.ThreadPoolUtils;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * 定时去企查查查询订阅信息
 *
 */

@JobHandler(value = "syncCompanyInfoFromQccJobHandler")
@Component
public class SyncCompanyInfoFromQccJobHandler extends IJobHandler {

    private static final Logger log = LoggerFactory.getLogger(SyncCompanyInfoFromQccJobHandler.class);

    @Autowired
    private ICompanyInfoService iCompanyInfoService;

    @Autowired
    private FunderDataSubMapper funderDataSubMapper;

    @Autowired
    private FunderInfoMapper funderInfoMapper;

    @Autowired
    private CompanyInfoMapper companyInfoMapper;

    @Value("${bi.ruleRecordIdList}")
    private String ruleRecordIdList;

    /**
     * Compared with today's day of month, so a value above 28 means shorter months never reach it;
     * with 31, no resync starts in April.
     */
    @Value("${qcc.dayOfMonth}")
    private int dayOfMonth;


    @AlarmAnnotation
    public ReturnT<String> execute(String ruleRecordId) throws Exception {
        // Failures on this thread, such as an unparsable id or two funders with the same record
        // id, are logged and rethrown rather than turned into FAIL.
        try {
            log.info("syncCompanyInfoFromQccJobHandler start,ruleRecordIdList:{},ruleRecordId:{}", ruleRecordIdList,ruleRecordId);
            // A parameter of "3,5" gives the ids 3 and 5, and the config list is ignored. A value
            // made only of commas splits to an empty list, which the check below answers with
            // SUCCESS.
            List<String> funderRecordIdListResult= Strings.isNullOrEmpty(ruleRecordId)?Arrays.asList(ruleRecordIdList.split(",")):Arrays.asList(ruleRecordId.split(","));
            if(CollectionUtils.isEmpty(funderRecordIdListResult)){
                log.info("ruleRecordIdListResult is null");
                return ReturnT.SUCCESS;
            }
            // Each id must parse as a long, spaces included, or NumberFormatException ends the run
            // through the catch below.
            List<Long> funderRecordIdList=funderRecordIdListResult.stream().map(record->Long.parseLong(record)).collect(Collectors.toList());
            List<FunderInfo> funderInfoList=funderInfoMapper.queryFunderInfoByRecordIds(funderRecordIdList);
            // toMap throws IllegalStateException if two funders share a record id; the pool tasks
            // read this map after it is fully built.
            Map<Long,FunderInfo> funderInfoMap=funderInfoList.stream().collect(Collectors.toMap(FunderInfo::getRecordId,FunderInfo->FunderInfo));
            // The mapper receives the id strings, not the parsed longs.
            List<FunderDataSub> funderDataSubList = funderDataSubMapper.queryByFunderRecordIdList(
                    funderRecordIdListResult);
            if (CollectionUtils.isEmpty(funderDataSubList)) {
                log.info("funderDataSubDtoList is null");
                return ReturnT.SUCCESS;
            }
            log.info("syncCompanyInfoFromQccJobHandler funderDataSubDtoList size:{}",funderDataSubList.size());
            //并发更新
            funderDataSubList.forEach(
                    funderDataSubDto -> {
                        // Each row becomes a task on ThreadPoolUtils' pool, and nothing here waits
                        // for the tasks, so SUCCESS can be returned while updates are still
                        // running.
                        ThreadPoolUtils.getInstance().execute(() -> {
                            // A missing company, or a row whose funder is absent from the map,
                            // causes a NullPointerException inside the task, in
                            // buildCompanyContext or at the funder lookup.
                            CompanyInfo companyInfo=companyInfoMapper.queryCompanyInfoByCompanyId(funderDataSubDto.getCompanyRecordId());
                            CompanyContext companyContext = buildCompanyContext(companyInfo, funderInfoMap.get(funderDataSubDto.getFunderRecordId()).getFunderCode() );
                            //判断是否在同步时间范围内,不在则不更新
                            if (companyContext.getGsxtSyncTime() != null) {
                                // A company is synced only when the current month, counting the
                                // year, is later than the last sync's month and today is on or
                                // after qcc.dayOfMonth. Example: with dayOfMonth 15 and a last sync
                                // on 15 March, a run from 15 April proceeds but a March run returns.
                                if (!(YearMonth.from(LocalDateTime.now()).isAfter(YearMonth.from(companyContext.getGsxtSyncTime())) &&
                                        LocalDateTime.now().getDayOfMonth()>=dayOfMonth)) {
                                    return ;
                                }
                            }
                            companyContext.setFunderCode(funderInfoMap.get(funderDataSubDto.getFunderRecordId()).getFunderCode());
                            //从工商调用公司信息
                            if (iCompanyInfoService.syncCompanyInfoFromCommonService(companyContext.getCompanyName(),
                                    companyContext.getCompanyRecordId(), companyContext.getTaxNum())) {
                                //更新数据库年审时间
                                updateGsxtStatus(companyContext);
                            }else{
                                throw new AlarmServiceException(companyContext.getFunderCode(),AlarmTypeEnum.gsxt_syncAlarm,companyContext.getCompanyRecordId());
                            }
                        });
                    }
            );
        } catch (Exception ex) {
            log.error("syncCompanyInfoFromQccJobHandler error:{}", ex);
            throw ex;
        }
        return ReturnT.SUCCESS;

    }

    /**
     * Writes only the record id, synced status and current time through a fresh CompanyInfo. It
     * returns true only when the mapper reports exactly one row updated, and the calling task
     * ignores that result.
     */
    public Boolean updateGsxtStatus(CompanyContext companyContext) {
        CompanyInfo companyInfo = new CompanyInfo();
        companyInfo.setCompanyRecordId(companyContext.getCompanyRecordId());
        companyInfo.setGsxtStatus(GsxtSyncStatusEnum.Sync.getStatus());
        companyInfo.setGsxtSyncTime(LocalDateTime.now());
        return companyInfoMapper.updateGsxtStatus(companyInfo) == 1;
    }

    /**
     * 获取企业信息
     *
     * @param companyInfo
     * @return
     */
    public CompanyContext buildCompanyContext(CompanyInfo companyInfo, String funderCode) {
        // Copies the name, tax number, company and tenant record ids and last sync time from the
        // stored company. A null companyInfo throws on the first getter.
        CompanyContext companyContext = new CompanyContext();
        companyContext.setCompanyName(companyInfo.getName());
        companyContext.setTaxNum(companyInfo.getTaxNum());
        companyContext.setCompanyRecordId(companyInfo.getCompanyRecordId());
        companyContext.setTenantRecordId(companyInfo.getTenantRecordId());
        companyContext.setGsxtSyncTime(companyInfo.getGsxtSyncTime());
        companyContext.setFunderCode(funderCode);
        return companyContext;
    }
}
