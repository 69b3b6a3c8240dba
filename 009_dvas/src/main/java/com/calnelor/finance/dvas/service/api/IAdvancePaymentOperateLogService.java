/*
 * Contract for recording one operation log entry for advance payments, taking a log DTO and
 * answering with a Boolean.
 */
package com.calnelor.finance.dvas.service.api;

import com.calnelor.finance.dvas.dto.advancepayment.AdvancePaymentOperateLogDto;

public interface IAdvancePaymentOperateLogService {

  /**
   * 操作日志
   * @param operateLogDto params
   * @return boolean
   */
  Boolean insertPaymentOperateLog(AdvancePaymentOperateLogDto operateLogDto);
}
