/*
 * Records one operation on a payment-return configuration. The DTO's matching properties are
 * copied to a new entity, the creation time is stamped, and the result is true only when exactly
 * one row was inserted.
 */
package com.calnelor.finance.dvas.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.dto.advancepayment.AdvancePaymentOperateLogDto;
import com.calnelor.finance.dvas.entity.AdvancePaymentOperateLog;
import com.calnelor.finance.dvas.repository.AdvancePaymentOperateLogMapper;
import com.calnelor.finance.dvas.service.api.IAdvancePaymentOperateLogService;
import com.calnelor.finance.dvas.util.DateUtil;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 回款配置操作记录 (advance_payment_operate_log)
 */
@Service
public class AdvancePaymentOperateLogServiceImpl extends ServiceImpl<AdvancePaymentOperateLogMapper, AdvancePaymentOperateLog>
        implements IAdvancePaymentOperateLogService {

    @Autowired
    private AdvancePaymentOperateLogMapper advancePaymentOperateLogMapper;

    @Override
    public Boolean insertPaymentOperateLog(AdvancePaymentOperateLogDto operateLogDto) {
        AdvancePaymentOperateLog operateLog = new AdvancePaymentOperateLog();
        BeanUtils.copyProperties(operateLogDto, operateLog);
        // Any create time supplied by the caller is overwritten with the current time from
        // DateUtil.
        operateLog.setCreateTime(DateUtil.getLocalDateTime());
        return advancePaymentOperateLogMapper.insert(operateLog) == 1;
    }
}
