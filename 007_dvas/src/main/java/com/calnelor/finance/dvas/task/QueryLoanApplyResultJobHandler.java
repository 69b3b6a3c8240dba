/*
 * Scheduled handler that polls mortgages in either the capital-audit-pass or the partial-loan
 * status and asks the mortgage service for the loan application result of each one. Every mortgage
 * is copied into a fresh MortgageInfoDto before the call, and failures are isolated per record.
 * The run therefore ends with SUCCESS unless the status query itself throws.
 */
package com.calnelor.finance.dvas.task;

import com.google.common.collect.Lists;
import com.calnelor.finance.dvas.dto.MortgageInfoDto;
import com.calnelor.finance.dvas.entity.Mortgage;
import com.calnelor.finance.dvas.enums.MortgageStatusEnum;
import com.calnelor.finance.dvas.repository.MortgageMapper;
import com.calnelor.finance.dvas.service.api.IMortgageService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

@JobHandler("queryLoanApplyResultJobHandler")
@Component
public class QueryLoanApplyResultJobHandler extends IJobHandler {

    private static final Logger log = LoggerFactory.getLogger(QueryLoanApplyResultJobHandler.class);

    @Autowired
    private MortgageMapper mortgageMapper;
    @Autowired
    private IMortgageService iMortgageService;

    @Override
    public ReturnT<String> execute(String param) throws Exception {
        log.info("queryLoanApplyResultJobHandler execute start");
        // Both status codes go into one list, so a single query returns records in either status.
        List<Integer> statusList = Lists.newArrayList(MortgageStatusEnum.CAPITAL_AUDITING_PASS.getStatus(), MortgageStatusEnum.PARTIAL_LOAN.getStatus());
        //轮询资方审核通过及部分放款的记录，查询融资放款申请结果
        List<Mortgage> mortgageList = mortgageMapper.queryMortgageListByStatus(statusList);
        if (CollectionUtils.isEmpty(mortgageList)) {
            log.info("queryLoanApplyResultJobHandler mortgageLists is null");
            return ReturnT.SUCCESS;
        }
        for (Mortgage mortgage : mortgageList) {
            MortgageInfoDto mortgageInfoDto = new MortgageInfoDto();
            // The record id is set explicitly because copyProperties only copies properties with
            // matching names, and recordId has to land in mortgageRecordId.
            mortgageInfoDto.setMortgageRecordId(mortgage.getRecordId());
            BeanUtils.copyProperties(mortgage, mortgageInfoDto);
            // An exception from one record is logged and the loop moves on to the next record.
            try {
                iMortgageService.queryLoanApplyResult(mortgageInfoDto);
            } catch (Exception e) {
                // The exception is passed as the extra last argument, so SLF4J logs its stack
                // trace alongside the record id.
                log.error("queryLoanApplyResultJobHandler query failed, recordId={}", mortgage.getRecordId(), e);
            }
        }
        log.info("queryLoanApplyResultJobHandler execute over");
        return ReturnT.SUCCESS;
    }
}
