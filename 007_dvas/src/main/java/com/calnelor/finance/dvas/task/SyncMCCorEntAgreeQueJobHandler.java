/*
 * XXL-Job handler, registered as MCCorEntAgreeQueJobHandler, that runs the center consumer info
 * sync for one fixed business mode on each trigger and maps the result to SUCCESS or FAIL for the
 * scheduler.
 */
package com.calnelor.finance.dvas.task;

import com.calnelor.finance.dvas.enums.BusModeRecordEnum;
import com.calnelor.finance.dvas.service.api.ICenterConsumerInfoService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 资金方接口-企业代签协议详情查询接口
 */
@JobHandler(value = "MCCorEntAgreeQueJobHandler")
@Component
public class SyncMCCorEntAgreeQueJobHandler extends IJobHandler {
    private static final Logger log = LoggerFactory.getLogger(SyncMCCorEntAgreeQueJobHandler.class);

    @Autowired
    private ICenterConsumerInfoService centerConsumerInfoService;

    @Override
    public ReturnT<String> execute(String param) throws Exception {

        try {
            // The param argument is ignored, so every run uses the Reverse mode value.
            // Integer.parseInt throws NumberFormatException if that enum value is not numeric, and
            // the catch below reports it as FAIL just like a service error.
            centerConsumerInfoService.syncCenterConsumerInfo(Integer.parseInt(BusModeRecordEnum.Reverse.getValue()));
        }catch (Exception e){
            log.error("MCCorEntAgreeQueJobHandler execute fail ex: ", e);
            return ReturnT.FAIL;
        }
        return ReturnT.SUCCESS;
    }
}
