/*
 * XXL-JOB handler registered as expireMorgageTransRelationJobHandler. It fetches the IDs of
 * expired mortgage transaction relations from the asset management service and then handles them
 * one at a time, with a separate service call for each ID.
 */
package com.calnelor.finance.dvas.task.wilmar;

import com.calnelor.finance.dvas.service.api.wilmar.supplier.IAssetManagementService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@JobHandler("expireMorgageTransRelationJobHandler")
@Component
public class ExpireMorgageTransRelationJobHandler extends IJobHandler {
    private static final Logger log = LoggerFactory.getLogger(ExpireMorgageTransRelationJobHandler.class);

    @Autowired
    private IAssetManagementService assetManagementService;

    /**
     *@Description    逐条处理已过期的融资交易关系数据
     */
    @Override
    public ReturnT<String> execute(String s) throws Exception {

        log.info("[执行查询过期的付款申请单任务] 参数:{}",s);
        List<Long> mortgageTransRelationExpireIds = assetManagementService.queryMortgageTransRelationExpire();
        // Each ID is processed in its own try block, so a failure on one is logged and the loop
        // continues with the remaining IDs.
        mortgageTransRelationExpireIds.stream().forEach(item->{
            try {
                assetManagementService.dealWithMortgageTransRelationExpire(item);
            } catch (Exception e) {
                log.error("[expireMorgageTransRelationJobHandler]=====>error:{}",e);
            }

        });
        // SUCCESS is returned even when some or all IDs failed. Only an exception from the initial
        // query makes the run fail.
        return ReturnT.SUCCESS;
    }

}
