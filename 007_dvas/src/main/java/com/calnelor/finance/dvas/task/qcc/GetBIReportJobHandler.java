/*
 * Registers a scheduled job handler named getBIReportJobHandler as a Spring component. It gets a
 * report service, the company-info and data-transfer-log mappers and a funder-info service
 * injected into fields. The scheduler hands its job parameter to execute as taxNum, and whatever
 * execute returns is the result the scheduler records for the run.
 */
package com.calnelor.finance.dvas.task.qcc;

import com.calnelor.finance.dvas.repository.CompanyInfoMapper;
import com.calnelor.finance.dvas.repository.DataTransLogMapper;
import com.calnelor.finance.dvas.service.BiReportServiceImpl;
import com.calnelor.finance.dvas.service.api.IFunderInfoService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@JobHandler(value = "getBIReportJobHandler")
@Component
public class GetBIReportJobHandler extends IJobHandler {

    private static final Logger log = LoggerFactory.getLogger(GetBIReportJobHandler.class);

    @Autowired
    private BiReportServiceImpl biReportService;

    @Autowired
    private CompanyInfoMapper companyInfoMapper;

    @Autowired
    private DataTransLogMapper dataTransLogMapper;
    @Autowired
    private IFunderInfoService funderInfoService;


    @Override
    public ReturnT<String> execute(String taxNum) throws Exception {
       return null;
    }

}
