/*
 * Scheduled connectivity probe for the ShBank link. execute makes one signLoginData call on the
 * bank service and reports SUCCESS when it returns. If the call throws, it logs the exception and
 * reports FAIL, so the scheduler's result for each run mirrors that single call.
 */
package com.calnelor.finance.dvas.task.monitor;

import com.calnelor.finance.dvas.service.api.shbank.IShBankService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@JobHandler("jumpserverNetworkMonitorJobHandler")
@Component
public class JumpserverNetworkMonitorJobHandler extends IJobHandler {

    private static final Logger log = LoggerFactory.getLogger(JumpserverNetworkMonitorJobHandler.class);

    @Autowired
    private IShBankService shBankService;

    @Override
    public ReturnT<String> execute(String s) throws Exception {
        log.info("[开始执行 JumpserverNetworkMonitorJobHandler 定时任务,检查与上海银行连通性]");
        try {
            shBankService.signLoginData();
        } catch (Exception e) {
            log.error("{} JumpserverNetworkMonitorJobHandler 定时任务执行异常:{}", "shBankError", e);
            return ReturnT.FAIL;
        }
        return ReturnT.SUCCESS;
    }

}
