/*
 * XXL-JOB handler registered as batchCreatesSignContractHandler. Each run logs its parameter and
 * asks the asset management service to create the signing contract URLs in one batch call.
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

@JobHandler("batchCreatesSignContractHandler")
@Component
public class BatchCreatesSignContractHandler extends IJobHandler {
    private static final Logger log = LoggerFactory.getLogger(BatchCreatesSignContractHandler.class);

    @Autowired
    private IAssetManagementService assetManagementService;

    /**
     *@Description 批量生成签约文件
     */
    @Override
    public ReturnT<String> execute(String s) throws Exception {

        log.info("[执行批量生成签约文件任务] 参数:{}",s);
        // The trigger parameter does not reach the service. An exception here escapes execute, so
        // SUCCESS is returned only when the batch call completes.
        assetManagementService.batchCreateSignContractUrl();
        return ReturnT.SUCCESS;
    }

}
