/*
 * XXL-JOB handler registered as queryMortgageAgreementJobHandler. Each run logs the parameter and
 * calls queryMortgageAgreementSigin on the asset management service once.
 */
package com.calnelor.finance.dvas.task.wilmar;

import com.calnelor.finance.dvas.service.api.wilmar.supplier.IAssetManagementService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@JobHandler("queryMortgageAgreementJobHandler")
@Component
public class QueryMortgageAgreementJobHandler  extends IJobHandler {
    private static final Logger log = LoggerFactory.getLogger(QueryMortgageAgreementJobHandler.class);

    @Autowired
    private IAssetManagementService assetManagementService;

    @Override
    public ReturnT<String> execute(String s) throws Exception {

        log.info("[执行发送签约完成的融资申请到农行任务] 参数:{}",s);
        // The call takes no arguments and its exceptions are not caught here, so SUCCESS means
        // only that the call returned normally.
        assetManagementService.queryMortgageAgreementSigin();
        return ReturnT.SUCCESS;
    }
}
