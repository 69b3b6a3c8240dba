/*
 * Scheduled connectivity probe that makes one login call on the ShBank service per run. The job
 * reports SUCCESS when the call returns, and logs the exception and reports FAIL when it throws.
 * It mirrors the jumpserver handler except that it calls login rather than signLoginData.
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

@JobHandler("shBankNetworkMonitorJobHandler")
@Component
public class ShBankNetworkMonitorJobHandler extends IJobHandler {

    private static final Logger log = LoggerFactory.getLogger(ShBankNetworkMonitorJobHandler.class);

    @Autowired
    private IShBankService shBankService;

    @Override
    public ReturnT<String> execute(String s) throws Exception {
        log.info("[开始执行 ShBankNetworkMonitorJobHandler 定时任务,检查与上海银行连通性]");
        try {
            shBankService.login();
        } catch (Exception e) {
            log.error("ShBankNetworkMonitorJobHandler 定时任务执行异常:{}", e);
            return ReturnT.FAIL;
        }
        return ReturnT.SUCCESS;
    }

}
