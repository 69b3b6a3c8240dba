/*
 * Runs the mortgage service's backlog scan, which emails purchasing heads about records waiting
 * for their approval. The run is timed with a Spring StopWatch, and any exception turns into a
 * FAIL result.
 */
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

/**
 * 扫描待采购负责人审批的质押记录,发送邮件至采购负责人
 */
@JobHandler("scanMortgageBacklogSendEmailJobHandler")
@Component
public class ScanMortgageBacklogSendEmailJobHandler extends IJobHandler {

    private static final Logger log = LoggerFactory.getLogger(ScanMortgageBacklogSendEmailJobHandler.class);

    @Autowired
    private IMortgageService iMortgageService;


    @Override
    public ReturnT<String> execute(String flag) throws Exception {
        StopWatch stopWatch = new StopWatch();
        // The task name given here is what prettyPrint shows next to the elapsed time.
        stopWatch.start("scanMortgageBacklogSendEmailJobHandler ");
        try {
            iMortgageService.scanMortgageBacklogSendEmail();
        } catch (Exception e) {
            log.info("scanMortgageBacklogSendEmailJobHandler 扫描待采购负责人审批的列表发送邮件至采购负责人 :{}",e);
            // FAIL is returned from inside the try, but the finally block below still runs first.
            return ReturnT.FAIL;
        } finally {
            // The stop and timing log run on success and on failure alike, so every run logs its
            // duration.
            stopWatch.stop();
            log.info("scanMortgageBacklogSendEmailJobHandler end {}", stopWatch.prettyPrint());
        }
        return ReturnT.SUCCESS;
    }
}
