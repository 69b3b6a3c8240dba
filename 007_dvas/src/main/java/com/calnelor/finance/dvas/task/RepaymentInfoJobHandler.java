/*
 * Fetches repayment details for mortgage records that the mapper reports as having no repayment
 * information yet. execute loads those records and passes each one to handRepaymentInfo. That
 * method calls the repayment service and turns any exception into a logged false.
 */
package com.calnelor.finance.dvas.task;

import com.alibaba.fastjson.JSON;
import com.calnelor.finance.dvas.dto.MortgageLoanInfoDto;
import com.calnelor.finance.dvas.repository.MortgageMapper;
import com.calnelor.finance.dvas.service.api.IRepaymentService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @description: 还款明细任务处理器
 **/
@JobHandler("repaymentInfoJobHandler")
@Component
public class RepaymentInfoJobHandler extends IJobHandler {

    private static final Logger log = LoggerFactory.getLogger(RepaymentInfoJobHandler.class);

    @Autowired
    private IRepaymentService repaymentService;

    @Autowired
    private MortgageMapper mortgageMapper;

    @Override
    public ReturnT<String> execute(String s) throws Exception {
        log.info("[执行定时任务查询还款记录]");
        //无还款信息的质押记录
        List<MortgageLoanInfoDto> mortgageLoanInfoDtos = mortgageMapper.queryNoPayInfoMortgageRecord();
        // forEach takes the method reference as a consumer, so the Boolean from handRepaymentInfo
        // is dropped and the run always returns SUCCESS.
        mortgageLoanInfoDtos.stream().forEach(this::handRepaymentInfo);
        return ReturnT.SUCCESS;
    }

    private Boolean handRepaymentInfo(MortgageLoanInfoDto mortgageLoanInfoDto) {
        Boolean boo;
        // An exception ends only this record's handling, and the method returns false without the
        // completion log.
        try{
            boo = repaymentService.queryRepaymentInfo(mortgageLoanInfoDto);
        }catch (Exception e){
            log.error("[处理贷款还款明细异常]e:{}", e);
            return false;
        }
        // The DTO is serialised with fastjson so the log shows the full request alongside the
        // service's result.
        log.info("[执行处理贷款还款明细完成]mortgageLoanInfoDto:{}, boo:{}", JSON.toJSONString(mortgageLoanInfoDto), boo);
        return boo;
    }
}
