/*
 * Persists one row per bank interface call into bank_call_log through the MyBatis-Plus mapper.
 * There are two overloads. One copies a DTO and fills in only the audit fields it leaves null. The
 * other takes every column by position and always stamps the system user and the current time.
 */
package com.calnelor.finance.dvas.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.dto.BankCallLogDto;
import com.calnelor.finance.dvas.entity.BankCallLog;
import com.calnelor.finance.dvas.repository.BankCallLogMapper;
import com.calnelor.finance.dvas.service.api.IBankCallLogService;
import com.calnelor.finance.dvas.util.DateUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 银行接口调用日志 (bank_call_log)
 */
@Service
public class BankCallLogServiceImpl extends ServiceImpl<BankCallLogMapper, BankCallLog> implements IBankCallLogService {
    private static final Logger log = LoggerFactory.getLogger(BankCallLogServiceImpl.class);

    /**
     * Audit author written when the caller supplies none.
     */
    private static final String CREATE_BY = "sys";

    @Autowired
    private BankCallLogMapper bankCallLogMapper;

    @Override
    public Boolean createBankCallLog(BankCallLogDto bankCallLogDto) {
        BankCallLog bankCallLog = new BankCallLog();
        // copyProperties matches properties by name, so DTO fields with no same-named entity
        // property are dropped. A createTime or createBy the caller supplies is kept, and only
        // null ones are defaulted below.
        BeanUtils.copyProperties(bankCallLogDto, bankCallLog);
        if (bankCallLog.getCreateTime() == null) {
            bankCallLog.setCreateTime(DateUtil.getLocalDateTime());
        }
        if (bankCallLog.getCreateBy() == null) {
            bankCallLog.setCreateBy(CREATE_BY);
        }
        // True only when exactly one row was inserted.
        return bankCallLogMapper.insert(bankCallLog) == 1;
    }

    /**
     * 银行接口类按位置传入: 日志级别, 接口编码, 接口名称, 公司 id, 流水号, 返回码, 错误信息, 耗时(毫秒),
     * 请求报文, 响应报文, 扩展信息 (异常)
     */
    @Override
    public void createBankCallLog(String level, String operationCode, String operationName, Long companyRecordId, String serialNo,
                                  String retCode, String errMsg, Long elapseTime, String reqParam, String resBody, String ext) {
        BankCallLog bankCallLog = new BankCallLog();
        bankCallLog.setLevel(level);
        bankCallLog.setOperationCode(operationCode);
        bankCallLog.setOperationName(operationName);
        bankCallLog.setCompanyRecordId(companyRecordId);
        bankCallLog.setSerialNo(serialNo);
        bankCallLog.setRetCode(retCode);
        bankCallLog.setErrMsg(errMsg);
        bankCallLog.setElapseTime(elapseTime);
        bankCallLog.setReqParam(reqParam);
        bankCallLog.setResBody(resBody);
        bankCallLog.setExt(ext);
        // Unlike the DTO overload, this one sets the audit fields unconditionally, since the
        // positional arguments cannot carry them.
        bankCallLog.setCreateBy(CREATE_BY);
        bankCallLog.setCreateTime(DateUtil.getLocalDateTime());
        // The insert count is only logged at debug level. The method returns nothing, so a failed
        // insert is not reported to the caller.
        int size = bankCallLogMapper.insert(bankCallLog);
        log.debug("[保存银行接口调用日志] operationCode:{}, size:{}", operationCode, size);
    }
}
