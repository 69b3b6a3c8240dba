/*
 * Scheduled handler that hands the whole signing-status refresh to updateSignResult and maps its
 * outcome to the scheduler result: FAIL when it throws, SUCCESS otherwise. The job parameter is
 * ignored.
 */
package com.calnelor.finance.dvas.task;

import com.calnelor.finance.dvas.service.api.ILoanAgreementService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @Description: 上海银行合同签署状态查询
 */
@JobHandler("contractJobHandler")
@Component
public class ContractJobHandler extends IJobHandler {

    private static final Logger log = LoggerFactory.getLogger(ContractJobHandler.class);

    @Autowired
    private ILoanAgreementService iLoanAgreementService;

    @Override
    public ReturnT<String> execute(String param) throws Exception {

        log.info("==x==>ContractJobHandler 上海银行合同签署状态查询 >>>>>>>> start");

        try {
            //签署状态查询
            iLoanAgreementService.updateSignResult();
            // The end log line sits inside the try, so it is written only when the refresh
            // completes without an exception.
            log.info("==x==>ContractJobHandler 上海银行合同签署状态查询 <<<<<<<< end");
        } catch (Exception e) {
            log.error("==x==>ContractJobHandler 上海银行合同签署状态查询异常:{}", e);
            return ReturnT.FAIL;
        }

        return ReturnT.SUCCESS;
    }
}
