/*
 * XXL-JOB handler registered as automaticApprovalHandler that, on each trigger, logs the
 * scheduler's parameter and then runs the mortgage service's automaticApproval routine.
 */
package com.calnelor.finance.dvas.task.wilmar;

import com.calnelor.finance.dvas.service.api.IMortgageService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@JobHandler("automaticApprovalHandler")
@Component
public class AutomaticApprovalHandler extends IJobHandler {
    private static final Logger log = LoggerFactory.getLogger(AutomaticApprovalHandler.class);

    @Autowired
    private IMortgageService mortgageService;

    @Override
    public ReturnT<String> execute(String s) throws Exception {
        log.info("[自动审批] 参数:{}",s);
        // The parameter is only logged and never passed on. An exception from the service is not
        // caught here, so it propagates out of execute instead of returning SUCCESS.
        mortgageService.automaticApproval();
        return ReturnT.SUCCESS;
    }

}
