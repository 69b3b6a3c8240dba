/*
 * Runs as the XXL-JOB task registered as "FreezeResendHandler": each trigger writes the job
 * parameter to the job log, passes it unchanged to HangSendAuthService.batchSendFreezeResend, and
 * reports success.
 */
package com.calnelor.phoenix.auth.xxljob;

import com.calnelor.phoenix.auth.service.HangSendAuthService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.annotation.XxlJob;
import com.xxl.job.core.log.XxlJobLogger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 冻结重发
 */
@Component
public class FreezeResendHandler {

    private static final Logger log = LoggerFactory.getLogger(FreezeResendHandler.class);

    @Autowired
    HangSendAuthService hangSendAuthService;

    @XxlJob("FreezeResendHandler")
    public ReturnT<String> execute(String param) throws Exception {
        XxlJobLogger.log("FreezeResendHandler: begin: {}", param);
        hangSendAuthService.batchSendFreezeResend(param);
        XxlJobLogger.log("FreezeResendHandler: end: {}", param);

        // SUCCESS is returned only when the batch call returns normally; an exception from it
        // propagates to the scheduler instead.
        return ReturnT.SUCCESS;
    }

}
