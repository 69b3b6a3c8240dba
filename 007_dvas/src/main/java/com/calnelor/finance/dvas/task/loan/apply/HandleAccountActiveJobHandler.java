/*
 * XXL-Job handler that fetches unactivated bound corporate account records from the funder info
 * service and passes each one back to the same service for handling. An empty result ends the run
 * early. Records are processed one by one, each in its own try/catch, so the job as a whole
 * reports SUCCESS whatever the individual outcomes are.
 */
package com.calnelor.finance.dvas.task.loan.apply;

import com.calnelor.finance.dvas.model.FunderAccountInfoModel;
import com.calnelor.finance.dvas.service.api.IFunderInfoService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
* @description: 定时任务
*/
@JobHandler(value = "handleAccountActiveJobHandler")
@Component
public class HandleAccountActiveJobHandler extends IJobHandler {

    private static final Logger log = LoggerFactory.getLogger(HandleAccountActiveJobHandler.class);

    @Autowired
    private IFunderInfoService funderInfoService;



    @Override
    public ReturnT<String> execute(String param) throws Exception {
        log.info("[开始执行处理绑定对公电子账户激活定时任务]");
        // 查询未激活记录
        List<FunderAccountInfoModel> funderAccountInfos = funderInfoService.queryUnactivatedAccountRecord();
        // A null or empty list is treated as nothing to do and returns SUCCESS without calling the
        // handler.
        if(CollectionUtils.isEmpty(funderAccountInfos)){
            log.info("[无匹配记录,定时任务执行完毕]");
            return ReturnT.SUCCESS;
        }
        // 处理
        funderAccountInfos.stream().forEach(funderAccountInfo->{
            // The try sits inside the loop, so one failing record does not stop the rest. Failures
            // show up only in the log, never in the returned status.
            try{
                funderInfoService.handUnactivatedAccount(funderAccountInfo);
            }catch (Exception e){
                // The operatorId is logged so that a failed record can be traced back to its
                // operator.
                log.info("[处理未激活绑定对公账号异常] operatorId:{}, e:{}", funderAccountInfo.getOperatorId(),  e);
            }
        });
        return ReturnT.SUCCESS;
    }

}
