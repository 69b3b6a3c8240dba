/*
 * XXL-Job handler, registered as syncMCAgrmtContrQueryHandler, that logs the scheduler's raw
 * parameter and hands it unchanged to the supplier agreement sync service, then reports the
 * outcome to the scheduler as a ReturnT.
 */
package com.calnelor.finance.dvas.task;

import com.calnelor.finance.dvas.service.api.ISupplierAgreementSyncServiceImpl;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 供应商接口-授信协议及合同信息查询接口
 */
@JobHandler(value = "syncMCAgrmtContrQueryHandler")
@Component
public class SyncMCAgrmtContrQueryHandler extends IJobHandler {

    private static final Logger log = LoggerFactory.getLogger(SyncMCAgrmtContrQueryHandler.class);

    @Autowired
    private ISupplierAgreementSyncServiceImpl supplierAgreementSyncService;

    @Override
    public ReturnT<String> execute(String param) throws Exception {

        log.info("供应商接口-授信协议及合同信息查询接口,param:{}",param);
        try {
            supplierAgreementSyncService.syncSupplierAgreement(param);
        }catch (Exception ex){
            log.error("[定时Job]-授信协议及合同信息查询---执行异常,:",ex);
            return ReturnT.FAIL;
        }
        return ReturnT.SUCCESS;
    }
}
