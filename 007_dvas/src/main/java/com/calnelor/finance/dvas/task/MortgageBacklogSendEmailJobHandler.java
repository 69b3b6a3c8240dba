package com.calnelor.finance.dvas.task;

import com.calnelor.finance.dvas.service.api.IMortgageService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.StopWatch;

@JobHandler(value = "mortgageBacklogSendEmailJobHandler")
@Component
public class MortgageBacklogSendEmailJobHandler extends IJobHandler {

    private final static Logger log = LoggerFactory.getLogger(MortgageBacklogSendEmailJobHandler.class);

    @Autowired
    private IMortgageService iMortgageService;


    /**
     * Sends the backlog emails of the mortgages awaiting approval; the job parameter is not used.
     * The finally block stops the timer and logs its summary on both the success and the failure
     * path.
     */
    @Override
    public ReturnT<String> execute(String flag) throws Exception {
        StopWatch stopWatch=new StopWatch();
        stopWatch.start("mortgageBacklogSendEmailJobHandler ");

        try {
            iMortgageService.scanMortgageBacklogSendEmail();

        }catch (Exception e){
            log.info("mortgageBacklogSendEmailJobHandler 扫描待采购负责人审批的列表发送邮件至采购负责人 :{}",e);
            return ReturnT.FAIL;
        }finally {
            // Stopping first records the task, so prettyPrint includes its duration.
            stopWatch.stop();
            log.info("mortgageBacklogSendEmailJobHandler end {}",stopWatch.prettyPrint());
        }
        return ReturnT.SUCCESS;
    }
}
