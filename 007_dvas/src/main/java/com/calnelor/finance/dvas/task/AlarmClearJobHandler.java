/*
 * Scheduled job that marks unhandled alarm records as handled once the condition behind each alarm
 * no longer holds. execute loads every alarm log in NOT_HANDLE status and hands the list to
 * handleAlarm. handleAlarm splits the list by alarm type and runs one check per type: VAT service
 * status, terminal activation, invoice extraction progress, data pull logs and business registry
 * sync. Each check calls updateAlarmLogStatus when its condition is met and logs any exception
 * thrown inside its try block. Records whose type matches none of the five are left unchanged.
 */
package com.calnelor.finance.dvas.task;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateUtil;

import com.calnelor.finance.dvas.dto.AlarmLogDto;
import com.calnelor.finance.dvas.dto.InvoiceSyncDto;
import com.calnelor.finance.dvas.entity.DataTransLog;
import com.calnelor.finance.dvas.enums.ActiveStatusEnum;
import com.calnelor.finance.dvas.enums.AlarmStatusEnum;
import com.calnelor.finance.dvas.enums.AlarmTypeEnum;
import com.calnelor.finance.dvas.enums.GsxtSyncStatusEnum;
import com.calnelor.finance.dvas.enums.VatStatusEnum;
import com.calnelor.finance.dvas.model.CompanyInfoModel;
import com.calnelor.finance.dvas.repository.DataTransLogMapper;
import com.calnelor.finance.dvas.service.api.IAlarmLogService;
import com.calnelor.finance.dvas.service.api.ICompanyInfoService;
import com.calnelor.finance.dvas.service.api.IFunderDataSubService;
import com.calnelor.finance.dvas.service.api.IFunderInfoService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import java.math.BigDecimal;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@JobHandler(value = "alarmClearJobHandler")
@Component
public class AlarmClearJobHandler extends IJobHandler {

    private static final Logger log = LoggerFactory.getLogger(AlarmClearJobHandler.class);

    @Autowired
    private IAlarmLogService alarmLogService;

    @Autowired
    private ICompanyInfoService companyInfoService;

    @Autowired
    private IFunderDataSubService funderDataSubService;

    @Autowired
    private IFunderInfoService funderInfoService;

    @Autowired
    private DataTransLogMapper dataTransLogMapper;


    /**
     * The job parameter is only logged. SUCCESS is returned whenever no exception escapes
     * handleAlarm.
     */
    @Override
    public ReturnT<String> execute(String param) throws Exception {
        log.info("[执行报警消除定时任务] 参数:{}", param);
        // 查询所有未处理的报警记录
        List<AlarmLogDto> alarmLogDtos = alarmLogService.queryAlarmLogByStatus(AlarmStatusEnum.NOT_HANDLE.getType());
        handleAlarm(alarmLogDtos);
        return ReturnT.SUCCESS;
    }

    /**
     * Filters the list five times in a fixed order; each filter compares against a single type
     * value, so a record is processed by at most one check. An empty list does nothing.
     */
    public void handleAlarm(List<AlarmLogDto> alarmLogDtos) {
        // 1. 处理vat报警消除
        List<AlarmLogDto> vatAlarmRecords = alarmLogDtos.stream().
                filter(alarmLogDto -> AlarmTypeEnum.VAT_ServiceOpenAlarm.getAlarmType().equals(alarmLogDto.getType())).collect(Collectors.toList());
        vatAlarmRecords.stream().forEach(this::handleVatAlarmClear);

        // 2. 处理终端报警消除
        List<AlarmLogDto> terminalAlarmRecords = alarmLogDtos.stream().
                filter(alarmLogDto -> AlarmTypeEnum.VAT_ActivateAlarm.getAlarmType().equals(alarmLogDto.getType())).collect(Collectors.toList());
        terminalAlarmRecords.stream().forEach(this::handleTerminalAlarmClear);

        // 3. 处理发票抽取进度报警
        List<AlarmLogDto> invoiceSyncAlarmRecords = alarmLogDtos.stream().
                filter(alarmLogDto -> AlarmTypeEnum.invoice_syncAlarm.getAlarmType().equals(alarmLogDto.getType())).collect(Collectors.toList());
        invoiceSyncAlarmRecords.stream().forEach(this::invoiceSyncAlarmClear);

        // 4. 处理数据拉取失败报警
        List<AlarmLogDto> dataPullAlarmRecords = alarmLogDtos.stream().
                filter(alarmLogDto -> AlarmTypeEnum.DATA_PULL_Alarm.getAlarmType().equals(alarmLogDto.getType())).collect(Collectors.toList());
        dataPullAlarmRecords.stream().forEach(this::dataPullAlarmClear);

        //5.工商数据同步
        List<AlarmLogDto> gsxtSynclAlarmRecords = alarmLogDtos.stream().
                filter(alarmLogDto -> AlarmTypeEnum.gsxt_syncAlarm.getAlarmType().equals(alarmLogDto.getType())).collect(Collectors.toList());
        gsxtSynclAlarmRecords.stream().forEach(this::handleGsxtSynclAlarmClear);
    }

