/*
 * Scheduled job that hands its parameter to pushBiReportJob and reports FAIL if that call throws,
 * SUCCESS otherwise.
 */
package com.calnelor.finance.dvas.task;

import com.calnelor.finance.dvas.service.api.IFunderDataSubService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@JobHandler(value = "BiReportPushJobHandler")
@Component
public class  BiReportPushJobHandler extends IJobHandler{
    private final static Logger log = LoggerFactory.getLogger(BiReportPushJobHandler.class);

    @Autowired
    private IFunderDataSubService iFunderDataSubService;


    @Override
    public ReturnT<String> execute(String param) throws Exception {
        log.info("==x==>BiReportPushJobHandler BI报告_推送 >>>>>>>> start");
        try {
            // The job parameter is passed through unchanged; what it selects is decided by
            // pushBiReportJob.
            iFunderDataSubService.pushBiReportJob(param);
            log.info("==x==>BiReportPushJobHandler BI报告_推送 <<<<<<<< end");
        }catch (Exception e){
            log.info("==x==>BiReportPushJobHandler BI报告-推送异常:{}",e);
            // The exception is only logged, and the scheduler sees the failure through the FAIL
            // result rather than through a rethrown exception.
            return ReturnT.FAIL;
        }

        return ReturnT.SUCCESS;
    }
}
