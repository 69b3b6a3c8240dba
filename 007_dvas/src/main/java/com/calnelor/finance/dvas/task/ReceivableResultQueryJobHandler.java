/*
 * Polls the result of each receivable import that is still awaiting funder review. It loads every
 * mortgage record whose status is CAPITAL_AUDITING_PENDING and whose delete flag is ZERO. It then
 * asks the receivable service for the result of each record, one at a time, keyed only by the
 * record id.
 */
package com.calnelor.finance.dvas.task;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.dto.ReceivableInfoDto;
import com.calnelor.finance.dvas.entity.Mortgage;
import com.calnelor.finance.dvas.enums.MortgageStatusEnum;
import com.calnelor.finance.dvas.repository.MortgageMapper;
import com.calnelor.finance.dvas.service.api.IReceivableService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @description: 查询应收账款导入结果定时任务
 **/
@JobHandler("receivableResultQueryJobHandler")
@Component
public class ReceivableResultQueryJobHandler extends IJobHandler {

    private static final Logger log = LoggerFactory.getLogger(ReceivableResultQueryJobHandler.class);

    @Autowired
    private IReceivableService receivableService;

    @Autowired
    private MortgageMapper mortgageMapper;

    @Override
    public ReturnT<String> execute(String param) {
        log.info("[执行定时任务应收账款结果查询]");
        //查询资金方审核中且未删除的质押记录
        LambdaQueryWrapper<Mortgage> qw = new QueryWrapper<Mortgage>()
                .lambda()
                .eq(Mortgage::getStatus, MortgageStatusEnum.CAPITAL_AUDITING_PENDING.getStatus())
                .eq(Mortgage::getDeleteFlag, CommonConstant.ZERO);
        // An empty list just skips the loop, and the run still reports SUCCESS.
        List<Mortgage> mortgages = mortgageMapper.selectList(qw);
        mortgages.stream().forEach(item -> {
            // The catch sits inside the lambda, so an error on one record is logged and the
            // remaining records are still queried.
            try {
                ReceivableInfoDto receivableInfoDto = new ReceivableInfoDto();
                receivableInfoDto.setMortgageRecordId(item.getRecordId());

                // The returned flag is only logged; it does not change the job's result.
                Boolean boo = receivableService.queryReceivableResult(receivableInfoDto);
                log.info("[执行查询应收账款导入结果完成]boo:{}", boo);
            } catch (Exception e) {
                log.error("[查询应收账款导入结果异常]e:{}", e);
            }
        });
        log.info("[定时任务执行应收账款查询完成]");
        // The job returns SUCCESS even when every record failed or returned false.
        return ReturnT.SUCCESS;
    }
}
