/*
 * Runs as the XXL-JOB task named "TaxPeriodJobHandler", which differs from the class name; each
 * trigger passes its parameter to HangSendAuthService.batchSendHangReauth, logging before and
 * after through the SLF4J logger rather than the job log.
 */
package com.calnelor.phoenix.auth.xxljob;

import com.calnelor.phoenix.auth.service.HangSendAuthService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.annotation.XxlJob;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 批量发送挂起的重新认证
 */
@Component
public class TaxPeriodHandler {

    private static final Logger log = LoggerFactory.getLogger(TaxPeriodHandler.class);

    @Autowired
    HangSendAuthService hangSendAuthService;

    @XxlJob("TaxPeriodJobHandler")
    public ReturnT<String> execute(String param) throws Exception {
        log.info("TaxPeriodJobHandler: begin: {}", param);
        hangSendAuthService.batchSendHangReauth(param);
        log.info("TaxPeriodJobHandler: end: {}", param);

        // Any exception from the batch call skips this return and reaches the scheduler.
        return ReturnT.SUCCESS;
    }

}
