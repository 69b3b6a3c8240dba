/*
 * XXL-JOB handler registered as sendAbcLoanApplyJobHandler. It first asks the asset management
 * service for the mortgage responses whose contracts are signed, then submits each one in turn
 * through sendAbcLoanApply.
 */
package com.calnelor.finance.dvas.task.wilmar;

import com.calnelor.finance.dvas.dto.abc.MortgageResponse;
import com.calnelor.finance.dvas.service.api.wilmar.supplier.IAssetManagementService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@JobHandler("sendAbcLoanApplyJobHandler")
@Component
public class SendAbcLoanApplyJobHandler extends IJobHandler {
    private static final Logger log = LoggerFactory.getLogger(SendAbcLoanApplyJobHandler.class);

    @Autowired
    private IAssetManagementService assetManagementService;

    /**
     *@Description 批量发送签约完成的融资申请至农行
     */
    @Override
    public ReturnT<String> execute(String s) throws Exception {

        log.info("[执行发送签约完成的融资申请到农行任务] 参数:{}",s);
        List<MortgageResponse> mortgageResponse = assetManagementService.queryMorgageContractSigned();
        // Each item has its own try block, so a failed submission is logged and skipped and the
        // remaining responses are still sent.
        mortgageResponse.stream().forEach(item ->{
            try {
                assetManagementService.sendAbcLoanApply(item);
            } catch (Exception e) {
                log.error("[sendBatchSigningTest]=====>error:{}",e);
            }
        });
        // The run reports SUCCESS whatever happened to individual items. Only an exception from
        // queryMorgageContractSigned ends it early.
        return ReturnT.SUCCESS;
    }
}
