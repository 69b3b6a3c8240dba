/*
 * XXL-Job handler that reuses the unactivated account query, keeps only the records whose
 * activation deadline fell exactly one day before today, and sends each of them an
 * overdue-activation message through the funder info service. Each stage that leaves no records
 * ends the run with SUCCESS. A send failure is caught per record, so the other records are still
 * handled and the run stays successful.
 */
package com.calnelor.finance.dvas.task.loan.apply;

import com.calnelor.finance.dvas.enums.MessageTemplateEnum;
import com.calnelor.finance.dvas.model.FunderAccountInfoModel;
import com.calnelor.finance.dvas.service.api.IFunderInfoService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
* @description: 定时任务
*/
@JobHandler(value = "handleAccountActiveOverdueJobHandler")
@Component
public class HandleAccountActiveOverdueJobHandler extends IJobHandler {

    private static final Logger log = LoggerFactory.getLogger(HandleAccountActiveOverdueJobHandler.class);

    @Autowired
    private IFunderInfoService funderInfoService;


    @Override
    public ReturnT<String> execute(String param) throws Exception {
        log.info("[开始执行处理绑定对公电子账户激活过期定时任务]");
        // 查询未激活记录
        List<FunderAccountInfoModel> funderAccountInfos = funderInfoService.queryUnactivatedAccountRecord();
        if(CollectionUtils.isEmpty(funderAccountInfos)){
            log.info("[无匹配未激活记录,定时任务执行完毕]");
            return ReturnT.SUCCESS;
        }
        // 只提醒激活截止日已过 1 天的记录
        funderAccountInfos = funderAccountInfos.stream().filter(item->(LocalDate.now().toEpochDay() - item.getActiDeadLine().toEpochDay()) == 1).collect(Collectors.toList());
        if(CollectionUtils.isEmpty(funderAccountInfos)){
            log.info("[无匹配激活过期记录,定时任务执行完毕]");
            return ReturnT.SUCCESS;
        }
        // 处理
        funderAccountInfos.stream().forEach(funderAccountInfo->{
            // Each send is wrapped separately, so one failed message does not block the remaining
            // records.
            try{
               sendMessage(funderAccountInfo.getFunderRecordId(), funderAccountInfo.getLoanRecordId());
            }catch (Exception e){
                log.info("[推送修改对公账户激活过期提醒异常] e:{}", e);
            }
        });
        return ReturnT.SUCCESS;
    }

    /**
     * Logs both ids and then sends the message through the funder service using the fixed
     * EACCT_ACCOUNT_ACTIVE_OVERDUE template.
     */
    private void sendMessage(Long funderRecordId, Long loanRecordId) {
        log.info("[推送修改对公账户激活过期提醒站内信] funderRecordId:{}, loanRecordId:{}", funderRecordId, loanRecordId);
        funderInfoService.sendMessage(funderRecordId, loanRecordId, MessageTemplateEnum.EACCT_ACCOUNT_ACTIVE_OVERDUE);
    }
}