    /**
     * Leaves the alarm pending when the status is null, No_Sync or any status other than Sync. It
     * clears the alarm only when the sync time is after the alarm's creation time; for example, an
     * alarm at 09:00 followed by a sync at 10:00 is cleared, but a sync at 08:00 is not. The
     * company lookup sits outside the try block, so an exception there propagates to handleAlarm
     * and skips the remaining records.
     */
    private void handleGsxtSynclAlarmClear(AlarmLogDto alarmLogDto) {
        log.info("alarmLogDto->{}",alarmLogDto);
        CompanyInfoModel companyInfo =  companyInfoService.getCompanyInfo(alarmLogDto.getCompanyRecordId());
        log.info("companyInfo->{}",companyInfo);
        try {
            if(companyInfo.getGsxtStatus()==null||GsxtSyncStatusEnum.No_Sync.getStatus().equals(companyInfo.getGsxtStatus())){
                return;
            }else{
                if(GsxtSyncStatusEnum.Sync.getStatus().equals(companyInfo.getGsxtStatus())&& companyInfo.getGsxtSyncTime().isAfter(alarmLogDto.getCreateTime())){
                    alarmLogService.updateAlarmLogStatus(alarmLogDto.getRecordId());
                }

            }
        } catch (Exception e) {
            log.warn("[处理终端报警消除异常] e:{}", e);
        }
    }

    /**
     * Clears the alarm once the company's active status equals the ACTIVE code. As in the sync
     * check, the company lookup runs before the try block.
     */
    private void handleTerminalAlarmClear(AlarmLogDto alarmLogDto) {
        CompanyInfoModel companyInfo =  companyInfoService.getCompanyInfo(alarmLogDto.getCompanyRecordId());
        try {
            if(ActiveStatusEnum.ACTIVE.getCode().equals(companyInfo.getActiveStatus())) {
                alarmLogService.updateAlarmLogStatus(alarmLogDto.getRecordId());
            }
        } catch (Exception e) {
            log.warn("[处理终端报警消除异常] e:{}", e);
        }
    }

    /**
     * Clears the alarm when the VAT status is either OPEN or CLOSED; any other status leaves it
     * pending for the next run.
     */
    private void handleVatAlarmClear(AlarmLogDto alarmLogDto) {
        Long companyRecordId = alarmLogDto.getCompanyRecordId();
        try {
            CompanyInfoModel companyInfo = companyInfoService.getCompanyInfo(companyRecordId);
            if(VatStatusEnum.OPEN.getCode().equals(companyInfo.getVatStatus()) ||
               VatStatusEnum.CLOSED.getCode().equals(companyInfo.getVatStatus())) {
                alarmLogService.updateAlarmLogStatus(alarmLogDto.getRecordId());
            }
        } catch (Exception e) {
            log.warn("[处理vat报警清除异常] e:{}", e);
        }
    }

    /**
     * Resolves the funder record id from the alarm's funder code and asks invoiceSyncJob for the
     * current progress. BigDecimal.equals also compares scale, so only exactly 100.00 clears the
     * alarm; 100 or 100.0 would not.
     */
    private void invoiceSyncAlarmClear(AlarmLogDto alarmLogDto) {
        try {
            InvoiceSyncDto dto = funderDataSubService.invoiceSyncJob(funderInfoService.queryFunderRecordIdByCode(alarmLogDto.getFunderCode()),
                    alarmLogDto.getCompanyRecordId());
            if(dto.getInvoiceSyncProgress().equals(new BigDecimal("100.00"))) {
                alarmLogService.updateAlarmLogStatus(alarmLogDto.getRecordId());
            }
        } catch (Exception e) {
            log.warn("[处理发票抽取进度异常] e:{}", e);
        }
    }

    /**
     * Looks up status-2 transfer logs for the alarm's funder and the company's tax number. The
     * alarm is cleared only when the log was created after the alarm; DateUtil.date turns the
     * alarm time into a Date for that comparison. An empty log list leaves the alarm pending. Both
     * lookups run before the try block, so their exceptions propagate out of this handler.
     */
    private void dataPullAlarmClear(AlarmLogDto alarmLogDto) {
        CompanyInfoModel companyInfo = companyInfoService.getCompanyInfo(alarmLogDto.getCompanyRecordId());
        Long funderRecordId = funderInfoService.queryFunderRecordIdByCode(alarmLogDto.getFunderCode());
        try {
            List<DataTransLog> logs = dataTransLogMapper.getLogByStatus(funderRecordId, companyInfo.getTaxNum(), 2);
            // Only the first returned log is compared with the alarm time.
            if(CollUtil.isNotEmpty(logs) && logs.get(0).getCreateTime().after(DateUtil.date(alarmLogDto.getCreateTime()))) {
                alarmLogService.updateAlarmLogStatus(alarmLogDto.getRecordId());
            }
        } catch (Exception e) {
            log.warn("[处理文件推送失败报警异常] e:{}", e);
        }
     }
}
