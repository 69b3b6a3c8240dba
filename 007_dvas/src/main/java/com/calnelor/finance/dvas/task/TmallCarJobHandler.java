/*
 * Runs as a scheduled XXL-JOB handler that triggers asset report generation through the credit
 * service, logging before and after; the job parameter is ignored.
 */
package com.calnelor.finance.dvas.task;

import com.calnelor.finance.dvas.service.api.credit.ICreditService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@JobHandler("tmallCarJobHandler")
public class TmallCarJobHandler extends IJobHandler {
    private static final Logger log = LoggerFactory.getLogger(TmallCarJobHandler.class);

    @Autowired
    private ICreditService creditService;

    @Override
    public ReturnT<String> execute(String s) {
        log.info("[执行定时任务-资产报告生成-开始]");

        // An exception thrown here leaves execute, so the completion log is skipped and the
        // scheduler sees the failure instead of SUCCESS.
        creditService.generationAssetReport();

        log.info("[执行定时任务-资产报告生成-完成]");
        return ReturnT.SUCCESS;
    }
}
