/*
 * Scheduled handler that passes the job parameter unchanged to pushInvoiceDataAddJob, the
 * counterpart of the pushInvoiceDataJob call made by InvoicePushJobHandler. Any exception from it
 * is logged and turned into a FAIL result.
 */
package com.calnelor.finance.dvas.task;

import com.calnelor.finance.dvas.service.api.IFunderDataSubService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 补偿推送发票数据
 */
@JobHandler("invoicePushAddJobHandler")
@Component
public class InvoicePushAddJobHandler extends IJobHandler {

    private static final Logger log = LoggerFactory.getLogger(InvoicePushAddJobHandler.class);

    @Autowired
    private IFunderDataSubService iFunderDataSubService;


    @Override
    public ReturnT<String> execute(String param) throws Exception {
        log.info("==x==>InvoicePushAddJobHandler 补偿推送发票数据 >>>>>>>> start");
        try {
            iFunderDataSubService.pushInvoiceDataAddJob(param);
            log.info("==x==>InvoicePushAddJobHandler 补偿推送发票数据 <<<<<<<< end");
        } catch (Exception e) {
            // Any exception ends the run with FAIL, and the end log line above is then skipped.
            log.info("==x==>InvoicePushAddJobHandler 补偿推送发票数据异常:{}", e);
            return ReturnT.FAIL;
        }
        return ReturnT.SUCCESS;
    }
}
