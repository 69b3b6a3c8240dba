/*
 * XXL-JOB handler registered as queryAdminttanceHandler that logs its parameter and then triggers
 * queryAdminttanceTask on the loan apply account service.
 */
package com.calnelor.finance.dvas.task.wilmar;

import com.calnelor.finance.dvas.service.api.ILoanApplyAccountService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@JobHandler("queryAdminttanceHandler")
@Component
public class QueryAdminttanceHandler extends IJobHandler {
    private static final Logger log = LoggerFactory.getLogger(QueryAdminttanceHandler.class);

    @Autowired
    private ILoanApplyAccountService loanApplyAccountService;

    @Override
    public ReturnT<String> execute(String s) throws Exception {

        log.info("[queryAdminttanceHandler == >定时查询准入结果]参数:{}",s);
        // No argument reaches the service and nothing is caught here, so an exception fails the
        // run instead of returning SUCCESS.
        loanApplyAccountService.queryAdminttanceTask();
        return ReturnT.SUCCESS;
    }
}
