/*
 * Scheduled handler that hands the job parameter, unchanged, to pushInvoiceDataJob and turns its
 * outcome into the scheduler result: FAIL if it throws, SUCCESS otherwise.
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
 * 增量推送发票数据
 */
@JobHandler("InvoicePushJobHandler")
@Component
public class InvoicePushJobHandler extends IJobHandler {

    private static final Logger log = LoggerFactory.getLogger(InvoicePushJobHandler.class);

    @Autowired
    private IFunderDataSubService iFunderDataSubService;


    @Override
    public ReturnT<String> execute(String param) throws Exception {
        log.info("==x==>InvoicePushJobHandler 增量推送发票数据 >>>>>>>> start");
        try {
            // The meaning of the parameter is left to the service. This handler neither validates
            // nor parses it, so an empty or null parameter reaches the service as is.
            iFunderDataSubService.pushInvoiceDataJob(param);
            log.info("==x==>InvoicePushJobHandler 增量推送发票数据 <<<<<<<< end");
        } catch (Exception e) {
            log.info("==x==>InvoicePushJobHandler 增量推送发票数据异常:{}", e);
            return ReturnT.FAIL;
        }
        return ReturnT.SUCCESS;
    }
}
