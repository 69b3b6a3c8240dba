/*
 * Lists the operation log entries of one mortgage record as DTOs, and adds new entries from a VO,
 * reporting success as a boxed Boolean.
 */
package com.calnelor.finance.dvas.service.api;

import com.calnelor.finance.dvas.dto.MortgageOperateLogDto;
import com.calnelor.finance.dvas.vo.MortgageOperationLogVo;

import java.util.List;

public interface IMortgageOperationLogService {

    /**
     * 获取质押登记信息
     * @param mortgageRecordId
     */
    List<MortgageOperateLogDto> queryMortgageLogInfo(Long mortgageRecordId);

    /**
     * 新增流水日志
     * @param mortgageOperationLogVo
     * @return
     */
    Boolean insertLog(MortgageOperationLogVo mortgageOperationLogVo);
}
