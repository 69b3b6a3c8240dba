/*
 * Scheduled handler that runs mortgageInfoSync with the job parameter as its flag and times the
 * call with a Spring StopWatch. The finally block stops the watch and logs its report on both
 * paths, so elapsed time is recorded even when the sync throws and the handler returns FAIL.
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

@JobHandler("mortgageInfoSyncJobHandler")
@Component
public class MortgageInfoSyncToSHBankJobHandler extends IJobHandler {

    private static final Logger log = LoggerFactory.getLogger(MortgageInfoSyncToSHBankJobHandler.class);

    @Autowired
    private IMortgageService iMortgageService;

    @Override
    public ReturnT<String> execute(String flag) throws Exception {

        StopWatch stopWatch = new StopWatch();
        // The task must be started before the try, because stop in the finally block throws
        // IllegalStateException if no task is running.
        stopWatch.start("mortgageInfoSyncToSHBankJobHandler ");
        try {
            iMortgageService.mortgageInfoSync(flag);
        } catch (Exception e) {
            log.info("mortgageInfoSyncJobHandler 扫描核心企业确权通过的数据同步上海银行异常 :{}", e);
            return ReturnT.FAIL;
        } finally {
            stopWatch.stop();
            log.info("mortgageInfoSyncJobHandler end {}", stopWatch.prettyPrint());
        }
        return ReturnT.SUCCESS;
    }
}
