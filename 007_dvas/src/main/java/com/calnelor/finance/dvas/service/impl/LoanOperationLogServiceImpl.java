/*
 * Saves one loan operation log entry: insertLoanLog logs the incoming model as JSON, copies its
 * matching properties into a new entity, stamps the creation time and inserts the row through the
 * mapper.
 */
package com.calnelor.finance.dvas.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.entity.LoanOperationLog;
import com.calnelor.finance.dvas.model.LoanOperationLogModel;
import com.calnelor.finance.dvas.repository.LoanOperationLogMapper;
import com.calnelor.finance.dvas.service.api.ILoanOperationLogService;
import com.calnelor.finance.dvas.util.DateUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LoanOperationLogServiceImpl extends ServiceImpl<LoanOperationLogMapper, LoanOperationLog> implements ILoanOperationLogService {
    private static final Logger log = LoggerFactory.getLogger(LoanOperationLogServiceImpl.class);
    @Autowired
    private LoanOperationLogMapper loanOperationLogMapper;


    @Override
    public Boolean insertLoanLog(LoanOperationLogModel loanOperationLogModel) {
        log.info("[新增融资记录操作日志]loanOperationLogModel:{}", JSON.toJSONString(loanOperationLogModel));
        LoanOperationLog loanOperationLog = new LoanOperationLog();
        // Spring's copyProperties copies only readable properties whose names and types match
        // writable ones on the entity; other entity fields keep their defaults.
        BeanUtils.copyProperties(loanOperationLogModel, loanOperationLog);
        // Set after the copy, so any creation time carried by the model is replaced by the current
        // time.
        loanOperationLog.setCreateTime(DateUtil.getLocalDateTime());
        int size = loanOperationLogMapper.insert(loanOperationLog);
        log.info("[新增融资记录完成]size:{}", size);
        // The mapper returns the number of affected rows, so a single inserted row (1) gives true
        // and 0 gives false.
        return size > 0;
    }
}
