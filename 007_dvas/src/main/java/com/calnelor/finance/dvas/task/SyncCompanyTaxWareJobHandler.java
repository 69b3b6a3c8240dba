/*
 * Triggers the company tax ledger sync for the previous day. The job parameter is passed through
 * as the tax number, together with a limit of 50. Any exception is logged and reported to the
 * scheduler as FAIL.
 */
package com.calnelor.finance.dvas.task;

import cn.hutool.core.date.DateUtil;

import com.calnelor.finance.dvas.service.api.ICompanyInfoService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 公司底账信息同步
 */
@JobHandler("syncCompanyTaxWareJobHandler")
@Component
public class SyncCompanyTaxWareJobHandler extends IJobHandler {

    private static final Logger log = LoggerFactory.getLogger(SyncCompanyTaxWareJobHandler.class);

    @Autowired
    private ICompanyInfoService iCompanyInfoService;

    @Override
    public ReturnT<String> execute(String taxNum) throws Exception {
        log.info("==x==>SyncCompanyTaxWareJobHandler 公司底账信息同步 >>>>>>>> start");
        try {
            //默认同步前一天的数据
            Date syncDate = DateUtil.offsetDay(new Date(), -1);
            // Offsetting by one day keeps the current time of day. The date is converted to a
            // LocalDateTime because that is what syncTaxWare takes.
            Integer limit = 50;
            // The scheduler parameter taxNum goes to the service unchanged, so the job can be run
            // by hand for one company.
            iCompanyInfoService.syncTaxWare(DateUtil.toLocalDateTime(syncDate), taxNum, limit);
            log.info("==x==>SyncCompanyTaxWareJobHandler 公司底账信息同步 <<<<<<<< end");
        } catch (Exception e) {
            log.info("==x==>SyncCompanyTaxWareJobHandler 公司底账信息同步:{}", e);
            return ReturnT.FAIL;
        }
        return ReturnT.SUCCESS;
    }
}
