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
     * Runs the mortgage info sync with the job parameter. The finally block stops the timer and
     * logs its summary on both the success and the failure path.
     */
    @Override
    public ReturnT<String> execute(String flag) throws Exception {
        StopWatch stopWatch=new StopWatch();
        stopWatch.start("mortgageInfoSyncToSHBankJobHandler ");

        try {
            iMortgageService.mortgageInfoSync(flag);

        }catch (Exception e){
            log.info("mortgageInfoSyncJobHandler 扫描核心企业确权通过的数据同步上海银行异常 :{}",e);
            return ReturnT.FAIL;
        }finally {
            // Stopping first records the task, so prettyPrint includes its duration.
            stopWatch.stop();
            log.info("mortgageInfoSyncJobHandler end {}",stopWatch.prettyPrint());
        }
        return ReturnT.SUCCESS;
    }
}
